/*
 * Shows the user's stored balance and a paged list of balance changes loaded from ApiService, with
 * buttons that open the recharge and withdraw screens. Every onResume resets paging and the list,
 * then loads page 1, and scrolling down near the end asks for the next page. requestVersion grows
 * on each reset, so a request started before it drops its response and leaves isLoading untouched.
 * Rows are parsed from the JSON "list" array into BalanceItem and drawn by BalanceAdapter, which
 * reads the same mutable list the activity appends to.
 */
package com.belvetec.ang.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BalanceDetailActivity : AppCompatActivity() {

    private lateinit var contentRoot: View
    private lateinit var btnBack: View
    private lateinit var btnBalanceRecharge: View
    private lateinit var btnBalanceWithdraw: View
    private lateinit var tvBalanceValue: TextView
    private lateinit var listView: RecyclerView
    private lateinit var emptyBox: View
    private val items = mutableListOf<BalanceItem>()
    /**
     * The adapter keeps this very list, so every change to items must be followed by a notify call
     * for the RecyclerView to show it.
     */
    private val adapter = BalanceAdapter(items)
    /**
     * Taken before any insets arrive, so the top padding is always base plus status bar and never
     * grows when insets are applied again.
     */
    private var basePaddingTop = 0

    private var pageNo = 1
    private var isLoading = false
    private var loadingCompleted = false
    /**
     * Stamped on each request; a response whose stamp no longer matches belongs to a list that has
     * since been cleared.
     */
    private var requestVersion = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyNodeListStyle(window)
        setContentView(R.layout.activity_balance_detail)
        bindViews()
        applyWindowInsets()
        setupHeader()
        setupList()
        btnBack.setOnClickListener { finish() }
        btnBalanceRecharge.setOnClickListener {
            startActivity(Intent(this, BalanceRechargeActivity::class.java))
        }
        btnBalanceWithdraw.setOnClickListener {
            startActivity(Intent(this, BalanceWithdrawActivity::class.java))
        }
    }

    /**
     * Also runs right after onCreate, so the list and the header balance are reloaded on first
     * show and on every return from recharge or withdraw.
     */
    override fun onResume() {
        super.onResume()
        refreshBalanceList()
    }

    private fun bindViews() {
        contentRoot = findViewById(R.id.balanceDetailContent)
        basePaddingTop = contentRoot.paddingTop
        btnBack = findViewById(R.id.btnBack)
        btnBalanceRecharge = findViewById(R.id.btnBalanceRecharge)
        btnBalanceWithdraw = findViewById(R.id.btnBalanceWithdraw)
        tvBalanceValue = findViewById(R.id.tvBalanceValue)
        listView = findViewById(R.id.balanceList)
        emptyBox = findViewById(R.id.emptyBox)
    }

    private fun setupHeader() {
        tvBalanceValue.text = String.format(Locale.getDefault(), "%.2f", ApiStorage.userBalance)
    }

    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(contentRoot) { v, insets ->
            val statusInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // With a base of 16 px and a 24 px status bar the top padding becomes 40 px, and it
            // stays 40 px when the listener runs again.
            v.setPadding(v.paddingStart, basePaddingTop + statusInset, v.paddingEnd, v.paddingBottom)
            insets
        }
        contentRoot.requestApplyInsets()
    }

    private fun setupList() {
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adapter
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can trigger the next page.
                if (dy <= 0) return
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // With 20 rows loaded, showing row 17 (20 - 3) is enough to request page 2; pageNo
                // is raised here, before fetchBalanceList reads it.
                if (!isLoading && !loadingCompleted && lastVisibleItem >= totalItemCount - 3) {
                    pageNo += 1
                    fetchBalanceList()
                }
            }
        })
    }

    private fun fetchBalanceList() {
        // Stops a second request while one is running and any request once a short page has ended
        // paging.
        if (isLoading || loadingCompleted) return
        val currentVersion = requestVersion
        // Copied so a later change to pageNo cannot alter the page this coroutine asks for.
        val requestPage = pageNo
        isLoading = true
        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiService.balanceList(mapOf("pageNo" to requestPage))
                }
                // Drop responses that belong to an earlier refresh
                if (currentVersion != requestVersion) return@launch
                if (response.code == 200) {
                    val data = response.data?.asJsonObject
                    // A missing data object or a "list" that is not an array yields no rows, which
                    // ends paging like any short page.
                    val array = data?.get("list")?.takeIf { it.isJsonArray }?.asJsonArray
                    val newItems = array?.mapNotNull { element ->
                        val obj = element.asJsonObject ?: return@mapNotNull null
                        // A missing, null or non-numeric price becomes 0.0 instead of failing the
                        // whole page.
                        val price = obj.get("price")
                            ?.takeUnless { it.isJsonNull }
                            ?.let { runCatching { it.asDouble }.getOrDefault(0.0) }
                            ?: 0.0
                        val type = obj.get("type")?.asInt ?: 0
                        // A missing or blank change_type is taken from type: 1 gives "decrease",
                        // any other value "increase".
                        val changeType = obj.get("change_type")
                            ?.takeUnless { it.isJsonNull }
                            ?.asString
                            ?.ifBlank { null }
                            ?: if (type == 1) "decrease" else "increase"
                        BalanceItem(
                            name = obj.get("name")?.asString ?: "",
                            type = type,
                            content = obj.get("content")?.takeUnless { it.isJsonNull }?.asString ?: "",
                            changeType = changeType,
                            price = price,
                            createdAt = obj.get("created_at")?.asLong ?: 0L
                        )
                    } ?: emptyList()
                    if (newItems.isNotEmpty()) {
                        val startIndex = items.size
                        items.addAll(newItems)
                        adapter.notifyItemRangeInserted(startIndex, newItems.size)
                        // The former last row is bound again, to show its divider.
                        if (startIndex > 0) adapter.notifyItemChanged(startIndex - 1)
                    }
                    // Pages are taken to hold 20 rows: after 20 and then 7 rows, the short second
                    // page stops any further loading.
                    if (newItems.size < 20) {
                        loadingCompleted = true
                    }
                    updateEmptyState()
                } else if (pageNo > 1) {
                    // The next scroll asks for the failed page again.
                    pageNo -= 1
                }
            } finally {
                // After a refresh, isLoading has already been reset and may belong to the newer
                // request, so only the current request may clear it.
                if (currentVersion == requestVersion) {
                    isLoading = false
                }
            }
        }
    }

    private fun refreshBalanceList() {
        // Raised first so any request still in flight discards its result instead of appending it
        // to the new list.
        requestVersion += 1
        pageNo = 1
        isLoading = false
        loadingCompleted = false
        items.clear()
        // The whole list was replaced, so ranges cannot describe the change.
        adapter.notifyDataSetChanged()
        updateEmptyState()
        setupHeader()
        fetchBalanceList()
    }

    private fun updateEmptyState() {
        // The empty box needs both conditions, so while page 1 is loading or after it fails the
        // empty list stays shown instead.
        if (loadingCompleted && items.isEmpty()) {
            emptyBox.visibility = View.VISIBLE
            listView.visibility = View.GONE
        } else {
            emptyBox.visibility = View.GONE
            listView.visibility = View.VISIBLE
        }
    }

    private data class BalanceItem(
        val name: String,
        val type: Int,
        val content: String,
        val changeType: String,
        val price: Double,
        val createdAt: Long
    )

    private class BalanceAdapter(private val items: List<BalanceItem>) : RecyclerView.Adapter<BalanceAdapter.Vh>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_balance_detail, parent, false)
            return Vh(view)
        }

        override fun onBindViewHolder(holder: Vh, position: Int) {
            // The last row hides its divider, which is why the row before a new page must be bound
            // again.
            holder.bind(items[position], position == items.lastIndex)
        }

        override fun getItemCount(): Int = items.size

        class Vh(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val tvName: TextView = itemView.findViewById(R.id.tvName)
            private val tvContent: TextView = itemView.findViewById(R.id.tvContent)
            private val tvTime: TextView = itemView.findViewById(R.id.tvTime)
            private val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
            private val divider: View = itemView.findViewById(R.id.itemDivider)

            fun bind(item: BalanceItem, isLast: Boolean) {
                tvName.text = item.name
                // Extra content is shown only for type 4 rows with text, and the text is cleared
                // otherwise, since recycled holders keep old values.
                if (item.type == 4 && item.content.isNotBlank()) {
                    tvContent.text = item.content
                    tvContent.visibility = View.VISIBLE
                } else {
                    tvContent.text = ""
                    tvContent.visibility = View.GONE
                }
                tvTime.text = formatTimestamp(item.createdAt)
                // Any changeType but "decrease" shows "+"; a decrease of 12.5 reads "- 12.50".
                val sign = if (item.changeType == "decrease") "-" else "+"
                tvAmount.text = "$sign ${formatAmount(item.price)}"
                divider.visibility = if (isLast) View.GONE else View.VISIBLE
            }

            private fun formatAmount(amount: Double): String {
                return String.format(Locale.getDefault(), "%.2f", amount)
            }

            private fun formatTimestamp(seconds: Long): String {
                // createdAt is in seconds; zero or a missing value shows "-".
                if (seconds <= 0L) return "-"
                val date = Date(seconds * 1000)
                val pattern = "yyyy-MM-dd HH:mm:ss"
                // A new formatter is made on each bind, using the device locale and time zone.
                return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
            }
        }
    }
}
