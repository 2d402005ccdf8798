/*
 * Robolectric tests of HomeActivity: tab switching, the system notice and the coupon-reward
 * dialog, connecting through VpnCoreService and ProxyCore, routing mode, the node list, banners,
 * recreation, and the home and reward guides. Robolectric records started services without running
 * them, so runServices runs each recorded start by hand, and waitServed runs them on every poll.
 * newProcess resets the notice state kept in HomeActivity's static fields, which imitates a fresh
 * process. Before each test the core is stopped, the demo account's token is stored and the home
 * guide is marked as seen.
 */
package com.belvetec.ang

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage
import com.belvetec.ang.service.VpnCoreService
import com.belvetec.ang.ui.HomeActivity
import com.belvetec.ang.ui.fragments.HomeFragment
import com.belvetec.ang.ui.fragments.PromoBannerAdapter
import com.belvetec.ang.ui.hj.NodeListActivity
import com.belvetec.ang.ui.widget.HomeGuideOverlayView
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.api.account
import stubs.core.ProxyCore
import java.time.Duration

class HomeTest : StubApiTest() {
    private val demo = "demo@example.com"

    @Before
    fun logIn() {
        // Stopping the core first means no earlier test's connection is still running.
        ProxyCore.stop()
        ApiStorage.token = api.issueToken(api.account(demo)!!)
        // Marking the guide seen keeps its overlay off the screen; the guide tests clear this flag
        // themselves.
        ApiStorage.isHomeGuideShown = true
    }

