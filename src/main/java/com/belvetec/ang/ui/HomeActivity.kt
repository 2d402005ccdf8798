/*
 * Hosts four tabs ("home", "buy", "share", "me") in one container and switches between them by
 * hiding the current fragment and then showing or adding the target in a single immediate
 * transaction. Each switch also updates the bottom bar and the system-bar style. The starting tab
 * comes from an intent extra and defaults to "home" on first creation, and later intents can
 * change the tab and hand coupon or plan data to the buy fragment. After layout, a system notice
 * dialog may appear, and the guide callbacks control when. Whenever the notice is skipped or
 * dismissed, the home fragment is told through a posted call that the dialog slot is free.
 */
package com.belvetec.ang.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.belvetec.ang.R
import com.belvetec.ang.databinding.ActivityHomeBinding
import com.belvetec.ang.network.ApiStorage
import com.belvetec.ang.ui.fragments.BuyFragment
import com.belvetec.ang.ui.fragments.HomeFragment
import com.belvetec.ang.ui.fragments.MeFragment
import com.belvetec.ang.ui.fragments.ShareFragment

class HomeActivity : AppCompatActivity() {

    companion object {
        /**
         * Its value is expected to be one of the four tab tags that replaceFragment matches.
         */
        const val EXTRA_TARGET_TAB = "target_tab"
        /**
         * The buy extras are not read here; the whole intent is passed to
         * buyFragment.applyExternalSelection when the target tab is "buy".
         */
        const val EXTRA_BUY_PLAN_ID = "buy_plan_id"
        const val EXTRA_BUY_COUPON_ID = "buy_coupon_id"
        const val EXTRA_BUY_COUPON_NAME = "buy_coupon_name"
        const val EXTRA_BUY_COUPON_VALUE = "buy_coupon_value"
        const val EXTRA_BUY_COUPON_USE_TYPE = "buy_coupon_use_type"
        const val EXTRA_BUY_COUPON_RULE_VALUE = "buy_coupon_rule_value"

        // 同一条公告最多展示3次。
        private const val SYSTEM_NOTICE_MAX_SHOW_COUNT = 3
        /**
         * These live in the companion, so they outlast activity recreation within the same
         * process. A notice with a given key is therefore shown at most once per process, whatever
         * its stored count.
         */
        private var hasShownSystemNotice = false
        private var shownSystemNoticeKey: String? = null
    }

    private lateinit var binding: ActivityHomeBinding

    /** After recreation these are the fragments that the fragment manager restored, so calls reach the shown ones. */
    private val homeFragment by lazy { supportFragmentManager.findFragmentByTag("home") as? HomeFragment ?: HomeFragment() }
    private val buyFragment by lazy { supportFragmentManager.findFragmentByTag("buy") as? BuyFragment ?: BuyFragment() }
    private val shareFragment = ShareFragment()
    private val meFragment = MeFragment()

    /**
     * This starts empty; after recreation it is taken from the restored fragment that is not
     * hidden.
     */
    private var currentTag: String = ""
    /**
     * While this is true, showSystemNoticeOnce returns early and does not notify the home fragment
     * either.
     */
    private var guideFlowActive: Boolean = false
    /**
     * This is true from just before the dialog is built until its dismiss listener runs.
     */
    private var systemNoticeShowing: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is a base style applied before any tab exists; setStatusBarForTag later replaces it
        // per tab.
        UiSystemBars.applyNodeListStyle(window)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupBottomNav()

        // On a fresh start the tab comes from the intent, or "home". On recreation the fragment
        // manager has already restored the fragments and their hidden state, so only currentTag
        // and the bottom bar are resynced instead of adding the fragments again.
        if (savedInstanceState == null) {
            handleTargetIntent(intent, "home")
        } else {
            currentTag = supportFragmentManager.fragments.firstOrNull { !it.isHidden }?.tag.orEmpty()
            updateBottomNav(currentTag)
        }

        // Posting defers the notice until after the first layout pass and after the initial tab
        // transaction.
        binding.root.post {
            showSystemNoticeOnce()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // The default is null, so a new intent without a target tab leaves the current tab as it
        // is.
        handleTargetIntent(intent, null)
    }

