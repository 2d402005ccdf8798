/*
 * Drives a purchase screen for two membership tiers. Plan and coupon lists come first from a
 * process-wide string cache or from persisted storage, then are refreshed by network calls and
 * parsed into Plan and CouponItem lists. The screen shows up to three plan cards, a device-count
 * stepper, a coupon row and a pay button. Every user action (tab switch, plan pick, device change,
 * coupon result) updates the selection fields and then calls renderPlans or renderCouponMatch,
 * which picks the coupon into matchedCoupon and recomputes the shown price. The buy button opens
 * PayConfirmActivity, either directly or through an upgrade-cost dialog when a stored VIP_LEVEL
 * user buys the SVIP tier.
 */
package com.belvetec.ang.ui.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.belvetec.ang.R
import com.belvetec.ang.network.ApiStorage
import com.belvetec.ang.ui.CouponSelectActivity
import com.belvetec.ang.ui.PayConfirmActivity
import com.belvetec.ang.ui.widget.HomeGuideOverlayView
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view fields are lateinit and are set only in bindViews, so code that can run before
 * onViewCreated checks ::buyRoot.isInitialized first, as onHiddenChanged, onResume and
 * applyExternalSelection do.
 */
class BuyFragment : Fragment() {
    /**
     * The tier chooses which of vipPlans or svipPlans currentPlans returns, and its name is sent
     * as plan_level to the pay confirmation screen.
     */
    internal enum class Level { VIP, SVIP }

    private lateinit var buyRoot: LinearLayout
    private lateinit var buyVipTypeTabs: View
    private lateinit var buyPrivilegePanel: View
    private lateinit var tabSvipTouch: View
    private lateinit var tabVipTouch: View
    private lateinit var tabSvip: ImageView
    private lateinit var tabVip: ImageView
    private lateinit var tabSvipIndicator: View
    private lateinit var tabVipIndicator: View
    private lateinit var btnBuyAction: View
    private lateinit var tvBuyActionLabel: TextView
    private lateinit var tvBuyActionCurrency: TextView
    private lateinit var tvBuyActionPrice: TextView
    private lateinit var btnDeviceMinus: TextView
    private lateinit var btnDevicePlus: TextView
    private lateinit var tvDeviceCount: TextView
    private lateinit var tvDeviceTitle: TextView
    private lateinit var tvDeviceDesc: TextView
    private lateinit var buyCouponRow: View
    private lateinit var tvCouponName: TextView
    private lateinit var tvCouponDeduct: TextView
    private lateinit var tvCouponUnit: TextView

    private lateinit var planMonthly: PlanViews
    private lateinit var planQuarterly: PlanViews
    private lateinit var planYearly: PlanViews