    /** Robolectric records started services without running them; this is the host's part. */
    private fun runServices() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedService removes each intent it returns, so the loop drains every recorded
        // start, including any that a service run inside the loop queues.
        while (true) {
            val intent = app.nextStartedService ?: break
            // Each start runs in a new service instance through create and startCommand.
            Robolectric.buildService(VpnCoreService::class.java, intent).create().startCommand(0, 0)
        }
    }

    private fun waitServed(condition: () -> Boolean) = waitUntil { runServices(); condition() }

    /** Launches Home and waits until it has the service's answer on the VPN state. */
    private fun home(): HomeActivity = launch(HomeActivity::class.java).also {
        waitServed { shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.isEmpty() }
    }

    private fun android.app.Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** What a new process starts with: HomeActivity keeps the shown notice in its companion. */
    private fun newProcess() = listOf("hasShownSystemNotice" to false, "shownSystemNoticeKey" to null).forEach { (name, value) ->
        HomeActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
    }

    /**
     * Each dialog kind is told apart by a view id that only that dialog has.
     */
    private fun notices() = ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.tvVipSvipNoticeTitle) != null }

    private fun coupons() = ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.tvCouponRewardSkip) != null }

    @Test
    fun tabsSwitchAndTheNoticeShowsAtMostThreeTimes() {
        runBlocking { ApiService.userInfo() }
        repeat(5) { i ->
            // The second launch stays in the first one's process: a notice shows once per process.
            if (i != 1) newProcess()
            val home = home()
            shadowOf(Looper.getMainLooper()).idle()
            if (i == 0) {
                // Only on the first launch, each nav item must leave its tagged fragment as the
                // only visible one, and the loop ends back on home.
                for ((tag, nav) in listOf("buy" to R.id.navBuy, "share" to R.id.navShare, "me" to R.id.navMe, "home" to R.id.navHome)) {
                    home.click(nav)
                    assertEquals(tag, home.supportFragmentManager.fragments.single { it.isVisible }.tag)
                }
            }
            // Closing the shown dialog keeps it from staying over the next launch.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss()
            home.finish()
        }
        assertEquals(3, notices())
    }

    @Test
    fun connectAndDisconnectOnAFreeNodeShowTheStateAndDelay() {
        val home = home()
        home.click(R.id.ivDisconnect)
        // Connecting starts the core through the service, and the delay shows as digits followed
        // by ms.
        waitServed { home.text(R.id.tvServerDelay).matches(Regex("\\d+ms")) }
        assertTrue(ProxyCore.isRunning && home.findViewById<View>(R.id.ivDisconnect).isSelected)
        assertEquals("Hong Kong 01", home.text(R.id.tvServerName))

        home.click(R.id.ivDisconnect)
        waitServed { !home.findViewById<View>(R.id.ivDisconnect).isSelected }
        assertFalse(ProxyCore.isRunning)
        // Disconnecting stops the core and clears the delay text.
        assertEquals("", home.text(R.id.tvServerDelay))
    }

    @Test
    fun theRoutingModeIsStoredAndGoesIntoTheCoreConfig() {
        home().apply { click(R.id.serverTab) }
        // Picking global in the routing dialog stores it at once.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.optionGlobal).performClick()
        assertEquals("global", ApiStorage.routingMode)

        val home = home()
        // A new Home marks the stored mode with white text, and the next connection writes it into
        // the core config's routing field.
        assertEquals(android.graphics.Color.WHITE, home.findViewById<TextView>(R.id.tvGlobalMode).currentTextColor)
        home.click(R.id.ivDisconnect)
        waitServed { ProxyCore.isRunning }
        assertEquals("global", ProxyCore.config!!["routing"].asString)
    }

    private fun nodeList(home: HomeActivity, svip: Boolean): NodeListActivity {
        home.click(R.id.nodeEntryArea)
        val list = follow(home, NodeListActivity::class.java)
        if (svip) list.click(R.id.tabSvip)
        val rv = list.findViewById<RecyclerView>(R.id.rvNodes)
        // Both conditions are needed: the loading mask is hidden and the list shows its two nodes.
        waitUntil { list.findViewById<View>(R.id.loadingMask).visibility == View.GONE && rv.childCount == 2 }
        return list
    }

    @Test
    fun aFlagThatFailsToLoadIsNotAskedForOverAndOver() {
        val nodeList = api.routes.getValue("nodeList")
        @Suppress("UNCHECKED_CAST")
        api.route("nodeList") { (nodeList(this) as List<JsonObject>).onEach { it.addProperty("flag_url", "${server.url}missing.png") } }
        val rv = nodeList(home(), svip = false).findViewById<RecyclerView>(R.id.rvNodes)
        var rebinds = 0
        rv.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { rebinds++ }
        })
        // The test passes only if two data-set changes are never seen within 1000 ms, so a failed
        // flag load must not rebind the list again and again; it relies on waitUntil failing when
        // time runs out.
        assertTrue(runCatching { waitUntil(1000) { rebinds > 1 } }.isFailure)
    }

    private fun NodeListActivity.pick(index: Int) =
        findViewById<RecyclerView>(R.id.rvNodes).findViewHolderForAdapterPosition(index)!!.itemView.performClick()

    @Test
    fun aNodeAboveTheAccountsLevelIsRefused() {
        val list = nodeList(home(), svip = true)
        // The first SVIP node is picked by the VIP demo account.
        list.pick(0)
        waitServed { toast() == "该节点仅限SVIP会员使用" }
        // The refusal is logged on the server as one event log.
        waitUntil { api.db.getAsJsonArray("event_logs").size() == 1 }
        assertFalse(list.isFinishing || ProxyCore.isRunning)
        // The list stays open, the core does not start and the stored node id stays 0.
        assertEquals(0, ApiStorage.nodeId)
    }

    @Test
    fun pickingANodeInTheListSwitchesToIt() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        val list = nodeList(home, svip = false)
        assertEquals("Japan 01", list.findViewById<RecyclerView>(R.id.rvNodes).getChildAt(1).findViewById<TextView>(R.id.tvName).text)
        list.pick(1)
        waitServed { list.isFinishing }
        // The outbound id in the core config is the picked node's uuid from the server list.
        assertEquals(api.list("nodes")[1]["uuid"].asString, ProxyCore.config!!.getAsJsonObject("outbound")["id"].asString)

        // Pausing and resuming Home makes it show the newly picked node's name and delay.
        controller.pause().resume()
        waitServed { home.text(R.id.tvServerDelay).endsWith("ms") }
        assertEquals("Japan 01", home.text(R.id.tvServerName))
    }

    @Test
    fun aClaimableCouponIsClaimedOnceAndASkipIsRemembered() {
        api.db.getAsJsonObject("config").addProperty("system_notice", "")
        runBlocking { ApiService.userInfo() }
        val first = home()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val skip = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvCouponRewardSkip)
        // Skip stays disabled until five seconds of main-looper time have passed.
        assertFalse(skip.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        skip.performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val fragment = first.supportFragmentManager.findFragmentByTag("home") as HomeFragment
        // When the fragment is told the dialog slot is free again, the skipped coupon must not
        // come back in this Home.
        fragment.onHomeDialogSlotAvailable()
        assertTrue(runCatching { waitUntil(1000) { ShadowDialog.getShownDialogs().size > 1 } }.isFailure)

        // A new Home forgets the skip; claiming there is once only, and nothing is offered after it.
        home()
        waitUntil { ShadowDialog.getShownDialogs().size == 2 }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCouponRewardUse).performClick()
        // Claiming shows a success toast, and nothing further is offered in this Home.
        waitUntil { toast() == "领取成功" }
        assertTrue(runCatching { waitUntil(1000) { ShadowDialog.getShownDialogs().size > 2 } }.isFailure)
        assertEquals(1, api.list("coupons").count { it["email"].asString == demo && it["name"].asString == "首页限时优惠券" })
        // A second claim for campaign 1 is refused by the server with an already-claimed message.
        runBlocking { assertEquals("已领取过该优惠券", ApiService.claimCoupon(mapOf("campaign_id" to 1)).msg) }
    }

    @Test
    fun aSecondAccountInTheSameProcessIsOfferedTheCouponAfterTheNotice() {
        newProcess()
        runBlocking { ApiService.userInfo() }
        home()
        // The notice comes first, and the coupon appears only after it is dismissed.
        waitUntil { notices() == 1 }
        ShadowDialog.getLatestDialog().dismiss()
        waitUntil { coupons() == 1 }

        // Another account registers in this process: the notice was shown here already, so the coupon comes at once.
        runBlocking { ApiService.register(mapOf("email" to "new@example.com", "password" to "secret123")) }
        home()
        waitUntil { coupons() == 2 }
        // The notice count stays at 1 because this process has already shown it.
        assertEquals(1, notices())
    }

    @Test
    fun theConfigsBannersShowAndAdvanceByThemselves() {
        val pager = home().findViewById<ViewPager2>(R.id.promoBannerPager)
        // The pager gets its adapter only after the config's banners load.
        waitUntil { pager.adapter != null }
        val urls = api.db.getAsJsonObject("config").getAsJsonArray("banners").map { it.asString }
        val start = pager.currentItem
        // Reads the URL that the current page's view holder was bound with, from the pager's inner
        // RecyclerView.
        fun shown() = ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) as PromoBannerAdapter.BannerViewHolder).boundUrl
        assertEquals(urls[0], shown())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600))
        // After 3600 ms of looper time the pager has moved exactly one page, and the second banner
        // URL is shown.
        assertEquals(start + 1, pager.currentItem)
        assertEquals(urls[1], shown())
    }

    @Test
    fun aRecreatedHomeKeepsItsTabsAndWhatIsSentToThem() {
        api.db.getAsJsonObject("config").addProperty("system_notice", "")
        runBlocking { ApiService.userInfo() }
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitServed { coupons() == 1 }
        // The restored Home tab gets the dialog slot, so it offers the coupon again.
        controller.recreate()
        waitServed { coupons() == 2 }
        controller.get().click(R.id.navBuy)
        assertEquals("buy", controller.get().tab())

        // A plan and coupon sent to the restored Buy tab show on it.
        controller.recreate()
        // The new intent names the Buy tab, plan 1 and a coupon with value 5; the restored Buy tab
        // must show that coupon.
        controller.newIntent(Intent().putExtra(HomeActivity.EXTRA_TARGET_TAB, "buy").putExtra(HomeActivity.EXTRA_BUY_PLAN_ID, 1)
            .putExtra(HomeActivity.EXTRA_BUY_COUPON_NAME, "测试券").putExtra(HomeActivity.EXTRA_BUY_COUPON_VALUE, 5.0))
        waitServed { controller.get().text(R.id.tvCouponName) == "测试券" }
        assertEquals("buy", controller.get().tab())
    }

    /**
     * Only direct children of the decor view are checked, and null means no guide is showing.
     */
    private fun HomeActivity.guide() = (window.decorView as ViewGroup).let { d -> (0 until d.childCount).map(d::getChildAt) }.filterIsInstance<HomeGuideOverlayView>().singleOrNull()

    private fun HomeActivity.tapGuide(label: String) {
        waitUntil { guide() != null }
        // Exactly one view in the guide may carry the label, and that view is clicked.
        ArrayList<View>().also { guide()!!.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
    }

    private fun HomeActivity.tab() = supportFragmentManager.fragments.single { it.isVisible }.tag

    /**
     * The log types are sorted, so the comparison does not depend on the order the records arrived
     * in.
     */
    private fun guideTypes() = api.db.getAsJsonArray("guide_records").map { it.asJsonObject["log_type"].asInt }.sorted()

    @Test
    fun theHomeGuideHandsOverToTheRewardGuideAndTheNoticeWaitsForBoth() {
        newProcess()
        runBlocking { ApiService.userInfo() }
        ApiStorage.isHomeGuideShown = false
        ApiStorage.isRewardGuideShown = false
        val home = home()
        // Two steps of the home guide, then the reward button, which moves to the Share tab and
        // starts the reward guide.
        listOf("下一步", "下一步", "领取奖励").forEach { home.tapGuide(it) }
        waitUntil { home.guide() != null }
        assertEquals("share", home.tab())
        listOf("下一步", "我知道了").forEach { home.tapGuide(it) }
        // The notice waits until both guides are done, and each guide records its own log type, 1
        // and 2.
        waitUntil { notices() == 1 && guideTypes() == listOf(1, 2) }
        assertTrue(ApiStorage.isHomeGuideShown && ApiStorage.isRewardGuideShown && home.guide() == null)

        // The notice dismissed on the Share tab, Home shown again offers the claimable coupon.
        ShadowDialog.getShownDialogs().single { it.findViewById<View>(R.id.tvVipSvipNoticeTitle) != null }.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // While Share is showing, no coupon is offered even though the notice is gone.
        assertEquals(0, coupons())
        home.click(R.id.navHome)
        waitUntil { coupons() == 1 }
    }

    @Test
    fun skippingTheHomeGuideStartsNoRewardGuide() {
        ApiStorage.isHomeGuideShown = false
        val home = home()
        home.tapGuide("跳过")
        // Skipping records only log type 1 and marks only the home guide as seen; the app stays on
        // the Home tab.
        waitUntil { guideTypes() == listOf(1) }
        assertTrue(ApiStorage.isHomeGuideShown)
        assertFalse(ApiStorage.isRewardGuideShown)
        assertEquals("home", home.tab())
        assertNull(home.guide())
    }
}