    private fun handleTargetIntent(intent: Intent, defaultTarget: String?) {
        val target = intent.getStringExtra(EXTRA_TARGET_TAB) ?: defaultTarget ?: return
        replaceFragment(target)
        // This runs after replaceFragment has committed synchronously, so the buy fragment is
        // attached. It also runs when "buy" was already current and replaceFragment returned
        // early.
        if (target == "buy") {
            buyFragment.applyExternalSelection(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // The visible fragment's tag is preferred; currentTag is empty only when no tab was
        // restored.
        setStatusBarForTag(resolveVisibleTag() ?: currentTag)
    }

    private fun setupBottomNav() {
        binding.navHome.setOnClickListener { replaceFragment("home") }
        binding.navBuy.setOnClickListener { replaceFragment("buy") }
        binding.navShare.setOnClickListener { replaceFragment("share") }
        binding.navMe.setOnClickListener { replaceFragment("me") }
    }

    private fun replaceFragment(tag: String) {
        // On first launch currentTag is empty, so any tag passes this check. Tapping the active
        // tab does nothing.
        if (tag == currentTag) return

        val tx = supportFragmentManager.beginTransaction()
        // An empty currentTag matches no added fragment, so nothing is hidden on the first switch.
        val currentTagFragment = supportFragmentManager.findFragmentByTag(currentTag)
        if (currentTagFragment != null) {
            tx.hide(currentTagFragment)
        }

        val existing = supportFragmentManager.findFragmentByTag(tag)
        if (existing == null) {
            // A new instance is chosen only when no fragment with this tag is attached; after that
            // the same one is shown again.
            val fragment: Fragment = when (tag) {
                "home" -> homeFragment
                "buy" -> buyFragment
                "share" -> shareFragment
                "me" -> meFragment
                else -> homeFragment
            }
            tx.add(R.id.fragmentContainer, fragment, tag)
        } else {
            tx.show(existing)
        }

        // Committing synchronously lets resolveVisibleTag below see the new state, and the
        // allowing-state-loss form does not throw after the state has been saved.
        tx.commitNowAllowingStateLoss()
        currentTag = tag
        updateBottomNav(tag)
        // isVisible needs the fragment's view to be attached, so the requested tag is the fallback
        // when no fragment reports visible.
        setStatusBarForTag(resolveVisibleTag() ?: tag)
    }

    private fun updateBottomNav(tag: String) {
        val activeColor = Color.parseColor("#009D72")
        val inactiveColor = Color.parseColor("#969DAB")

        binding.navHomeChip.background = if (tag == "home") getDrawable(R.drawable.home_nav_chip_bg) else null
        binding.navBuyChip.background = if (tag == "buy") getDrawable(R.drawable.home_nav_chip_bg) else null
        binding.navShareChip.background = if (tag == "share") getDrawable(R.drawable.home_nav_chip_bg) else null
        binding.navMeChip.background = if (tag == "me") getDrawable(R.drawable.home_nav_chip_bg) else null

        binding.navHomeIcon.setImageResource(if (tag == "home") R.drawable.tabbar_home1 else R.drawable.tabbar_home2)
        binding.navBuyIcon.setImageResource(if (tag == "buy") R.drawable.tabbar_buy1 else R.drawable.tabbar_buy2)
        binding.navShareIcon.setImageResource(if (tag == "share") R.drawable.tabbar_share1 else R.drawable.tabbar_share2)
        binding.navMeIcon.setImageResource(if (tag == "me") R.drawable.tabbar_me1 else R.drawable.tabbar_me2)

        binding.navHomeLabel.setTextColor(if (tag == "home") activeColor else inactiveColor)
        binding.navBuyLabel.setTextColor(if (tag == "buy") activeColor else inactiveColor)
        binding.navShareLabel.setTextColor(if (tag == "share") activeColor else inactiveColor)
        binding.navMeLabel.setTextColor(if (tag == "me") activeColor else inactiveColor)
    }

    /**
     * Any tag other than "home" or "buy", including "share", "me" and an empty tag, gets the
     * node-list style.
     */
    private fun setStatusBarForTag(tag: String) {
        when (tag) {
            "home" -> UiSystemBars.applyHomeNavigationStyle(window)
            "buy" -> UiSystemBars.applyLightSurfaceStyle(window)
            else -> UiSystemBars.applyNodeListStyle(window)
        }
    }

    /**
     * The first visible fragment is taken in fragment-manager order; hide/show keeps at most one
     * tab visible through these switches.
     */
    private fun resolveVisibleTag(): String? {
        return supportFragmentManager.fragments
            .firstOrNull { it.isVisible }
            ?.tag
    }

    /**
     * The checks run in this order: guide shown, no guide flow active, non-blank notice, not
     * already shown this process for this key, and stored count under the limit. Every early exit
     * except the active guide flow still frees the dialog slot.
     */
    private fun showSystemNoticeOnce() {
        if (!ApiStorage.isHomeGuideShown) {
            notifyHomeDialogSlotAvailable()
            return
        }
        if (guideFlowActive) {
            return
        }
        val notice = ApiStorage.getSystemNotice()?.trim().orEmpty()
        if (notice.isBlank()) {
            notifyHomeDialogSlotAvailable()
            return
        }
        val noticeKey = ApiStorage.getSystemNoticeKey(notice)
        if (hasShownSystemNotice && shownSystemNoticeKey == noticeKey) {
            notifyHomeDialogSlotAvailable()
            return
        }
        if (!shouldShowSystemNotice(notice)) {
            notifyHomeDialogSlotAvailable()
            return
        }

        // The state is recorded when the dialog is shown, not when it is dismissed. For example, a
        // notice with a stored count of 2 passes 2 < 3, is shown, and its count becomes 3, so it
        // never shows again.
        hasShownSystemNotice = true
        shownSystemNoticeKey = noticeKey
        systemNoticeShowing = true
        ApiStorage.increaseSystemNoticeShownCount(noticeKey)

        val dialog = Dialog(this, R.style.AndroidUpdateDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = layoutInflater.inflate(R.layout.dialog_vip_svip_notice, null)
        // A total margin of 60dp is subtracted from the screen width. At density 3 and 1080px
        // wide, that gives 1080 - 180 = 900px. coerceAtLeast(1) keeps the width positive on very
        // narrow screens.
        val horizontalMarginPx = (60 * resources.displayMetrics.density).toInt()
        val dialogWidth = (resources.displayMetrics.widthPixels - horizontalMarginPx).coerceAtLeast(1)
        dialog.setContentView(view, ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(0)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val lp = attributes
            lp.width = dialogWidth
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            lp.dimAmount = 0.7f
            attributes = lp
            setGravity(Gravity.CENTER)
            setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The close icon is hidden below and the dialog cannot be cancelled, so only the confirm
        // button dismisses it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Fixed card height of 460dp.
        view.findViewById<View>(R.id.vipSvipNoticeCard).layoutParams.let { lp ->
            lp.height = (460f * resources.displayMetrics.density).toInt()
            // The layout params are assigned back so that the view relayouts with the new height.
            view.findViewById<View>(R.id.vipSvipNoticeCard).layoutParams = lp
        }

        view.findViewById<TextView>(R.id.tvVipSvipNoticeTitle).text = "系统公告"
        val content = view.findViewById<TextView>(R.id.tvVipSvipNoticeContent)
        content.text = parseNoticeHtml(notice)
        content.movementMethod = LinkMovementMethod.getInstance()
        // The price fields of this shared layout are hidden so that only the title, the content
        // and the confirm button remain.
        view.findViewById<TextView>(R.id.tvVipSvipDiffPrice).visibility = View.GONE
        view.findViewById<TextView>(R.id.tvVipSvipPlanPrice).visibility = View.GONE
        view.findViewById<TextView>(R.id.tvVipSvipExpectedPrice).visibility = View.GONE
        view.findViewById<ImageView>(R.id.btnVipSvipNoticeClose).visibility = View.GONE
        view.findViewById<TextView>(R.id.btnVipSvipNoticeConfirm).apply {
            text = "我知道了"
            setOnClickListener { dialog.dismiss() }
        }
        // Dismissal clears the showing flag and hands the dialog slot back to the home fragment.
        dialog.setOnDismissListener {
            systemNoticeShowing = false
            notifyHomeDialogSlotAvailable()
        }
        dialog.show()
    }

    /**
     * Returns true while the dialog is up, and also when a notice is pending that
     * showSystemNoticeOnce would show. While the guide is unseen or a guide flow is active, only
     * the showing flag counts.
     */
    fun isSystemNoticeShowing(): Boolean {
        if (!ApiStorage.isHomeGuideShown || guideFlowActive) {
            return systemNoticeShowing
        }
        val trimmedNotice = ApiStorage.getSystemNotice()?.trim().orEmpty()
        val notice = trimmedNotice.takeIf { it.isNotBlank() }
        // For a blank notice the key is null and shouldShowSystemNotice("") is false, so nothing
        // counts as unshown.
        val noticeKey = notice?.let { ApiStorage.getSystemNoticeKey(it) }
        val hasUnshownNotice = (!hasShownSystemNotice || shownSystemNoticeKey != noticeKey) &&
            shouldShowSystemNotice(trimmedNotice)
        return systemNoticeShowing || hasUnshownNotice
    }

    fun onGuideFlowStarted() {
        guideFlowActive = true
    }

    /**
     * Posting lets the guide's own callback finish before the notice is tried.
     */
    fun onHomeGuideSkipped() {
        guideFlowActive = false
        binding.root.post { showSystemNoticeOnce() }
    }

    /**
     * If the reward guide has not been seen, the guide flow continues on the share tab and the
     * notice waits. Otherwise the flow ends and the notice is tried at once, since this already
     * runs inside a post.
     */
    fun onHomeGuideRewardRequested() {
        binding.root.post {
            if (!ApiStorage.isRewardGuideShown) {
                guideFlowActive = true
                replaceFragment("share")
            } else {
                guideFlowActive = false
                showSystemNoticeOnce()
            }
        }
    }

    fun onPageGuideFinished() {
        guideFlowActive = false
        binding.root.post { showSystemNoticeOnce() }
    }

    /**
     * The home fragment is called on a later pass of the main loop, never inside the caller's
     * current step.
     */
    private fun notifyHomeDialogSlotAvailable() {
        binding.root.post {
            homeFragment.onHomeDialogSlotAvailable()
        }
    }

    /**
     * Stored counts 0, 1 and 2 allow showing; at 3 the notice is suppressed.
     */
    private fun shouldShowSystemNotice(notice: String): Boolean {
        if (notice.isBlank()) return false
        val noticeKey = ApiStorage.getSystemNoticeKey(notice)
        return ApiStorage.getSystemNoticeShownCount(noticeKey) < SYSTEM_NOTICE_MAX_SHOW_COUNT
    }

    /**
     * For example, "<p>Hi</p><div>Bye</div>" becomes "<br>Hi<br>Bye" and then "Hi<br>Bye", which
     * renders as two lines.
     */
    private fun parseNoticeHtml(raw: String): Spanned {
        // 将 <div>/<p> 块级标签转换为 <br> 换行，并去掉首尾多余的 <br>。
        val normalized = raw
            .replace(Regex("(?i)<\\s*div[^>]*>"), "<br>")
            .replace(Regex("(?i)<\\s*/\\s*div\\s*>"), "")
            .replace(Regex("(?i)<\\s*p[^>]*>"), "<br>")
            .replace(Regex("(?i)<\\s*/\\s*p\\s*>"), "")
            .replace(Regex("(?i)^(\\s*<br\\s*/?>)+"), "")
            .replace(Regex("(?i)(<br\\s*/?>\\s*)+$"), "")

        return Html.fromHtml(normalized, Html.FROM_HTML_MODE_LEGACY)
    }
}
