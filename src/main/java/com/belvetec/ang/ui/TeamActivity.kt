/*
 * Shows a paged list of team members fetched from ApiService.teamList, ten rows per full page.
 * onResume starts the first fetch when the list is empty; after that the scroll listener asks for
 * the next page when the last rows come into view and the previous page was full. fetchTeamList
 * runs the request on the IO dispatcher, parses the JSON on the main thread, appends to the shared
 * items list and notifies TeamAdapter, which reads that same list. The isLoading and
 * loadingCompleted flags, with pageNo and lastFetchCount, are shared between the listener and the
 * fetch and keep at most one request in flight.
 */
package com.belvetec.ang.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.belvetec.ang.R
import com.belvetec.ang.network.ApiService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TeamActivity : AppCompatActivity() {

    private lateinit var contentRoot: View

    /**
     * Top padding from the layout; the insets listener adds the status bar height to this stored
     * value, so repeated inset passes do not add up.
     */
    private var basePaddingTop = 0

    private lateinit var btnBack: View
    private lateinit var listView: RecyclerView
    private lateinit var emptyText: View

    /**
     * Same list instance the adapter reads, so each change here must be followed by a matching
     * notify call on the adapter.
     */
    private val items = mutableListOf<TeamItem>()
    private val adapter = TeamAdapter(items)
    private var pageNo = 1
    /**
     * True while a request runs; set before the launch and cleared only after the response is
     * handled.
     */
    private var isLoading = false
    /**
     * Set once a page comes back with fewer than ten rows; after that no fetch runs for the life
     * of the activity.
     */
    private var loadingCompleted = false
    /**
     * Row count of the last successful page; the scroll listener only moves to the next page when
     * it equals ten.
     */
    private var lastFetchCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyNodeListStyle(window)
        setContentView(R.layout.activity_team)

        bindViews()
        applyWindowInsets()
        setupList()

        btnBack.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Fetches only while nothing is shown, so returning to this screen does not reload rows
        // already present; an empty first page sets loadingCompleted, so later resumes do nothing.
        if (items.isEmpty()) {
            fetchTeamList()
        }
    }

    private fun bindViews() {
        contentRoot = findViewById(R.id.teamContent)
        basePaddingTop = contentRoot.paddingTop
        btnBack = findViewById(R.id.btnBack)
        listView = findViewById(R.id.teamList)
        emptyText = findViewById(R.id.emptyText)
    }

    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(contentRoot) { view, insets ->
            val statusTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.setPadding(
                view.paddingStart,
                basePaddingTop + statusTop,
                view.paddingEnd,
                view.paddingBottom,
            )
            // The insets are passed on unconsumed, so child views still receive them.
            insets
        }
        // Asks for a new insets pass so the listener runs even when insets were dispatched before
        // it was set.
        contentRoot.requestApplyInsets()
    }

    private fun setupList() {
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adapter
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Skip upward scrolls. A layout pass that changes the visible rows comes with a dy of
                // 0, so a page that fits on the screen still leads to the next one.
                if (dy < 0) return
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // Load the next page near the end, but only if the previous page was full
                if (!isLoading && !loadingCompleted && lastVisibleItem >= totalItemCount - 3) {
                    if (lastFetchCount == 10) {
                        // The page number moves forward before the request; a failed response
                        // steps it back.
                        pageNo += 1
                        fetchTeamList()
                    }
                }
            }
        })
    }

    private fun fetchTeamList() {
        // Drops calls while a request runs or after the last page, so onResume and the scroll
        // listener cannot start overlapping requests.
        if (isLoading || loadingCompleted) return
        isLoading = true
        lifecycleScope.launch {
            // The request runs off the main thread; the rest of the block resumes on the main
            // thread of lifecycleScope, which is cancelled when the activity is destroyed.
            val response = withContext(Dispatchers.IO) {
                ApiService.teamList(mapOf("pageNo" to pageNo))
            }
            // On a non-200 code paging is not marked complete, and a next page's number is taken
            // back, so the next scroll asks for the same page again.
            if (response.code == 200) {
                val dataObj = response.data?.asJsonObject
                // A missing data object or a list that is not an array is treated as an empty
                // page, which ends paging below.
                val listJson = dataObj?.get("list")?.takeIf { it.isJsonArray }?.asJsonArray
                    ?: JsonArray()

                // Missing fields default to an empty email, time 0 and level 0; a zero time later
                // shows as a dash.
                val newItems = listJson.mapNotNull { item ->
                    item.asJsonObject?.let { obj ->
                        TeamItem(
                            email = obj.get("email")?.asString ?: "",
                            registerTime = obj.get("register_time")?.asLong ?: 0L,
                            vipLevel = obj.get("vip_level")?.asInt ?: 0
                        )
                    }
                }

                if (newItems.isNotEmpty()) {
                    val start = items.size
                    items.addAll(newItems)
                    adapter.notifyItemRangeInserted(start, newItems.size)
                    // The former last row is bound again, to show its divider.
                    if (start > 0) adapter.notifyItemChanged(start - 1)
                }

                lastFetchCount = newItems.size
                // A short page, for example 7 rows, marks the end; exactly 10 rows keeps paging
                // open.
                if (newItems.size < 10) {
                    loadingCompleted = true
                }
            } else if (pageNo > 1) {
                pageNo -= 1
            }
            // Runs after success and failure alike, so an empty result or a failed first page
            // shows the empty text.
            updateEmptyState()
            isLoading = false
        }
    }

    private fun updateEmptyState() {
        if (items.isEmpty()) {
            emptyText.visibility = View.VISIBLE
            listView.visibility = View.GONE
        } else {
            emptyText.visibility = View.GONE
            listView.visibility = View.VISIBLE
        }
    }

    private data class TeamItem(
        val email: String,
        val registerTime: Long,
        val vipLevel: Int
    )

    private class TeamAdapter(
        private val items: List<TeamItem>
    ) : RecyclerView.Adapter<TeamAdapter.Vh>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_team_member, parent, false)
            return Vh(view)
        }

        override fun onBindViewHolder(holder: Vh, position: Int) {
            // Only the last row hides its divider, which is why the former last row is rebound
            // after an append.
            holder.bind(items[position], position == items.lastIndex)
        }

        override fun getItemCount(): Int = items.size

        class Vh(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val tvEmail: TextView = itemView.findViewById(R.id.tvEmail)
            private val tvRegisterTime: TextView = itemView.findViewById(R.id.tvRegisterTime)
            private val ivVip: ImageView = itemView.findViewById(R.id.ivVip)
            private val divider: View = itemView.findViewById(R.id.itemDivider)

            fun bind(item: TeamItem, isLast: Boolean) {
                tvEmail.text = item.email
                tvRegisterTime.text = "注册时间：${formatTimestamp(item.registerTime)}"

                ivVip.setImageResource(R.drawable.order_record_icon)

                divider.visibility = if (isLast) View.GONE else View.VISIBLE
            }

            private fun formatTimestamp(seconds: Long): String {
                if (seconds <= 0L) return "-"
                // The time from the API is in seconds, while Date takes milliseconds.
                val date = Date(seconds * 1000)
                // Formats in the device's default locale and time zone; a new formatter is made on
                // each call.
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                return formatter.format(date)
            }
        }
    }
}
