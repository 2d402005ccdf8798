/*
 * Shows the user's coupons in three status tabs, lets them redeem a code, and sends an unused
 * coupon to a purchase screen with the cheapest recharge plan it applies to. Each status has its
 * own CouponListState cache with paging. The adapter's shared `items` list is swapped to the
 * selected tab's cache, and each fetched page is appended to both. onCreate binds views before
 * wiring insets, tabs and the list, then starts the plan and first-page requests at the same time.
 * Server JSON is read leniently through the readX helpers, and all state changes happen on the
 * main thread after IO-dispatched ApiService calls.
 */
package com.belvetec.ang.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.belvetec.ang.R
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.ui.widget.CouponRewardDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CouponActivity : AppCompatActivity() {

    private lateinit var contentRoot: View
    private lateinit var btnBack: View
    private lateinit var etCode: EditText
    private lateinit var btnSubmit: View
    private lateinit var tabUnused: TextView
    private lateinit var tabUsed: TextView
    private lateinit var tabExpired: TextView
    private lateinit var listView: RecyclerView
    private lateinit var emptyText: View

    /**
     * The list the adapter reads directly. It mirrors the selected tab's CouponListState.items, so
     * every change to it must be paired with an adapter notify call.
     */
    private val items = ArrayList<CouponItem>()
    /**
     * The adapter holds this same list instance, so tab switches replace its contents in place
     * instead of assigning a new list.
     */
    private val adapter = CouponAdapter(items) { item ->
        openBuyPage(item)
    }
    /**
     * Per-status cache keyed by the STATUS_* value and created lazily by currentState. Going back
     * to a tab shows its already loaded pages without a new request.
     */
    private val couponStates = HashMap<Int, CouponListState>()
    /**
     * Filled asynchronously by fetchRechargePlans. Until that finishes, findMatchedPlan sees an
     * empty list and openBuyPage reports that no plan is available.
     */
    private var rechargePlans: List<RechargePlan> = emptyList()
    private var selectedStatus = STATUS_UNUSED
    /**
     * The layout's own top padding is captured before any insets arrive, so repeated inset
     * dispatches add the status bar height to this value instead of stacking.
     */
    private var basePaddingTop = 0
    /**
     * Kept so that a new toast cancels the previous one rather than queueing behind it.
     */
    private var activeToast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyNodeListStyle(window)
        setContentView(R.layout.activity_coupon)
        // Must run first, because every following setup step reads the lateinit views.
        bindViews()
        applyWindowInsets()
        setupTabs()
        setupList()
        btnBack.setOnClickListener { finish() }
        btnSubmit.setOnClickListener { submitCode() }
        fetchRechargePlans()
        fetchCouponList(reset = true)
    }

    private fun bindViews() {
        contentRoot = findViewById(R.id.couponContent)
        // Read here, before applyWindowInsets changes the padding.
        basePaddingTop = contentRoot.paddingTop
        btnBack = findViewById(R.id.btnBack)
        etCode = findViewById(R.id.etCode)
        btnSubmit = findViewById(R.id.btnSubmit)
        tabUnused = findViewById(R.id.tabUnused)
        tabUsed = findViewById(R.id.tabUsed)
        tabExpired = findViewById(R.id.tabExpired)
        listView = findViewById(R.id.couponList)
        emptyText = findViewById(R.id.emptyText)
    }

    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(contentRoot) { view, insets ->
            val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.setPadding(
                view.paddingStart,
                basePaddingTop + statusBarTop,
                view.paddingEnd,
                view.paddingBottom
            )
            insets
        }
        // Forces an inset dispatch, so the listener runs even if insets were delivered before it
        // was attached.
        contentRoot.requestApplyInsets()
    }

    private fun setupTabs() {
        tabUnused.setOnClickListener { selectStatus(STATUS_UNUSED) }
        tabUsed.setOnClickListener { selectStatus(STATUS_USED) }
        tabExpired.setOnClickListener { selectStatus(STATUS_EXPIRED) }
        renderTabs()
    }

    private fun setupList() {
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adapter
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can approach the end of the list, so other scrolls are
                // ignored.
                if (dy <= 0) return
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val total = layoutManager.itemCount
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val state = currentState()
                // Prefetches near the end. For example, with 20 items loaded, a last visible
                // position of 17 (17 >= 20 - 3) requests the next page. The isLoading check stops
                // duplicate requests while one is still in flight.
                if (!state.isLoading && !state.loadingCompleted && lastVisible >= total - 3) {
                    fetchCouponList(reset = false)
                }
            }
        })
    }

    /**
     * Re-selecting the current tab does nothing. Cached coupons are shown at once, and a fetch
     * runs only for a tab that has never received a response. A tab whose request failed still has
     * hasLoaded set, so it is not refetched here.
     */
    private fun selectStatus(status: Int) {
        if (selectedStatus == status) return
        selectedStatus = status
        renderTabs()
        val state = currentState()
        showCachedCoupons(state)
        if (!state.hasLoaded) {
            fetchCouponList(reset = true)
        }
    }

    private fun renderTabs() {
        listOf(tabUnused to STATUS_UNUSED, tabUsed to STATUS_USED, tabExpired to STATUS_EXPIRED)
            .forEach { (view, status) ->
                val selected = status == selectedStatus
                // Resource 0 clears the background, so only the selected tab keeps the highlight.
                view.setBackgroundResource(if (selected) R.drawable.coupon_tab_selected_bg else 0)
                view.setTextColor(
                    if (selected) 0xFF1E6959.toInt() else 0xFF707070.toInt()
                )
            }
    }

    /**
     * Loads the next page for the status selected at call time. Because `status` is captured, a
     * response that arrives after a tab switch still lands in the right cache, and it touches the
     * visible list only if that tab is selected again. A call made while a load is in flight is
     * dropped, including a reset.
     */
    private fun fetchCouponList(reset: Boolean) {
        val status = selectedStatus
        val state = currentState(status)
        if (state.isLoading) return
        // Reset rewinds paging to nothing loaded and empties both the cache and the visible list
        // before the first page is requested.
        if (reset) {
            state.pageNo = 0
            state.loadingCompleted = false
            state.hasLoaded = false
            state.items.clear()
            if (status == selectedStatus) {
                showCachedCoupons(state)
            }
            updateEmptyState()
        }
        if (state.loadingCompleted) return
        // pageNo holds the last page loaded, so numbering starts at 1: 0 means nothing yet, and
        // the first request asks for page 1.
        val page = state.pageNo + 1
        state.isLoading = true
        lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                ApiService.couponList(mapOf("pageNo" to page, "status" to status))
            }
            if (response.code == 200) {
                val nextItems = extractCouponItems(response.data, status)
                state.hasLoaded = true
                state.pageNo = page
                if (nextItems.isNotEmpty()) {
                    state.items.addAll(nextItems)
                    if (status == selectedStatus) {
                        // The visible list mirrors this tab's cache, so new rows are inserted
                        // after the previous count.
                        val start = items.size
                        items.addAll(nextItems)
                        adapter.notifyItemRangeInserted(start, nextItems.size)
                    }
                }
                // A page shorter than 20 marks the end. For example, 20 items leaves paging open,
                // while 7 items stops further requests.
                if (nextItems.size < 20) {
                    state.loadingCompleted = true
                }
            } else {
                // On failure both flags are set, so the empty view can appear and scrolling stops
                // triggering requests.
                state.hasLoaded = true
                state.loadingCompleted = true
            }
            state.isLoading = false
            // Only the visible tab's empty state depends on this response.
            if (status == selectedStatus) updateEmptyState()
        }
    }

    private fun fetchRechargePlans() {
        lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                ApiService.rechargeList()
            }
            // A failed or non-object response leaves the previously parsed plans in place.
            if (response.code != 200) return@launch
            val data = response.data
            if (data != null && data.isJsonObject) {
                rechargePlans = parseRechargePlans(data.asJsonObject)
            }
        }
    }

    private fun submitCode() {
        val code = etCode.text?.toString()?.trim().orEmpty()
        if (code.isEmpty()) {
            showToast("")
            return
        }
        // Disabled for the whole request so the same code cannot be submitted twice. The finally
        // block re-enables it even if the call throws.
        btnSubmit.isEnabled = false
        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiService.codeCoupon(mapOf("code" to code))
                }
                if (response.code == 200) {
                    etCode.setText("")
                    // Switches the tab highlight to unused without swapping the list. The reset
                    // fetch run when the reward dialog closes then replaces the list contents.
                    selectedStatus = STATUS_UNUSED
                    renderTabs()
                    showCouponRewardDialog(response.data)
                } else {
                    showToast(response.msg ?: "")
                }
            } finally {
                btnSubmit.isEnabled = true
            }
        }
    }

    private fun currentState(status: Int = selectedStatus): CouponListState {
        // Creates an empty state on the first access for a status, so callers never get null.
        return couponStates.getOrPut(status) { CouponListState() }
    }

    private fun showCachedCoupons(state: CouponListState) {
        items.clear()
        items.addAll(state.items)
        // The whole contents were replaced, so there is no finer-grained notify to use.
        adapter.notifyDataSetChanged()
        updateEmptyState()
    }

    /**
     * Accepts several response shapes: a root "list", "data.list", or "data" itself being an
     * array. Any other shape yields an empty list, which fetchCouponList treats as a final page.
     */
    private fun extractCouponItems(data: JsonElement?, fallbackStatus: Int): List<CouponItem> {
        if (data == null || !data.isJsonObject) return emptyList()
        val root = data.asJsonObject
        val nestedData = root.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
        val listElement = root.get("list") ?: nestedData?.get("list") ?: root.get("data") ?: root
        if (!listElement.isJsonArray) return emptyList()
        return listElement.asJsonArray.mapNotNull { element ->
            if (!element.isJsonObject) return@mapNotNull null
            val json = element.asJsonObject
            val id = json.readInt("")
            val title = json.readString("name", "title").ifBlank { "" }
            val amount = json.readDouble("amount", "price", "money", "value")
            // A missing or zero use_type is treated as type 1.
            val useType = json.readInt("use_type").let { if (it == 0) 1 else it }
            val expireAt = json.readLong("expired_at", "expire_at", "valid_at", "end_time")
            val usedAt = json.readLong("used_at", "use_at", "used_time")
            val rule = json.readString("rule_content", "rule", "desc", "description", "remark")
                .ifBlank { "使用规则：购买SVIP时候使用购买SVIP时候使用，购买SVIP时候使用" }
            // A missing or zero status falls back to the status the page was requested for, so
            // items still match their tab.
            val status = json.readInt("status", "state").let { if (it == 0) fallbackStatus else it }
            CouponItem(
                id = id,
                title = title,
                amount = amount,
                useType = useType,
                expireAt = expireAt,
                usedAt = usedAt,
                rule = rule,
                status = status,
                ruleValue = json.readDouble("rule_value"),
                planIds = json.readIntSet("plan_ids")
            )
        }
    }

    private fun parseRechargePlans(data: JsonObject): List<RechargePlan> {
        // Both tiers are merged into one list, with vip entries first. That order decides ties in
        // findMatchedPlan.
        return parseRechargePlans(data.get("vip_list")) + parseRechargePlans(data.get("svip_list"))
    }

    private fun parseRechargePlans(element: JsonElement?): List<RechargePlan> {
        if (element == null || !element.isJsonArray) return emptyList()
        return element.asJsonArray.mapNotNull { item ->
            if (!item.isJsonObject) return@mapNotNull null
            val json = item.asJsonObject
            val id = json.readInt("")
            // Entries without a positive id are dropped, so they can never be offered for
            // purchase.
            if (id <= 0) return@mapNotNull null
            RechargePlan(
                id = id,
                price = json.readDouble("price")
            )
        }
    }

    private fun updateEmptyState() {
        val state = currentState()
        // The empty view appears only after at least one response and while no request runs.
        // During the first load the list stays visible instead of flashing the empty message.
        val showEmpty = state.hasLoaded && !state.isLoading && items.isEmpty()
        emptyText.visibility = if (showEmpty) View.VISIBLE else View.GONE
        listView.visibility = if (showEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Hands the purchase to HomeActivity's buy tab, passing the chosen plan and the coupon details
     * as extras. CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in the back stack,
     * delivering the intent to it instead of creating a new instance. This screen then finishes.
     */
    private fun openBuyPage(item: CouponItem) {
        val plan = findMatchedPlan(item)
        if (plan == null) {
            showToast("暂无可用套餐")
            return
        }
        val intent = Intent(this, HomeActivity::class.java).apply {
            putExtra("target_tab", "buy")
            putExtra("buy_plan_id", plan.id)
            putExtra("buy_coupon_id", item.id)
            putExtra("buy_coupon_name", item.title)
            putExtra("buy_coupon_value", item.amount)
            putExtra("buy_coupon_rule_value", item.ruleValue)
            putExtra("buy_coupon_use_type", item.useType)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Picks the cheapest usable plan, and minByOrNull keeps the first one on equal prices. For
     * example, with plan prices 30, 68 and 128, a ruleValue of 50 and empty planIds, the 68 plan
     * is chosen.
     */
    private fun findMatchedPlan(item: CouponItem): RechargePlan? {
        return rechargePlans
            .filter { isUsableFor(item, it) }
            .minByOrNull { it.price }
    }

    private fun isUsableFor(item: CouponItem, plan: RechargePlan): Boolean {
        // Empty planIds means the coupon is not restricted to particular plans. ruleValue acts as
        // a minimum plan price.
        val matchesPlan = item.planIds.isEmpty() || item.planIds.contains(plan.id)
        return item.status == STATUS_UNUSED && matchesPlan && plan.price >= item.ruleValue
    }

    private fun showCouponRewardDialog(data: JsonElement?) {
        // A late response must not attach a dialog to a finishing or destroyed activity.
        if (isFinishing || isDestroyed) return
        CouponRewardDialog(
            this,
            buildRewardDialogContent(data),
            "",
            onClosed = { fetchCouponList(reset = true) }
        ).show()
    }

    private fun buildRewardDialogContent(data: JsonElement?): CouponRewardDialog.Content {
        // Missing or non-object data becomes an empty object, so every reader falls back to its
        // default value.
        val json = if (data != null && data.isJsonObject) data.asJsonObject else JsonObject()
        val useType = json.readInt("use_type")
        val type = if (useType == 2) "" else ""
        val unit = if (useType == 2) "" else ""
        val value = formatRewardValue(json.readDouble("value"))
        val name = json.readString("name").ifBlank { type }
        val rule = json.readString("rule_content", "rrule_content", "rule")
            .ifBlank { "使用规则：购买时使用" }
        return CouponRewardDialog.Content(
            title = "$type",
            amount = value,
            unit = unit,
            typeLabel = type,
            name = name,
            ruleContent = rule
        )
    }

    private fun formatRewardValue(value: Double): String {
        // Whole values print without decimals, for example 10.0 becomes "10".
        if (value % 1.0 == 0.0) return value.toInt().toString()
        return String.format(Locale.getDefault(), "", value)
            .trimEnd('0')
            .trimEnd(*charArrayOf())
    }

    private fun showToast(message: String) {
        activeToast?.cancel()
        activeToast = Toast.makeText(this, message, Toast.LENGTH_SHORT).also { it.show() }
    }

    /**
     * The first key with a non-null value wins, even when that value is blank, so callers apply
     * their own ifBlank defaults.
     */
    private fun JsonObject.readString(vararg keys: String): String {
        for (key in keys) {
            val element = get(key)?.takeIf { !it.isJsonNull } ?: continue
            val value = element.asString
            if (value != null) return value
        }
        return ""
    }

    private fun JsonObject.readDouble(vararg keys: String): Double {
        for (key in keys) {
            val element = get(key)?.takeIf { !it.isJsonNull } ?: continue
            // A value that cannot be read as a number is skipped and the next key is tried. Gson
            // also parses numeric strings, so "12.5" reads as 12.5.
            val value = runCatching { element.asDouble }.getOrNull()
            if (value != null) return value
        }
        return 0.0
    }

    /**
     * Numbers may be in seconds or milliseconds, while parsed date strings yield milliseconds.
     * formatDateTime tells the two apart by magnitude.
     */
    private fun JsonObject.readLong(vararg keys: String): Long {
        for (key in keys) {
            val element = get(key)?.takeIf { !it.isJsonNull } ?: continue
            val value = runCatching { element.asLong }.getOrNull()
            if (value != null) return value
            // Not a number: try to read it as a date string
            val text = runCatching { element.asString }.getOrNull()
            if (text != null) {
                val millis = parseDateMillis(text)
                if (millis != null) return millis
            }
        }
        return 0L
    }

    private fun JsonObject.readInt(vararg keys: String): Int {
        for (key in keys) {
            val element = get(key)?.takeIf { !it.isJsonNull } ?: continue
            val value = runCatching { element.asInt }.getOrNull()
            if (value != null) return value
        }
        return 0
    }

    /**
     * Accepts either a JSON array or a comma-separated string. Unparsable and non-positive ids are
     * dropped, for example "3, 5,x,0" gives {3, 5}.
     */
    private fun JsonObject.readIntSet(key: String): Set<Int> {
        val element = get(key) ?: return emptySet()
        if (element.isJsonNull) return emptySet()
        if (element.isJsonArray) {
            return element.asJsonArray
                .mapNotNull { runCatching { it.asInt }.getOrNull() }
                .filter { it > 0 }
                .toSet()
        }
        // Otherwise the ids come as a comma-separated string
        return runCatching { element.asString }.getOrDefault("")
            .trim(*charArrayOf())
            .split(',')
            .mapNotNull { it.trim().toIntOrNull() }
            .filter { it > 0 }
            .toSet()
    }

    /**
     * Purely numeric text is returned unchanged, without unit conversion. Otherwise an ISO 'T'
     * separator becomes a space and the patterns are tried in order, with the first successful
     * parse winning. Parsing uses the default locale and time zone.
     */
    private fun parseDateMillis(text: String): Long? {
        val trimmed = text.trim()
        if (trimmed.isBlank()) return null
        val number = trimmed.toLongOrNull()
        if (number != null) return number
        val normalized = trimmed.replace('T', ' ').substringBefore('.').removeSuffix("")
        val patterns = listOf(
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd",
            "yyyy.MM.dd HH:mm:ss",
            "yyyy.MM.dd"
        )
        for (pattern in patterns) {
            val millis = runCatching {
                SimpleDateFormat(pattern, Locale.getDefault()).parse(normalized)?.time
            }.getOrNull()
            if (millis != null) return millis
        }
        return null
    }

    /**
     * Reads the activity's list without copying it. The activity issues every change notification.
     */
    private class CouponAdapter(
        private val items: List<CouponItem>,
        private val onUseClick: (CouponItem) -> Unit
    ) : RecyclerView.Adapter<CouponAdapter.Vh>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_coupon, parent, false)
            return Vh(view, onUseClick)
        }

        override fun onBindViewHolder(holder: Vh, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount() = items.size

        class Vh(
            itemView: View,
            private val onUseClick: (CouponItem) -> Unit
        ) : RecyclerView.ViewHolder(itemView) {
            private val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
            private val tvAmountUnit: TextView = itemView.findViewById(R.id.tvAmountUnit)
            private val tvCouponType: TextView = itemView.findViewById(R.id.tvCouponType)
            private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
            private val tvExpire: TextView = itemView.findViewById(R.id.tvExpire)
            private val tvRule: TextView = itemView.findViewById(R.id.tvRule)
            private val btnUse: TextView = itemView.findViewById(R.id.btnUse)
            private val unavailableOverlay: View = itemView.findViewById(R.id.couponUnavailableOverlay)

            /**
             * Used coupons show their use time and all others show their expiry. The click
             * listener is reset on every bind because holders are recycled.
             */
            fun bind(item: CouponItem) {
                tvAmount.text = formatAmount(item.amount)
                tvAmountUnit.text = if (item.useType == 2) "" else ""
                tvCouponType.text = if (item.useType == 2) "" else ""
                tvTitle.text = item.title
                tvExpire.text = if (item.status == STATUS_USED) {
                    "" + formatDateTime(item.usedAt)
                } else {
                    "" + formatDateTime(item.expireAt)
                }
                tvRule.text = formatRule(item.rule)
                val usable = item.status == STATUS_UNUSED
                btnUse.visibility = if (usable) View.VISIBLE else View.GONE
                unavailableOverlay.visibility = if (usable) View.GONE else View.VISIBLE
                // The usable check repeats the visibility rule, so a hidden button never triggers
                // a purchase.
                btnUse.setOnClickListener { if (usable) onUseClick(item) }
            }

            private fun formatAmount(amount: Double): String {
                // Whole amounts print without decimals, the same as formatRewardValue.
                if (amount % 1.0 == 0.0) return amount.toInt().toString()
                return String.format(Locale.getDefault(), "", amount)
                    .trimEnd('0')
                    .trimEnd(*charArrayOf())
            }

            private fun formatRule(rule: String): String {
                val cleaned = rule.trim()
                // A blank rule shows nothing instead of a bare prefix.
                if (cleaned.isBlank()) return ""
                return if (cleaned.startsWith("") || cleaned.startsWith("")) cleaned else "" + cleaned
            }

            private fun formatDateTime(secondsOrMillis: Long): String {
                if (secondsOrMillis <= 0L) return "--"
                // Values below 1_000_000_000_000 are treated as seconds. For example,
                // 1_700_000_000 becomes 1_700_000_000_000 ms, while larger values are already
                // milliseconds. Zero or negative values, meaning the field was missing, show "--".
                val millis = if (secondsOrMillis < 1_000_000_000_000L) {
                    secondsOrMillis * 1000
                } else {
                    secondsOrMillis
                }
                return SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(Date(millis))
            }
        }
    }

    private data class CouponItem(
        val id: Int,
        val title: String,
        val amount: Double,
        val useType: Int,
        val expireAt: Long,
        val usedAt: Long,
        val rule: String,
        val status: Int,
        val ruleValue: Double,
        val planIds: Set<Int>
    )

    /**
     * One instance per status tab. pageNo is the last page loaded successfully, and hasLoaded
     * becomes true after the first response, whether it succeeded or not.
     */
    private data class CouponListState(
        val items: ArrayList<CouponItem> = ArrayList(),
        var pageNo: Int = 0,
        var isLoading: Boolean = false,
        var loadingCompleted: Boolean = false,
        var hasLoaded: Boolean = false
    )

    private data class RechargePlan(
        val id: Int,
        val price: Double
    )

    companion object {
        /**
         * Sent as the request's "status" parameter and compared with each item's status, so these
         * values must match the server's codes.
         */
        private const val STATUS_UNUSED = 1
        private const val STATUS_USED = 2
        private const val STATUS_EXPIRED = 3
    }
}
