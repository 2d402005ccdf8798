/*
 * Loads the FAQ once, in onCreate, and shows it in a RecyclerView whose adapter reads the
 * activity's items list directly. The expanded set holds the positions whose answers are open. A
 * tap toggles that position and rebinds only its row, so the open state survives view recycling.
 * An error code or a missing list shows a toast and leaves the list empty.
 */
package com.belvetec.ang.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.databinding.ActivityQuestionBinding
import com.belvetec.ang.databinding.ItemQuestionBinding
import com.belvetec.ang.network.ApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/** The FAQ list; a tap on a question folds its answer out or back in. */
class QuestionActivity : AppCompatActivity() {
    /**
     * Filled once from the response; the adapter indexes it by position.
     */
    private val items = mutableListOf<JsonObject>()
    /**
     * Positions, not ids, of the items whose answers are open.
     */
    private val expanded = mutableSetOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyNodeListStyle(window)
        val binding = ActivityQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyTopInsets(binding.questionContent)
        binding.btnBack.setOnClickListener { finish() }
        val adapter = QuestionAdapter()
        binding.recyclerQuestions.layoutManager = LinearLayoutManager(this)
        binding.recyclerQuestions.adapter = adapter
        lifecycleScope.launch {
            val res = ApiService.questionList()
            // Data counts only with code 200. Missing data, a non-object or a missing list array
            // all lead to the toast.
            val list = res.data?.takeIf { res.code == 200 }?.asJsonObject?.getAsJsonArray("list")
            if (list == null) {
                Toast.makeText(this@QuestionActivity, res.msg ?: "加载失败", Toast.LENGTH_SHORT).show()
                return@launch
            }
            list.mapTo(items) { it.asJsonObject }
            // A full refresh, since the list goes from empty to complete in one step.
            adapter.notifyDataSetChanged()
        }
    }

    private inner class QuestionAdapter : RecyclerView.Adapter<QuestionAdapter.Vh>() {
        inner class Vh(val b: ItemQuestionBinding) : RecyclerView.ViewHolder(b.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Vh(ItemQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Vh, position: Int) {
            /**
             * The open state comes from the set, not the holder, because holders are reused for
             * other positions.
             */
            val open = position in expanded
            holder.b.tvTitle.text = items[position]["title"].asString
            holder.b.tvContent.text = items[position]["content"].asString
            holder.b.contentBox.visibility = if (open) View.VISIBLE else View.GONE
            holder.b.ivArrow.rotation = if (open) 90f else 0f
            holder.b.titleItem.setOnClickListener {
                // remove returns false when the position was absent, and then it is added, so one
                // tap is one toggle.
                if (!expanded.remove(position)) expanded.add(position)
                notifyItemChanged(position)
            }
        }

        override fun getItemCount() = items.size
    }
}