    /**
     * This SVIP default is overwritten by applyDefaultRechargeLevel and may be flipped by
     * parseRechargeData when the chosen tier has no plans.
     */
    internal var currentLevel: Level = Level.SVIP
    /**
     * Index into currentPlans(); the cards map to 0, 1 and 2. parseRechargeData and renderPlans
     * clamp it when the list gets shorter.
     */
    private var selectedPlanIndex: Int = 0
    /**
     * A coupon chosen by the user. It is cleared on every tab or plan switch and is honoured only
     * while isUsableFor still accepts it; otherwise renderCouponMatch picks from coupons instead.
     */
    private var selectedCoupon: CouponItem? = null
    /**
     * Result of the latest renderCouponMatch, read by price display, click reporting, the upgrade
     * cost and openPayConfirm; it stays stale until renderCouponMatch runs again.
     */
    internal var matchedCoupon: CouponItem? = null
    /**
     * The first onResume follows onViewCreated, which has already fetched data, so that resume is
     * skipped once.
     */
    private var hasHandledInitialResume: Boolean = false
    /**
     * Reset to the selected plan's deviceNum whenever a plan is resolved; the stepper keeps it
     * between deviceNum and maxDeviceNum.
     */
    internal var deviceCount: Int = 2
    /**
     * A plan id and coupon staged by applyExternalSelection, both held until a parsed plan list
     * contains that id.
     */
    private var pendingPlanId: Int? = null
    private var pendingCoupon: CouponItem? = null
    private var vipPlans: List<Plan> = emptyList()
    private var svipPlans: List<Plan> = emptyList()
    private var coupons: List<CouponItem> = emptyList()
    private var buyGuideOverlay: HomeGuideOverlayView? = null
    private var buyGuideShowing: Boolean = false
    /**
     * Zero means no timing is running. reportPackagePageDuration zeroes it, so a pause followed by
     * a hide reports the visit only once.
     */
    private var packagePageEnterAt: Long = 0L
    /**
     * The layout's own top padding, captured before any inset is applied, so repeated inset
     * dispatches add the status bar height to this base instead of stacking.
     */
    private var basePaddingTop: Int = 0
    /**
     * Registered at construction, as the activity-result API requires. A cancelled result changes
     * nothing. The no_usable_coupon flag clears both the chosen coupon and the whole list, so
     * nothing can be auto-matched. Otherwise a coupon is rebuilt from the extras.
     */
    private val couponSelectLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }
        val data = result.data ?: return@registerForActivityResult
        if (data.getBooleanExtra("no_usable_coupon", false)) {
            selectedCoupon = null
            coupons = emptyList()
            renderCouponMatch()
            return@registerForActivityResult
        }
        val couponId = data.getIntExtra("coupon_id", 0)
        val couponName = data.getStringExtra("coupon_name").orEmpty()
        val couponValue = data.getDoubleExtra("coupon_value", 0.0)
        val couponRuleValue = data.getDoubleExtra("coupon_rule_value", 0.0)
        val couponUseType = data.getIntExtra("coupon_use_type", DIRECT_COUPON_TYPE)
        val currentPlan = currentSelectedPlan()
        // The rebuilt coupon is limited to the plan selected now, so isUsableFor accepts it only
        // while that plan stays selected; with no plan selected the set is empty, which
        // isUsableFor treats as valid for any plan.
        selectedCoupon = CouponItem(
            id = couponId,
            name = couponName.ifBlank { "" },
            value = couponValue,
            ruleValue = couponRuleValue,
            useType = couponUseType,
            planIds = currentPlan?.let { setOf(it.id) } ?: emptySet()
        )
        renderCouponMatch()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_buy, container, false)
    }

    /**
     * Order matters here. The default tier is set before the cache is parsed so parseRechargeData
     * can still fall back to the other tier. The views are bound before any render touches them.
     * Cached data is shown first and then replaced when refreshBuyData returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyDefaultRechargeLevel()
        bindViews(view)
        applyWindowInsets()
        setupListeners()
        // loadRechargeCache returns false both when there is no cache and when the cache has no
        // plans in either tier.
        if (!loadRechargeCache()) {
            renderEmpty()
        } else {
            renderPlans()
        }
        // Coupons are loaded after the plans so that the coupon matching inside it has a selected
        // plan to test against.
        loadCouponCache()
        refreshBuyData()
        startPackagePageTiming()
        maybeShowBuyGuide()
    }

    /**
     * Covers show and hide through fragment transactions, where onPause and onResume are not
     * called. Hiding ends the timed visit. Showing restarts timing, refetches and may show the
     * guide, but only once the view is bound.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            reportPackagePageDuration()
        } else if (::buyRoot.isInitialized) {
            startPackagePageTiming()
            refreshBuyData()
            maybeShowBuyGuide()
        }
    }

    /**
     * Timing restarts on every resume; startPackagePageTiming itself ignores a hidden fragment.
     */
    override fun onResume() {
        super.onResume()
        startPackagePageTiming()
        if (!hasHandledInitialResume) {
            hasHandledInitialResume = true
            return
        }
        if (!isHidden && ::buyRoot.isInitialized) {
            refreshBuyData()
            maybeShowBuyGuide()
        }
    }

    /**
     * The visit is reported before super.onPause runs.
     */
    override fun onPause() {
        reportPackagePageDuration()
        super.onPause()
    }

    /**
     * The overlay lives in the activity's decor view, outside this fragment's view tree, so it
     * must be removed here or it would outlast the view.
     */
    override fun onDestroyView() {
        buyGuideShowing = false
        buyGuideOverlay?.let { overlay ->
            (overlay.parent as? ViewGroup)?.removeView(overlay)
        }
        buyGuideOverlay = null
        super.onDestroyView()
    }

    private fun startPackagePageTiming() {
        if (isHidden) return
        packagePageEnterAt = System.currentTimeMillis()
    }

    /**
     * Duration is whole seconds rounded down, with a floor of 1: 2500 ms gives 2 and 300 ms gives
     * 1. A zero start means no visit is open, so nothing is sent.
     */
    private fun reportPackagePageDuration() {
        val start = packagePageEnterAt
        if (start <= 0L) return
        packagePageEnterAt = 0L
        val durationSeconds = ((System.currentTimeMillis() - start) / 1000L).coerceAtLeast(1L)
        viewLifecycleOwner.lifecycleScope.launch {
            sendPackagePageDuration(durationSeconds)
        }
    }

    /**
     * Entry point for a deep selection. It is ignored unless the plan id is positive and a coupon
     * value extra is present. If plans are already parsed, the selection applies at once and
     * pendingPlanId becomes null, which triggers a re-render when the view exists. Otherwise it
     * waits for the next cache load or fetch.
     */
    fun applyExternalSelection(intent: Intent) {
        val planId = intent.getIntExtra("buy_plan_id", 0)
        if (planId <= 0 || !intent.hasExtra("buy_coupon_value")) return
        pendingPlanId = planId
        val couponId = intent.getIntExtra("buy_coupon_id", 0)
        val couponName = intent.getStringExtra("buy_coupon_name").orEmpty()
        val couponValue = intent.getDoubleExtra("buy_coupon_value", 0.0)
        val couponRuleValue = intent.getDoubleExtra("buy_coupon_rule_value", 0.0)
        val couponUseType = intent.getIntExtra("buy_coupon_use_type", DIRECT_COUPON_TYPE)
        pendingCoupon = CouponItem(
            id = couponId,
            name = couponName.ifBlank { "" },
            value = couponValue,
            ruleValue = couponRuleValue,
            useType = couponUseType,
            planIds = if (planId > 0) setOf(planId) else emptySet()
        )
        applyPendingExternalSelection()
        // A non-null pendingPlanId here means the plan id was not in either list yet, so rendering
        // is left to the later data load.
        if (::buyRoot.isInitialized && pendingPlanId == null) {
            renderPlans()
            renderCouponMatch()
        }
    }

    /**
     * Binds every lateinit view, so it must run before setupListeners or any render call. The
     * three plan cards become indices 0, 1 and 2 in setupListeners and renderPlans.
     */
    private fun bindViews(root: View) {
        buyRoot = root.findViewById(R.id.buyRoot)
        buyVipTypeTabs = root.findViewById(R.id.buyVipTypeTabs)
        buyPrivilegePanel = root.findViewById(R.id.buyPrivilegePanel)
        tabSvipTouch = root.findViewById(R.id.tabSvipTouch)
        tabVipTouch = root.findViewById(R.id.tabVipTouch)
        tabSvip = root.findViewById(R.id.tabSvip)
        tabVip = root.findViewById(R.id.tabVip)
        tabSvipIndicator = root.findViewById(R.id.tabSvipIndicator)
        tabVipIndicator = root.findViewById(R.id.tabVipIndicator)
        btnBuyAction = root.findViewById(R.id.btnBuyAction)
        tvBuyActionLabel = root.findViewById(R.id.tvBuyActionLabel)
        tvBuyActionCurrency = root.findViewById(R.id.tvBuyActionCurrency)
        tvBuyActionPrice = root.findViewById(R.id.tvBuyActionPrice)
        btnDeviceMinus = root.findViewById(R.id.btnDeviceMinus)
        btnDevicePlus = root.findViewById(R.id.btnDevicePlus)
        tvDeviceCount = root.findViewById(R.id.tvDeviceCount)
        tvDeviceTitle = root.findViewById(R.id.tvDeviceTitle)
        tvDeviceDesc = root.findViewById(R.id.tvDeviceDesc)
        buyCouponRow = root.findViewById(R.id.buyCouponRow)
        tvCouponName = root.findViewById(R.id.tvCouponName)
        tvCouponDeduct = root.findViewById(R.id.tvCouponDeduct)
        tvCouponUnit = root.findViewById(R.id.tvCouponUnit)
        applyRechargeTip(root)
        // Captured before applyWindowInsets adds the status bar inset on top.
        basePaddingTop = buyRoot.paddingTop

        planMonthly = PlanViews(
            root = root.findViewById(R.id.planMonthly),
            background = root.findViewById(R.id.planMonthlyBg),
            title = root.findViewById(R.id.planMonthlyTitle),
            gift = root.findViewById(R.id.planMonthlyGift),
            currency = root.findViewById(R.id.planMonthlyCurrency),
            price = root.findViewById(R.id.planMonthlyPrice),
            desc = root.findViewById(R.id.planMonthlyDesc),
            recommend = root.findViewById(R.id.planMonthlyRecommend)
        )
        planQuarterly = PlanViews(
            root = root.findViewById(R.id.planQuarterly),
            background = root.findViewById(R.id.planQuarterlyBg),
            title = root.findViewById(R.id.planQuarterlyTitle),
            gift = root.findViewById(R.id.planQuarterlyGift),
            currency = root.findViewById(R.id.planQuarterlyCurrency),
            price = root.findViewById(R.id.planQuarterlyPrice),
            desc = root.findViewById(R.id.planQuarterlyDesc),
            recommend = root.findViewById(R.id.planQuarterlyRecommend)
        )
        planYearly = PlanViews(
            root = root.findViewById(R.id.planYearly),
            background = root.findViewById(R.id.planYearlyBg),
            title = root.findViewById(R.id.planYearlyTitle),
            gift = root.findViewById(R.id.planYearlyGift),
            currency = root.findViewById(R.id.planYearlyCurrency),
            price = root.findViewById(R.id.planYearlyPrice),
            desc = root.findViewById(R.id.planYearlyDesc),
            recommend = root.findViewById(R.id.planYearlyRecommend)
        )
    }

    /**
     * Both tip views get the same stored text; when the stored tip is null or blank, the layout's
     * own text is kept.
     */
    private fun applyRechargeTip(root: View) {
        val rechargeTip = ApiStorage.getRechargeTip()
        if (rechargeTip.isNullOrBlank()) return
        root.findViewById<TextView>(R.id.tvRechargeTipHidden).text = rechargeTip
        root.findViewById<TextView>(R.id.tvRechargeTip).text = rechargeTip
    }

    /**
     * Skipped while an external selection is pending, so that selection's tier wins. A stored
     * value of 1 means SVIP and any other value means VIP.
     */
    private fun applyDefaultRechargeLevel() {
        if (pendingPlanId != null) return
        currentLevel = if (ApiStorage.getRechargeCurrent() == 1) {
            Level.SVIP
        } else {
            Level.VIP
        }
        selectedPlanIndex = 0
    }

    /**
     * Each dispatch sets the top padding to base plus status bar height; with a base of 16 px and
     * an inset of 72 px the padding becomes 88 px every time, not 160 px on a second pass.
     */
    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(buyRoot) { view, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.setPadding(view.paddingStart, basePaddingTop + topInset, view.paddingEnd, view.paddingBottom)
            insets
        }
        // Forces a dispatch so the listener runs even if insets were delivered before it was set.
        buyRoot.requestApplyInsets()
    }

    /**
     * Shows the two-step overlay once per stored flag. The same checks repeat inside post because
     * the fragment may be hidden, detached or already guided by the time the message runs. Posting
     * also lets the target views lay out first.
     */
    private fun maybeShowBuyGuide() {
        if (!isAdded ||
            view == null ||
            isHidden ||
            buyGuideShowing ||
            ApiStorage.isBuyGuideShown() ||
            !::buyVipTypeTabs.isInitialized ||
            !::buyPrivilegePanel.isInitialized
        ) {
            return
        }
        val rootView = activity?.window?.decorView as? ViewGroup ?: return
        rootView.post {
            if (!isAdded ||
                view == null ||
                isHidden ||
                buyGuideShowing ||
                ApiStorage.isBuyGuideShown()
            ) {
                return@post
            }
            // The flag is stored before the overlay appears, so the guide will not show again even
            // if the user leaves without finishing it.
            ApiStorage.setBuyGuideShown(true)
            val overlay = HomeGuideOverlayView(requireContext()).apply {
                setSteps(
                    listOf(
                        HomeGuideOverlayView.Step(
                            target = buyVipTypeTabs,
                            hintText = "这里可以切换要购买的会员类型",
                            cornerRadiusDp = 8f
                        ),
                        HomeGuideOverlayView.Step(
                            target = buyPrivilegePanel,
                            hintText = "这里可以查看两种会员的权益",
                            cornerRadiusDp = 8f,
                            legacyFsCardCrop = true
                        )
                    )
                )
                setShowSkipButton(false)
                setFinalButtonText("")
                setOnFinished { completeBuyGuide() }
                setOnSkipped { completeBuyGuide() }
            }
            buyGuideShowing = true
            buyGuideOverlay = overlay
            // Added to the decor view at full size so it covers the whole window, including the
            // target views it highlights.
            rootView.addView(
                overlay,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            overlay.bringToFront()
        }
    }

    /**
     * Shared by the finish and skip callbacks: it clears the showing state, detaches the overlay
     * and sends the guide record.
     */
    private fun completeBuyGuide() {
        buyGuideShowing = false
        val overlay = buyGuideOverlay
        buyGuideOverlay = null
        (overlay?.parent as? ViewGroup)?.removeView(overlay)
        reportGuideRecord(BUY_GUIDE_LOG_TYPE)
    }

    /**
     * The one-argument call resolves to a reportPackagePageDuration(Long) outside this class, not
     * to the zero-argument member. Any error is caught and logged.
     */
    private suspend fun sendPackagePageDuration(durationSeconds: Long) {
        runCatching {
            reportPackagePageDuration(durationSeconds)
        }.onFailure {
            Log.e("BuyFragment", "package page duration failed", it)
        }
    }

    private fun reportGuideRecord(logType: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            sendGuideRecord(logType)
        }
    }

    private suspend fun sendGuideRecord(logType: Int) {
        runCatching {
            // Fully qualified because the member reportGuideRecord(Int) has the same signature and
            // an unqualified call would call itself.
            com.belvetec.ang.ui.fragments.reportGuideRecord(logType)
        }.onFailure {
            Log.e("BuyFragment", "guide record failed", it)
        }
    }

    /**
     * Each card passes its fixed index. The device buttons re-check their bounds on every click,
     * because a stale enabled state cannot push deviceCount past the plan limits.
     */
    private fun setupListeners() {
        tabSvipTouch.setOnClickListener { switchLevel(Level.SVIP) }
        tabVipTouch.setOnClickListener { switchLevel(Level.VIP) }
        planMonthly.root.setOnClickListener { selectPlan(0) }
        planQuarterly.root.setOnClickListener { selectPlan(1) }
        planYearly.root.setOnClickListener { selectPlan(2) }
        // The lower bound is the plan's deviceNum. For example, with deviceNum 2, a count of 3
        // drops to 2 and then stops. renderCouponMatch runs because the base amount, and so coupon
        // eligibility, changes.
        btnDeviceMinus.setOnClickListener {
            val plan = currentSelectedPlan()
            val minDeviceCount = plan?.deviceNum ?: DEFAULT_DEVICE_COUNT
            if (deviceCount > minDeviceCount) {
                deviceCount -= 1
                renderCouponMatch()
            }
        }
        // The upper bound is maxDeviceNum, and there is none when no plan is selected.
        btnDevicePlus.setOnClickListener {
            val plan = currentSelectedPlan()
            val maxDeviceCount = plan?.maxDeviceNum ?: Int.MAX_VALUE
            if (deviceCount < maxDeviceCount) {
                deviceCount += 1
                renderCouponMatch()
            }
        }
        // Sends the base amount including extra devices, the plan id (0 when none) and whether
        // only direct coupons may be picked, which is true on the upgrade path.
        buyCouponRow.setOnClickListener {
            val plan = currentPlans().getOrNull(selectedPlanIndex)
            val intent = Intent(requireContext(), CouponSelectActivity::class.java).apply {
                putExtra("plan_price", plan?.let { currentCouponBaseAmount(it) } ?: 0.0)
                putExtra("plan_id", plan?.id ?: 0)
                putExtra("direct_coupon_only", shouldShowVipUpgradeNotice())
            }
            couponSelectLauncher.launch(intent)
        }
        // Does nothing without a plan. The click is reported first, then either the upgrade dialog
        // or pay confirmation opens.
        btnBuyAction.setOnClickListener {
            val plan = currentPlans().getOrNull(selectedPlanIndex) ?: return@setOnClickListener
            recordBuyButtonClick(plan)
            if (shouldShowVipUpgradeNotice()) {
                showVipUpgradeNoticeDialog(plan)
            } else {
                openPayConfirm(plan)
            }
        }
    }

    /**
     * The reported amount matches what would be charged on each path: the upgrade expected price
     * or the normal pay amount with matchedCoupon. It runs on the IO dispatcher in the fragment's
     * lifecycleScope, not the view's.
     */
    private fun recordBuyButtonClick(plan: Plan) {
        val price = if (shouldShowVipUpgradeNotice()) {
            calculateVipUpgradeCost(plan).expectedPrice
        } else {
            calculatePayAmount(plan, matchedCoupon)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            sendBuyButtonClick(plan, price)
        }
    }

    private suspend fun sendBuyButtonClick(plan: Plan, price: Double) {
        try {
            // The named arguments select a two-parameter recordBuyButtonClick, not this class's
            // one-parameter member.
            recordBuyButtonClick(
                plan = plan,
                amount = price
            )
        } catch (error: Throwable) {
            Log.e("BuyFragment", "buy button click failed", error)
        }
    }

    /**
     * True only when the stored paid level equals VIP_LEVEL and the SVIP tab is selected.
     */
    private fun shouldShowVipUpgradeNotice(): Boolean {
        return ApiStorage.getUserPaidVipLevel() == VIP_LEVEL && currentLevel == Level.SVIP
    }

    /**
     * Dialog width is the screen width minus 60 dp, at least 1 px; at 1080 px and density 3 that
     * is 900 px. The layout is set again on show because the window size can be reset when it
     * appears. The close icon is hidden, so the user dismisses it with back or an outside touch.
     */
    private fun showVipUpgradeNoticeDialog(plan: Plan) {
        val context = context ?: return
        val dialog = Dialog(context, R.style.VipSvipNoticeDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val content = layoutInflater.inflate(R.layout.dialog_vip_svip_notice, null)
        val dialogSideMarginPx = (60 * resources.displayMetrics.density).toInt()
        val dialogWidth = (resources.displayMetrics.widthPixels - dialogSideMarginPx)
            .coerceAtLeast(1)
        content.layoutParams = ViewGroup.LayoutParams(
            dialogWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.setContentView(content)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // The cost is taken once when the dialog is built, and confirm pays exactly this amount.
        val upgradeCost = bindVipUpgradeNoticeCost(content, plan)
        content.findViewById<TextView>(R.id.btnVipSvipNoticeConfirm).setOnClickListener {
            dialog.dismiss()
            openPayConfirm(plan, upgradeCost.expectedPrice)
        }
        content.findViewById<ImageView>(R.id.btnVipSvipNoticeClose).visibility = View.GONE
        dialog.setOnShowListener {
            dialog.window?.apply {
                setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }
        }
        dialog.show()
    }

    /**
     * Fills the diff, plan and expected-price lines; the coupon part is added only when a direct
     * coupon gave a positive discount.
     */
    private fun bindVipUpgradeNoticeCost(content: View, plan: Plan): UpgradeCost {
        val cost = calculateVipUpgradeCost(plan)
        content.findViewById<TextView>(R.id.tvVipSvipDiffPrice).text =
            "VIP 剩余时长升级差价：¥${formatMoney(cost.diffPrice)}"
        content.findViewById<TextView>(R.id.tvVipSvipPlanPrice).text =
            "" + formatUpgradePlanPrice(cost)
        val couponText = if (cost.couponDiscount > 0) {
            "${formatMoney(cost.couponDiscount)}"
        } else {
            ""
        }
        content.findViewById<TextView>(R.id.tvVipSvipExpectedPrice).text =
            "${formatMoney(cost.expectedPrice)}$couponText"
        return cost
    }

    /**
     * Example: 30 remaining days, VIP daily 0.5 and SVIP daily 0.8 give a diff of 9.0. A plan at
     * 30 with planDeviceNum 2, deviceCount 3 and devicePrice 5 adds 5, so the base is 44. A direct
     * coupon worth 10 then makes the expected price 34. Each part is rounded to cents before it is
     * summed.
     */
    private fun calculateVipUpgradeCost(plan: Plan): UpgradeCost {
        val remainingDays = calculateVipRemainingDays()
        val vipDailyPrice = lowestPackageDailyPrice(vipPlans)
        val svipDailyPrice = lowestPackageDailyPrice(svipPlans)
        val diffPrice = ((svipDailyPrice - vipDailyPrice) * remainingDays)
            .coerceAtLeast(0.0)
            .roundMoney()
        val planBasePrice = plan.price.roundMoney()
        val extraDevicePrice = (deviceCount - plan.planDeviceNum)
            .coerceAtLeast(0)
            .times(plan.devicePrice)
            .roundMoney()
        val baseAmount = (diffPrice + planBasePrice + extraDevicePrice).roundMoney()
        // Only a direct-type matched coupon counts here, and its discount is taken from the whole
        // upgrade base rather than from the plan price alone.
        val directCoupon = matchedCoupon?.takeIf { it.useType == DIRECT_COUPON_TYPE }
        val couponDiscount = (directCoupon?.let { discountAmount(it, baseAmount) } ?: 0.0)
            .roundMoney()
        return UpgradeCost(
            diffPrice = diffPrice,
            planPrice = planBasePrice,
            extraDevicePrice = extraDevicePrice,
            couponDiscount = couponDiscount,
            expectedPrice = (baseAmount - couponDiscount).coerceAtLeast(0.0).roundMoney()
        )
    }

    /**
     * The extra-device price is appended only when it is positive.
     */
    private fun formatUpgradePlanPrice(cost: UpgradeCost): String {
        return buildString {
            append(formatMoney(cost.planPrice))
            if (cost.extraDevicePrice > 0.0) {
                append("")
                append(formatMoney(cost.extraDevicePrice))
            }
        }
    }

    /**
     * Expiry values are seconds and are turned into milliseconds. A started day counts as whole,
     * so 1.5 days left gives 2. Days still covered by an SVIP trial are subtracted: 10 paid days
     * minus 3 trial days is 7, never below 0.
     */
    private fun calculateVipRemainingDays(): Int {
        val expiredAt = ApiStorage.getUserPaidExpiredAt()
        if (expiredAt <= 0L) return 0
        val remainMillis = expiredAt * 1000L - System.currentTimeMillis()
        if (remainMillis <= 0L) return 0
        val remainDays = (remainMillis / TimeUnit.DAYS.toMillis(1)).toInt() + 1
        val trialExpiredAt = ApiStorage.getUserTrialExpiredAt()
        val trialRemainDays = if (
            ApiStorage.getUserTrialVipLevel() == SVIP_LEVEL &&
            trialExpiredAt > 0L
        ) {
            val trialRemainMillis = trialExpiredAt * 1000L - System.currentTimeMillis()
            if (trialRemainMillis > 0L) {
                (trialRemainMillis / TimeUnit.DAYS.toMillis(1)).toInt() + 1
            } else {
                0
            }
        } else {
            0
        }
        return (remainDays - trialRemainDays).coerceAtLeast(0)
    }

    /**
     * Takes the plan with the smallest total price, not the smallest per-day rate, and returns
     * that plan's per-day rate. With 30 over 30 days and 300 over 365 days it picks 30 and returns
     * 1.0. Plans with zero days or price are skipped, and an empty list gives 0.0.
     */
    private fun lowestPackageDailyPrice(plans: List<Plan>): Double {
        return plans
            .filter { it.days > 0 && it.price > 0.0 }
            .minByOrNull { it.price }
            ?.let { (it.price / it.days).roundMoney() }
            ?: 0.0
    }

    /**
     * overridePrice carries the upgrade price. Without it, the normal amount with matchedCoupon is
     * sent. coupon_id is added only for a positive id.
     */
    private fun openPayConfirm(
        plan: Plan,
        overridePrice: Double? = null
    ) {
        val intent = Intent(requireContext(), PayConfirmActivity::class.java).apply {
            putExtra("plan_id", plan.id)
            putExtra("plan_name", plan.name)
            putExtra("plan_price", overridePrice ?: calculatePayAmount(plan, matchedCoupon))
            putExtra("plan_level", currentLevel.name)
            putExtra("device_num", deviceCount)
            matchedCoupon?.id?.takeIf { it > 0 }?.let { putExtra("coupon_id", it) }
        }
        startActivity(intent)
    }

    /**
     * Switching to the same tier does nothing. A new tier starts on the first plan with no chosen
     * coupon and the device count reset to that plan's minimum.
     */
    private fun switchLevel(level: Level) {
        if (currentLevel == level) return
        currentLevel = level
        selectedPlanIndex = 0
        selectedCoupon = null
        resetDeviceCountForSelectedPlan()
        renderPlans()
        renderCouponMatch()
    }

    /**
     * Same reset as switchLevel but within one tier; the device count goes back to the new plan's
     * minimum.
     */
    private fun selectPlan(index: Int) {
        if (selectedPlanIndex == index) return
        selectedPlanIndex = index
        selectedCoupon = null
        resetDeviceCountForSelectedPlan()
        renderPlans()
        renderCouponMatch()
    }

    /**
     * Two independent coroutines that may finish in either order; each re-renders on its own.
     */
    private fun refreshBuyData() {
        fetchRechargePlans()
        fetchCoupons()
    }

    /**
     * A non-200 code or a data field that is not an object leaves the current plans untouched. A
     * response identical to the cached string is skipped when plans exist, because re-parsing
     * would reset the index clamp and the device count. New data is stored both in memory and in
     * ApiStorage.
     */
    private fun fetchRechargePlans() {
        viewLifecycleOwner.lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                fetchRechargePlansResponse()
            }
            if (response.code != 200) return@launch
            val data = response.data?.takeIf { it.isJsonObject }?.asJsonObject ?: return@launch
            val rechargeCache = data.toString()
            if (rechargeCache == tempRechargeListCache &&
                (vipPlans.isNotEmpty() || svipPlans.isNotEmpty())
            ) {
                return@launch
            }
            tempRechargeListCache = rechargeCache
            ApiStorage.setRechargeListCache(rechargeCache)
            parseRechargeData(data)
            applyPendingExternalSelection()
            renderPlans()
            renderCouponMatch()
        }
    }

    /**
     * Unlike plans, data that is not an object becomes an empty cache and an empty coupon list,
     * which clears the coupons. An identical response is skipped only while the list is non-empty.
     * Coupon data is kept only in memory.
     */
    private fun fetchCoupons() {
        viewLifecycleOwner.lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                fetchCouponsResponse()
            }
            if (response.code != 200) return@launch
            val data = response.data?.takeIf { it.isJsonObject }?.asJsonObject
            val couponCache = data?.toString().orEmpty()
            if (couponCache == tempCouponListCache && coupons.isNotEmpty()) {
                return@launch
            }
            tempCouponListCache = couponCache
            coupons = parseCouponList(data)
            renderCouponMatch()
        }
    }

    /**
     * Prefers the in-memory string, which survives fragment recreation in the same process, then
     * the persisted one. A parse failure gives false. It returns true only when at least one tier
     * has plans.
     */
    private fun loadRechargeCache(): Boolean {
        val cacheString = tempRechargeListCache?.takeIf { it.isNotBlank() }
            ?: ApiStorage.getRechargeListCache().orEmpty()
        if (cacheString.isBlank()) return false
        val cache = runCatching {
            JsonParser.parseString(cacheString).asJsonObject
        }.getOrNull() ?: return false
        tempRechargeListCache = cacheString
        parseRechargeData(cache)
        applyPendingExternalSelection()
        return vipPlans.isNotEmpty() || svipPlans.isNotEmpty()
    }

    /**
     * Reads only the in-memory cache, so a new process shows no coupons until fetchCoupons
     * returns.
     */
    private fun loadCouponCache() {
        val couponCacheString = tempCouponListCache.orEmpty()
        if (couponCacheString.isBlank()) return
        val cache = runCatching {
            JsonParser.parseString(couponCacheString).asJsonObject
        }.getOrNull() ?: return
        coupons = parseCouponList(cache)
        renderCouponMatch()
    }

    /**
     * Needs both pending values. The plan id is searched in the VIP list first, then the SVIP
     * list. If neither has it, everything stays pending for later data.
     */
    private fun applyPendingExternalSelection() {
        val planId = pendingPlanId ?: return
        val coupon = pendingCoupon ?: return
        val vipIndex = vipPlans.indexOfFirst { it.id == planId }
        val svipIndex = svipPlans.indexOfFirst { it.id == planId }
        when {
            vipIndex >= 0 -> {
                currentLevel = Level.VIP
                selectedPlanIndex = vipIndex
            }
            svipIndex >= 0 -> {
                currentLevel = Level.SVIP
                selectedPlanIndex = svipIndex
            }
            else -> return
        }
        selectedCoupon = coupon
        // The whole coupon list is replaced by the staged coupon, so auto-matching can pick
        // nothing else.
        coupons = listOf(coupon)
        resetDeviceCountForSelectedPlan()
        pendingPlanId = null
        pendingCoupon = null
    }

    /**
     * Replaces both lists, switches to the other tier when the current one is empty but the other
     * is not, and clamps the index. Each accepted refresh also sets deviceCount back to the
     * selected plan's minimum.
     */
    private fun parseRechargeData(data: JsonObject) {
        val newVipPlans = parsePlans(data.getAsJsonArray("vip_list"))
        val newSvipPlans = parsePlans(data.getAsJsonArray("svip_list"))
        vipPlans = newVipPlans
        svipPlans = newSvipPlans
        if (currentLevel == Level.SVIP && svipPlans.isEmpty() && vipPlans.isNotEmpty()) {
            currentLevel = Level.VIP
        } else if (currentLevel == Level.VIP && vipPlans.isEmpty() && svipPlans.isNotEmpty()) {
            currentLevel = Level.SVIP
        }
        // An index of 2 with two plans becomes 1; with no plans lastIndex is -1, so the index
        // becomes 0.
        selectedPlanIndex = selectedPlanIndex.coerceAtMost(currentPlans().lastIndex.coerceAtLeast(0))
        resetDeviceCountForSelectedPlan()
    }

    /**
     * Non-object entries and entries without an id or name are dropped. The read helpers turn any
     * other missing or unreadable field into 0 or an empty value.
     */
    private fun parsePlans(array: JsonArray?): List<Plan> {
        if (array == null) return emptyList()
        return array.mapNotNull { element ->
            val json = element.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
            val id = json.get("")?.takeIf { !it.isJsonNull }?.asInt ?: return@mapNotNull null
            val name = json.get("name")?.takeIf { !it.isJsonNull }?.asString ?: return@mapNotNull null
            // The snake_case key is used when it is positive; otherwise the camelCase key is used,
            // which may also be 0.
            val originalPrice = json.readDouble("original_price")
                .takeIf { it > 0.0 }
                ?: json.readDouble("originalPrice")
            // Device fields fall back through several keys. The minimum is min_device_num, then
            // device_num, then DEFAULT_DEVICE_COUNT. The included count also tries
            // base_device_num. The maximum is max_device_num, or else the included count, read
            // without base_device_num, plus max_extra_device_num. For example, device_num 2 and
            // max_extra_device_num 3 give a maximum of 5.
            Plan(
                id = id,
                name = name,
                originalPrice = originalPrice,
                price = json.readDouble("price"),
                days = json.readInt("days"),
                deductPrice = json.readDouble("deduct_price"),
                recommend = json.readInt("recommend") == 1,
                introduce = json.get("introduce")?.takeIf { !it.isJsonNull }?.asString,
                content = json.get("content")?.takeIf { !it.isJsonNull }?.asString,
                deviceNum = json.readInt("min_device_num").takeIf { it > 0 }
                    ?: json.readInt("device_num").takeIf { it > 0 }
                    ?: DEFAULT_DEVICE_COUNT,
                planDeviceNum = json.readInt("plan_device_num").takeIf { it > 0 }
                    ?: json.readInt("base_device_num").takeIf { it > 0 }
                    ?: json.readInt("device_num").takeIf { it > 0 }
                    ?: DEFAULT_DEVICE_COUNT,
                maxDeviceNum = json.readInt("max_device_num").takeIf { it > 0 }
                    ?: (
                        (
                            json.readInt("plan_device_num").takeIf { it > 0 }
                                ?: json.readInt("device_num").takeIf { it > 0 }
                                ?: DEFAULT_DEVICE_COUNT
                            ) + json.readInt("max_extra_device_num").coerceAtLeast(0)
                        ),
                devicePrice = json.readDouble("device_price")
            )
        }
    }

    /**
     * Only the first three plans get cards. A card without a plan is made INVISIBLE so the row
     * keeps its layout space. The final price text comes from the renderSelectedPrice call inside
     * renderCouponMatch, after matchedCoupon is updated.
     */
    private fun renderPlans() {
        renderTabs()
        val plans = currentPlans()
        if (plans.isEmpty()) {
            renderEmpty()
            return
        }
        selectedPlanIndex = selectedPlanIndex.coerceAtMost(plans.lastIndex)
        listOf(planMonthly, planQuarterly, planYearly).forEachIndexed { index, views ->
            val plan = plans.getOrNull(index)
            if (plan == null) {
                views.root.visibility = View.INVISIBLE
            } else {
                views.root.visibility = View.VISIBLE
                bindPlan(views, plan, index == selectedPlanIndex)
            }
        }
        val selectedPlan = plans[selectedPlanIndex]
        tvBuyActionLabel.text = selectedPlan.name
        tvBuyActionCurrency.text = ""
        renderSelectedPrice()
        renderCouponMatch()
    }

    /**
     * Also raises deviceCount to the plan minimum through renderDeviceCount before the price is
     * computed.
     */
    private fun renderSelectedPrice() {
        val plan = currentSelectedPlan()
        renderDeviceCount(plan)
        tvBuyActionPrice.text = formatPrice(calculatePayAmount(plan, matchedCoupon))
    }

    /**
     * deviceCount is raised when it is below the minimum but never lowered when it is above the
     * maximum. Each button is disabled and dimmed to 0.45 alpha at its bound; with no plan, plus
     * stays enabled.
     */
    private fun renderDeviceCount(plan: Plan? = currentSelectedPlan()) {
        val minDeviceCount = plan?.deviceNum ?: DEFAULT_DEVICE_COUNT
        val planDeviceNum = plan?.planDeviceNum ?: DEFAULT_DEVICE_COUNT
        if (deviceCount < minDeviceCount) {
            deviceCount = minDeviceCount
        }
        tvDeviceCount.text = deviceCount.toString()
        tvDeviceTitle.text = "" + minDeviceCount + ""
        tvDeviceDesc.text = "" + formatPrice(plan?.devicePrice ?: 0.0) + "元，可以多设备使用"
        tvDeviceTitle.text = "" + planDeviceNum + ""
        val canMinus = deviceCount > minDeviceCount
        btnDeviceMinus.alpha = if (canMinus) 1f else 0.45f
        btnDeviceMinus.isEnabled = canMinus
        val canPlus = plan == null || deviceCount < plan.maxDeviceNum
        btnDevicePlus.alpha = if (canPlus) 1f else 0.45f
        btnDevicePlus.isEnabled = canPlus
    }

    /**
     * Exactly one tier image is active and one indicator visible, chosen by currentLevel.
     */
    private fun renderTabs() {
        val isSvip = currentLevel == Level.SVIP
        tabSvip.setImageResource(if (isSvip) R.drawable.svip_act else R.drawable.svip_inact)
        tabVip.setImageResource(if (isSvip) R.drawable.vip_inact else R.drawable.vip_act)
        tabSvipIndicator.visibility = if (isSvip) View.VISIBLE else View.INVISIBLE
        tabVipIndicator.visibility = if (isSvip) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Hides all cards and shows 0. renderCouponMatch with no plan clears matchedCoupon.
     */
    private fun renderEmpty() {
        listOf(planMonthly, planQuarterly, planYearly).forEach { views ->
            views.root.visibility = View.INVISIBLE
        }
        tvBuyActionLabel.text = ""
        tvBuyActionCurrency.text = ""
        tvBuyActionPrice.text = "0"
        renderDeviceCount(null)
        renderCouponMatch()
    }

    /**
     * Card views are reused across plans and tiers, so every style and flag is set explicitly on
     * each bind rather than only when it changes.
     */
    private fun bindPlan(views: PlanViews, plan: Plan, selected: Boolean) {
        applyPlanState(views, selected)
        views.title.text = plan.name
        views.title.setTypeface(null, Typeface.BOLD)
        views.currency.text = ""
        views.price.text = formatPrice(plan.price)
        views.currency.setTypeface(null, Typeface.BOLD)
        views.price.setTypeface(null, Typeface.BOLD)

        val originalText = buildOriginalPriceText(plan)
        views.gift?.apply {
            setTypeface(null, Typeface.NORMAL)
            // The strike-through flag is cleared when there is no original price, so it does not
            // carry over from a previous plan.
            paintFlags = if (originalText.isBlank()) {
                paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            } else {
                paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            // A single space with INVISIBLE keeps the line's height, so the cards stay aligned.
            text = if (originalText.isBlank()) " " else originalText
            visibility = if (originalText.isBlank()) View.INVISIBLE else View.VISIBLE
        }

        val descText = buildDescText(plan)
        views.desc?.apply {
            text = descText.ifBlank { " " }
            setTypeface(null, Typeface.BOLD)
            visibility = if (descText.isNotBlank()) View.VISIBLE else View.INVISIBLE
        }
        views.recommend?.apply {
            setTypeface(null, Typeface.BOLD)
            visibility = if (plan.recommend) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns an empty string when the original price is 0 or less, which hides the gift line in
     * bindPlan.
     */
    private fun buildOriginalPriceText(plan: Plan): String {
        return if (plan.originalPrice > 0.0) {
            "" + formatPrice(plan.originalPrice)
        } else {
            ""
        }
    }

    /**
     * Uses the plan's content field, and an empty string when it is null or blank.
     */
    private fun buildDescText(plan: Plan): String {
        val content = plan.content
        return if (!content.isNullOrBlank()) {
            content
        } else {
            ""
        }
    }

    /**
     * The selected card uses the buy_card_1 background with white title and price; other cards use
     * buy_card_2 with dark grey text.
     */
    private fun applyPlanState(views: PlanViews, selected: Boolean) {
        views.background.setImageResource(if (selected) R.drawable.buy_card_1 else R.drawable.buy_card_2)
        val primaryColor = if (selected) Color.WHITE else Color.rgb(51, 51, 51)
        val secondaryColor = if (selected) BUY_SELECTED_SECONDARY_COLOR else BUY_CURRENCY_COLOR
        val descColor = if (selected) BUY_SELECTED_GIFT_COLOR else BUY_DESC_COLOR
        views.title.setTextColor(primaryColor)
        views.currency.setTextColor(primaryColor)
        views.price.setTextColor(primaryColor)
        views.gift?.setTextColor(secondaryColor)
        views.desc?.setTextColor(descColor)
    }

    private fun currentPlans(): List<Plan> {
        return if (currentLevel == Level.SVIP) svipPlans else vipPlans
    }

    /**
     * Null when the tier has no plans or the index is out of range.
     */
    private fun currentSelectedPlan(): Plan? {
        return currentPlans().getOrNull(selectedPlanIndex)
    }

    /**
     * Uses the selected plan's minimum, or DEFAULT_DEVICE_COUNT when there is no plan.
     */
    private fun resetDeviceCountForSelectedPlan() {
        deviceCount = currentSelectedPlan()?.deviceNum ?: DEFAULT_DEVICE_COUNT
    }

    /**
     * Eligibility and discounts use the base amount including extra devices. A usable chosen
     * coupon wins. Otherwise the coupon with the largest discount is picked, and on a tie the
     * first in the list. On a base of 50, a flat 10 loses to a type-2 coupon of 7, which saves 15.
     */
    private fun renderCouponMatch() {
        val selected = currentPlans().getOrNull(selectedPlanIndex)
        val baseAmount = selected?.let { currentCouponBaseAmount(it) } ?: 0.0
        var coupon = selectedCoupon?.takeIf {
            selected != null && isUsableFor(it, selected, baseAmount)
        }
        if (selected == null) {
            coupon = null
        } else if (coupon == null) {
            coupon = coupons
                .asSequence()
                .filter { isUsableFor(it, selected, baseAmount) }
                .maxByOrNull { discountAmount(it, baseAmount) }
        }
        matchedCoupon = coupon
        // A coupon can stay in matchedCoupon while the base is 0, but the row then shows no
        // coupon, and the discount clamp in discountAmount makes it worth 0.
        if (coupon == null || baseAmount <= 0.0) {
            tvCouponName.text = "暂无可用优惠券"
            tvCouponName.setTextColor(COUPON_EMPTY_COLOR)
            tvCouponDeduct.visibility = View.GONE
            tvCouponUnit.visibility = View.GONE
        } else {
            tvCouponName.text = coupon.name
            tvCouponName.setTextColor(COUPON_NAME_COLOR)
            val deductAmount = discountAmount(coupon, baseAmount)
            tvCouponDeduct.text = "-${formatPrice(deductAmount)}"
            tvCouponDeduct.visibility = View.VISIBLE
            tvCouponUnit.visibility = View.VISIBLE
        }
        renderSelectedPrice()
    }

    /**
     * The list is read from data.list, or else from data.data.list. A use_type of 0 or a missing
     * one is treated as DIRECT_COUPON_TYPE.
     */
    private fun parseCouponList(data: JsonObject?): List<CouponItem> {
        if (data == null) return emptyList()
        val listElement = data.get("list")
            ?: data.get("data")?.takeIf { it.isJsonObject }?.asJsonObject?.get("list")
        val array = listElement?.takeIf { it.isJsonArray }?.asJsonArray ?: return emptyList()
        return array.mapNotNull { element ->
            val json = element.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
            CouponItem(
                id = json.readInt(""),
                name = json.readString("name").ifBlank { "" },
                value = json.readDouble("value"),
                ruleValue = json.readDouble("rule_value"),
                useType = json.readInt("use_type").let { if (it == 0) DIRECT_COUPON_TYPE else it },
                planIds = json.readIntSet("plan_ids")
            )
        }
    }

    /**
     * On the upgrade path, only direct coupons qualify. An empty planIds set means any plan. The
     * threshold is compared with the base including devices, so ruleValue 100 rejects a base of
     * 99.9.
     */
    private fun isUsableFor(
        coupon: CouponItem,
        plan: Plan,
        couponBaseAmount: Double
    ): Boolean {
        if (shouldShowVipUpgradeNotice() && coupon.useType != DIRECT_COUPON_TYPE) {
            return false
        }
        return (coupon.planIds.isEmpty() || coupon.planIds.contains(plan.id)) &&
            couponBaseAmount >= coupon.ruleValue
    }

    private fun discountAmount(coupon: CouponItem, planPrice: Double): Double {
        // 使用类型 2 为折扣券，value 为折数
        val discount = if (coupon.useType == 2) {
            planPrice * (10.0 - coupon.value) / 10.0
        } else {
            coupon.value
        }
        // The result stays between 0 and the base: a flat 60 on a base of 50 gives 50, and a
        // type-2 value of 8 on 50 gives 10.
        return discount.coerceAtLeast(0.0).coerceAtMost(planPrice)
    }

    /**
     * No plan means 0.0. Unlike the upgrade path, this amount is not rounded to cents.
     */
    private fun calculatePayAmount(plan: Plan?, coupon: CouponItem?): Double {
        if (plan == null) return 0.0
        val baseAmount = currentCouponBaseAmount(plan)
        val discount = coupon?.let { discountAmount(it, baseAmount) } ?: 0.0
        return (baseAmount - discount).coerceAtLeast(0.0)
    }

    /**
     * Devices above planDeviceNum are charged at devicePrice: a price of 30 with 2 included, 4
     * devices and devicePrice 5 gives 40.
     */
    private fun currentCouponBaseAmount(plan: Plan): Double {
        val extraDeviceCount = (deviceCount - plan.planDeviceNum).coerceAtLeast(0)
        return plan.price + extraDeviceCount * plan.devicePrice
    }

    /**
     * Whole values print without decimals, for example 30.0 as "30". Other values go through
     * String.format with the default locale, then trailing zeros and a trailing dot are trimmed.
     */
    private fun formatPrice(value: Double): String {
        val intValue = value.toInt()
        return if (value == intValue.toDouble()) {
            intValue.toString()
        } else {
            String.format(Locale.getDefault(), "", value)
                .trimEnd('0')
                .trimEnd('.')
        }
    }

    /**
     * Rounds to cents before formatting, then trims trailing zeros and a trailing dot.
     */
    private fun formatMoney(value: Double): String {
        return String.format(Locale.getDefault(), "", value.roundMoney())
            .trimEnd('0')
            .trimEnd('.')
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal text, so 2.675 becomes 2.68 under
     * HALF_UP instead of drifting from binary error.
     */
    private fun Double.roundMoney(): Double {
        return BigDecimal.valueOf(this)
            .setScale(2, RoundingMode.HALF_UP)
            .toDouble()
    }

    /**
     * A missing, null or unreadable value gives an empty string.
     */
    private fun JsonObject.readString(key: String): String {
        val element = get(key) ?: return ""
        return element.takeIf { !it.isJsonNull }?.let { runCatching { it.asString }.getOrDefault("") }.orEmpty()
    }

    /**
     * Accepts numbers or numeric strings. A missing, null or unreadable value gives 0.0, so an
     * absent field looks the same as zero.
     */
    private fun JsonObject.readDouble(key: String): Double {
        val element = get(key) ?: return 0.0
        return element.takeIf { !it.isJsonNull }
            ?.let { runCatching { it.asDouble }.recoverCatching { _ -> it.asString.toDouble() }.getOrDefault(0.0) }
            ?: 0.0
    }

    /**
     * Same rules as readDouble: a value that cannot be read as an integer gives 0.
     */
    private fun JsonObject.readInt(key: String): Int {
        val element = get(key) ?: return 0
        return element.takeIf { !it.isJsonNull }
            ?.let { runCatching { it.asInt }.recoverCatching { _ -> it.asString.toInt() }.getOrDefault(0) }
            ?: 0
    }

    /**
     * Accepts a JSON array or a comma-separated string. Entries that are not numbers, or are 0 or
     * below, are dropped, so "3, 5,x,0" gives {3, 5}.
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
        return runCatching { element.asString }
            .getOrDefault("")
            .trim()
            .split(',')
            .mapNotNull { it.trim().toIntOrNull() }
            .filter { it > 0 }
            .toSet()
    }

    /**
     * Views of one plan card. gift, desc and recommend are nullable, and bindPlan skips each one
     * that is null.
     */
    private data class PlanViews(
        val root: View,
        val background: ImageView,
        val title: TextView,
        val gift: TextView?,
        val currency: TextView,
        val price: TextView,
        val desc: TextView?,
        val recommend: TextView?
    )

    /**
     * deviceNum is the lowest selectable device count, planDeviceNum the count included in price,
     * maxDeviceNum the highest selectable count and devicePrice the charge per extra device. days
     * is used for per-day rates.
     */
    internal data class Plan(
        val id: Int,
        val name: String,
        val originalPrice: Double,
        val price: Double,
        val days: Int,
        val deductPrice: Double,
        val recommend: Boolean,
        val introduce: String?,
        val content: String?,
        val deviceNum: Int,
        val planDeviceNum: Int,
        val maxDeviceNum: Int,
        val devicePrice: Double
    )

    /**
     * Every field is rounded to cents. expectedPrice is diff plus plan plus extra devices minus
     * the coupon discount, never below 0.
     */
    private data class UpgradeCost(
        val diffPrice: Double,
        val planPrice: Double,
        val extraDevicePrice: Double,
        val couponDiscount: Double,
        val expectedPrice: Double
    )

    /**
     * useType 2 makes value a discount rate in tenths; other types subtract value as a flat
     * amount. ruleValue is the lowest base amount that qualifies, and an empty planIds set fits
     * any plan.
     */
    internal data class CouponItem(
        val id: Int,
        val name: String,
        val value: Double,
        val ruleValue: Double,
        val useType: Int,
        val planIds: Set<Int>
    )

    /**
     * The level constants are compared with the numbers stored by ApiStorage for paid and trial
     * membership.
     */
    private companion object {
        const val DEFAULT_DEVICE_COUNT = 1
        const val SVIP_LEVEL = 2
        const val VIP_LEVEL = 1
        const val DIRECT_COUPON_TYPE = 1
        const val STATUS_UNUSED = 1
        const val BUY_GUIDE_LOG_TYPE = 3
        val BUY_SELECTED_SECONDARY_COLOR = Color.argb(217, 255, 250, 255)
        val BUY_SELECTED_GIFT_COLOR = Color.rgb(228, 255, 249)
        val BUY_CURRENCY_COLOR = Color.rgb(105, 105, 105)
        val BUY_DESC_COLOR = Color.rgb(51, 51, 51)
        val COUPON_NAME_COLOR = Color.rgb(2, 157, 114)
        val COUPON_EMPTY_COLOR = Color.rgb(153, 153, 153)
        // 当前购买页面上一次有效刷新的数据，在当前应用会话内复用。
        private var tempRechargeListCache: String? = null
        /**
         * Unlike the plan cache, this one is never written to ApiStorage.
         */
        private var tempCouponListCache: String? = null
    }
}
