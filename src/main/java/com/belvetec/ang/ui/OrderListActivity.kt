/*
 * Shows the user's orders in two tabs, member and balance, loading them page by page from
 * ApiService into a RecyclerView through OrderListAdapter. onCreate binds the views, applies the
 * status-bar inset, wires up the list and tabs, then requests page one. Scrolling down near the
 * end asks for the next page. Changing tabs resets paging and cancels any request still running.
 * The flags pageNo, hasMore, isLoading and loadJob gate fetchOrderList, and the items list is
 * shared with the adapter, which calls back here to cancel an order or open its details.
 */
package com.belvetec.ang.ui

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.belvetec.ang.R
import com.belvetec.ang.network.ApiService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OrderListActivity : AppCompatActivity() {

    companion object {
        private const val ORDER_TYPE_MEMBER = 1
        internal const val ORDER_TYPE_BALANCE = 2
    }

    /**
     * One parsed order row; status is its only mutable field.
     */
    data class OrderItem(
        val orderId: String,
        var status: Int,
        val vipLevel: Int,
        val rechargeName: String,
        val payType: String,
        val usedBalance: Double,
        val createdAt: String,
        val actualPayment: Double,
        val orderType: Int
    )

    private lateinit var btnBack: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyState: View
    private lateinit var tabMemberOrder: TextView
    private lateinit var tabBalanceOrder: TextView

    /**
     * The same list instance is given to the adapter, so every change here must be followed by a
     * notify call.
     */
    private val items = mutableListOf<OrderItem>()
    internal lateinit var adapter: OrderListAdapter

    /**
     * The next page to request. It starts at 1 and advances only when a page comes back with
     * items.
     */
    private var pageNo = 1
    private var orderType = ORDER_TYPE_MEMBER
    private var hasMore = true
    private var isLoading = false
    private var loadJob: Job? = null
    private var activeToast: Toast? = null
    private lateinit var orderContent: View
    /**
     * The layout's own top padding, captured once, so each inset pass adds the status-bar height
     * to it instead of stacking onto padding already added.
     */
    private var basePaddingTop = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyNodeListStyle(window)
        setContentView(R.layout.activity_order_list)

        bindViews()
        applyWindowInsets()
        setupList()
        setupTabs()
        fetchOrderList(reset = true)

        btnBack.setOnClickListener { finish() }
    }

    private fun bindViews() {
        orderContent = findViewById(R.id.orderContent)
        basePaddingTop = orderContent.paddingTop
        btnBack = findViewById(R.id.btnBack)
        emptyState = findViewById(R.id.emptyState)
        recyclerView = findViewById(R.id.recyclerOrders)
        tabMemberOrder = findViewById(R.id.tabMemberOrder)
        tabBalanceOrder = findViewById(R.id.tabBalanceOrder)
    }

    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(orderContent) { view, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.setPadding(view.paddingStart, basePaddingTop + top, view.paddingEnd, view.paddingBottom)
            insets
        }
        // Asks for an inset pass now, so the padding is applied without waiting for a later layout
        // change.
        orderContent.requestApplyInsets()
    }

    private fun setupList() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = OrderListAdapter(
            items = items,
            cancelListener = { pos, item -> onCancelOrder(pos, item) },
            detailListener = { item -> onViewDetail(item) }
        )
        recyclerView.adapter = adapter
        emptyState.visibility = View.GONE

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Ignores upward scrolls and the zero-delta callbacks that come from layout, so
                // only a downward scroll can trigger paging.
                if (dy <= 0) {
                    return
                }
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val lastVisible = lm.findLastVisibleItemPosition()
                val totalCount = items.size
                // Load the next page when scrolled within three items of the end
                if (lastVisible >= totalCount - 3) {
                    fetchOrderList(reset = false)
                }
            }
        })
    }

    private fun setupTabs() {
        tabMemberOrder.setOnClickListener { selectOrderType(ORDER_TYPE_MEMBER) }
        tabBalanceOrder.setOnClickListener { selectOrderType(ORDER_TYPE_BALANCE) }
        renderTabs()
    }

    private fun selectOrderType(type: Int) {
        // Tapping the tab that is already selected does not reload the list.
        if (orderType == type) {
            return
        }
        orderType = type
        renderTabs()
        fetchOrderList(reset = true)
    }


    private fun renderTabs() {
        fun style(tab: TextView, selected: Boolean) {
            // Resource 0 clears the background on the unselected tab.
            tab.setBackgroundResource(if (selected) R.drawable.coupon_tab_selected_bg else 0)
            tab.setTextColor(if (selected) 0xFF1E6959.toInt() else 0xFF707070.toInt())
        }
        style(tabMemberOrder, orderType == ORDER_TYPE_MEMBER)
        style(tabBalanceOrder, orderType == ORDER_TYPE_BALANCE)
    }

    private fun onCancelOrder(position: Int, item: OrderItem) {
        // Only orders with status 1 respond to cancel. Taps on any other status do nothing.
        if (item.status != 1) {
            return
        }
        lifecycleScope.launch {
            cancelOrderRequest(item, this@OrderListActivity, position)
        }
    }

    /**
     * The detail screen receives only the order id under the "order_id" key.
     */
    private fun onViewDetail(item: OrderItem) {
        startActivity(
            Intent(this, OrderDetailActivity::class.java)
                .putExtra("order_id", item.orderId)
        )
    }



    private fun fetchOrderList(reset: Boolean) {
        // A reset skips both checks and cancels a request still running, so an old tab's page never
        // lands under the new one; any other call made while a request is running is dropped.
        if (!reset && (isLoading || !hasMore)) {
            return
        }
        if (reset) {
            loadJob?.cancel()
            pageNo = 1
            hasMore = true
            emptyState.visibility = View.GONE
        }
        // Set before launching, so scroll callbacks that arrive while the request is in flight are
        // rejected.
        isLoading = true

        loadJob = lifecycleScope.launch {
            val body = mapOf(
                "pageNo" to pageNo,
                "order_type" to orderType
            )
            val response = ApiService.orderList(body)
            // On failure pageNo and hasMore stay as they were, so the next scroll retries the same
            // page.
            if (response.code != 200) {
                showBottomToast("fetch order list failed: ${response.msg ?: response.code}")
                isLoading = false
                return@launch
            }

            val pageItems = extractOrderList(response.data)
            // The old rows are cleared only after a successful response, so they stay on screen
            // while the new tab loads.
            if (reset) {
                items.clear()
                adapter.notifyDataSetChanged()
            }
            if (pageItems.isNotEmpty()) {
                val start = items.size
                items.addAll(pageItems)
                // A reset redraws the whole list. An append inserts a range, for example start 10
                // with 10 new items fills positions 10 to 19.
                if (reset) {
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.notifyItemRangeInserted(start, pageItems.size)
                }
                pageNo += 1
            }

            // A page shorter than 10 items means there is nothing more to load
            hasMore = pageItems.size >= 10
            // The empty state shows only after a successful load leaves no rows.
            emptyState.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            isLoading = false
        }
    }

    /**
     * Accepts either a bare array or an object holding a "list" array. Any other shape gives an
     * empty page, which also sets hasMore to false.
     */
    private fun extractOrderList(data: JsonElement?): List<OrderItem> {
        val arr = when {
            data == null -> null
            data.isJsonArray -> data.asJsonArray
            data.isJsonObject -> data.asJsonObject.get("list")?.takeIf { it.isJsonArray }?.asJsonArray
            else -> null
        } ?: return emptyList()
        return parseOrderArray(arr)
    }

    private fun parseOrderArray(arr: JsonArray): List<OrderItem> {
        val out = ArrayList<OrderItem>()
        // Entries that are not objects are skipped without an error.
        arr.forEach { node ->
            if (!node.isJsonObject) {
                return@forEach
            }
            val obj = node.asJsonObject
            // Missing or null fields get defaults: status 0, vipLevel 1, and orderType falls back
            // to the selected tab. Rows whose id and name are both blank are dropped, and that
            // lowers the page size used in the hasMore check.
            OrderItem(
                orderId = obj.get("order_id")?.takeUnless { it.isJsonNull }?.asString.orEmpty(),
                status = obj.get("status")?.takeUnless { it.isJsonNull }?.asInt ?: 0,
                actualPayment = obj.get("actual_payment")?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0,
                usedBalance = obj.get("used_balance")?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0,
                createdAt = formatTimestamp(obj.get("created_at")?.takeUnless { it.isJsonNull }?.asLong ?: 0L),
                vipLevel = obj.get("vip_level")?.takeUnless { it.isJsonNull }?.asInt ?: 1,
                rechargeName = obj.get("recharge_name")?.takeUnless { it.isJsonNull }?.asString.orEmpty(),
                payType = obj.get("pay_type")?.takeUnless { it.isJsonNull }?.asString.orEmpty(),
                orderType = obj.get("order_type")?.takeUnless { it.isJsonNull }?.asInt ?: orderType
            ).takeIf { it.orderId.isNotBlank() || it.rechargeName.isNotBlank() }?.let { out.add(it) }
        }
        return out
    }

    private fun formatTimestamp(raw: Long): String {
        // A zero, negative or missing timestamp is shown as "-".
        if (raw <= 0L) {
            return "-"
        }
        // Values below 10^12 are treated as seconds and converted to milliseconds
        val millis = if (raw < 1_000_000_000_000L) raw * 1000L else raw
        // The date is formatted with the device's default locale and time zone. For example, a raw
        // value of 5000 is read as seconds and becomes 5,000,000 ms.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(millis))
    }

    internal fun showBottomToast(message: String) {
        // Cancels the previous toast so a new message replaces it instead of waiting in line
        // behind it.
        activeToast?.cancel()
        activeToast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply {
            // Lifted 80dp above the bottom edge, converted to pixels by dp.
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, dp(80f))
            show()
        }
    }

    /**
     * Converts density-independent pixels to screen pixels for this display. The result is
     * truncated to an integer.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
