/*
 * Robolectric tests of buying: the Buy tab's plans, device count and coupons, then paying through
 * the pay confirmation to the order detail, balance recharge, and the order list. login edits the
 * demo account on the server and saves the matching user info locally. buyTab opens the tab and
 * waits until plans and coupon have loaded. pay walks from a buy button through PayConfirmActivity
 * to OrderDetailActivity. Results are checked on screen and in the server's orders, coupons and
 * guide records.
 */
package com.belvetec.ang

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.network.ApiResponse
import com.belvetec.ang.network.ApiStorage
import com.belvetec.ang.ui.BalanceRechargeActivity
import com.belvetec.ang.ui.CouponSelectActivity
import com.belvetec.ang.ui.OrderDetailActivity
import com.belvetec.ang.ui.OrderListActivity
import com.belvetec.ang.ui.PayConfirmActivity
import com.belvetec.ang.ui.widget.HomeGuideOverlayView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.api.account
import stubs.api.markPaid
import stubs.api.order
import stubs.api.userInfo
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class BuyTest : StubApiTest() {
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Walks the tree in pre-order and includes the view itself, so overlays added to the decor
     * view can be found at any depth.
     */
    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

    /** Logs the demo account in, after [edit] changes it on the server. */
    private fun login(edit: JsonObject.() -> Unit = {}) {
        // edit runs on the server's account object before the token is issued, so the server and
        // the stored user info both see the change.
        val account = api.account("demo@example.com")!!.apply(edit)
        ApiStorage.token = api.issueToken(account)
        // saveUser receives a response built from the server's userInfo, which makes local storage
        // match the account without a login request.
        ApiStorage.saveUser(ApiResponse(200, null, api.userInfo(account)))
    }

    /** Opens the Buy tab and waits for the plans and for [coupon] (the fragment starts from the last session's lists). */
    private fun buyTab(guideShown: Boolean = true, coupon: String = "暂无可用优惠券"): AppCompatActivity {
        // Passing false makes the Buy tab show its guide overlay.
        ApiStorage.setBuyGuideShown(guideShown)
        val host = openTab(R.id.navBuy)
        waitUntil { host.text(R.id.tvBuyActionLabel) == "VIP月卡" && host.text(R.id.tvCouponName) == coupon }
        return host
    }

    /**
     * Coupons go straight into the server's coupon list, owned by the demo account and given a
     * fixed expiry time.
     */
    private fun addCoupon(json: String) = api.db.getAsJsonArray("coupons").add(
        JsonParser.parseString(json).asJsonObject.apply { addProperty("email", "demo@example.com"); addProperty("expired_at", 1924992000) }
    )

    private fun RecyclerView.row(position: Int): View {
        // Rows are laid out some time after the adapter updates, so the holder for a position may
        // be missing at first.
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** [button] on [host] -> pay confirmation -> order detail, paying with the balance or else the first alipay channel. */
    private fun pay(host: Activity, balance: Boolean, button: Int = R.id.btnBuyAction): OrderDetailActivity {
        host.click(button)
        val pay = follow(host, PayConfirmActivity::class.java)
        waitUntil { pay.findViewById<View>(R.id.loadingMask).visibility == View.GONE }
        // On the external path the first confirm has no method chosen and only shows a toast; the
        // test then opens the Alipay group and picks its first channel.
        if (balance) pay.click(R.id.rowBalance) else {
            pay.click(R.id.btnConfirmPay)
            assertEquals("请选择支付方式", toast())
            pay.click(R.id.headerAlipay)
            pay.findViewById<ViewGroup>(R.id.childrenAlipay).getChildAt(0).performClick()
        }
        pay.click(R.id.btnConfirmPay)
        // The confirmation screen finishes only after the order is created, and then the order
        // detail is the next activity.
        waitUntil { pay.isFinishing }
        return follow(pay, OrderDetailActivity::class.java)
    }

    @Test
    fun plansShowPerLevelAndTheGuideStepsThrough() {
        login()
        val host = buyTab(guideShown = false)
        assertEquals("VIP月卡", host.text(R.id.planMonthlyTitle))
        // The VIP monthly plan costs 15; the quarterly plan carries the recommended badge.
        assertEquals("15", host.text(R.id.planMonthlyPrice))
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.planQuarterlyRecommend).visibility)
        host.click(R.id.tabSvipTouch)
        assertEquals("SVIP月卡", host.text(R.id.planMonthlyTitle))
        assertEquals("30", host.text(R.id.planMonthlyPrice))
        host.click(R.id.planYearly)
        // Choosing a plan card updates the buy bar's label to that plan.
        assertEquals("SVIP年卡", host.text(R.id.tvBuyActionLabel))

        val decor = host.window.decorView
        // The guide overlay is attached to the decor view after the tab appears, so the test polls
        // for it.
        waitUntil { decor.descendants().any { it is HomeGuideOverlayView } }
        val overlay = decor.descendants().first { it is HomeGuideOverlayView }
        val texts = { overlay.descendants().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() } }
        assertTrue(texts().contains("这里可以切换要购买的会员类型"))
        overlay.descendants().first { it is TextView && it.text == "下一步" }.performClick()
        assertTrue(texts().contains("这里可以查看两种会员的权益"))
        // The second step's visible clickable text closes the guide, which then detaches from the
        // window.
        overlay.descendants().first { it is TextView && it.isShown && it.hasOnClickListeners() }.performClick()
        assertFalse(overlay.isAttachedToWindow)
        // Finishing the guide is reported to the server as a guide record with log_type 3, and the
        // shown flag is saved locally.
        waitUntil { api.list("guide_records").any { it["log_type"].asInt == 3 } }
        assertTrue(ApiStorage.isBuyGuideShown())
    }

    @Test
    fun deviceCountStaysWithinThePlansBounds() {
        login()
        val host = buyTab()
        // The count starts at the plan's lower bound of 2 with minus disabled; of four plus clicks
        // only three count (3, 4, 5) before plus is disabled at 5.
        assertEquals("2", host.text(R.id.tvDeviceCount))
        assertFalse(host.findViewById<View>(R.id.btnDeviceMinus).isEnabled)
        repeat(4) { host.click(R.id.btnDevicePlus) }
        assertEquals("5", host.text(R.id.tvDeviceCount))
        assertFalse(host.findViewById<View>(R.id.btnDevicePlus).isEnabled)
        // Each device above 2 adds 5: 15 + 3 × 5 = 30 at five devices, and one minus click gives
        // 25.
        assertEquals("30", host.text(R.id.tvBuyActionPrice))
        host.click(R.id.btnDeviceMinus)
        assertEquals("25", host.text(R.id.tvBuyActionPrice))
    }

    @Test
    fun theBestCouponIsChosenAndAnotherCanBePicked() {
        addCoupon("""{"": 11, "name": "满15减5", "value": 5, "use_type": 1, "rule_value": 15, "plan_ids": [], "used_at": 0}""")
        addCoupon("""{"": 12, "name": "8折券", "value": 8, "use_type": 2, "rule_value": 0, "plan_ids": [], "used_at": 0}""")
        login()
        // On a price of 15, the 5-off-at-15 coupon gives 10 and the 20% coupon gives 12, so the
        // fixed coupon is preselected as the better one.
        val host = buyTab(coupon = "满15减5")
        assertEquals("-5", host.text(R.id.tvCouponDeduct))
        assertEquals("10", host.text(R.id.tvBuyActionPrice))

        host.click(R.id.buyCouponRow)
        val request = shadowOf(host).nextStartedActivityForResult
        // Robolectric only records the request, so the selection screen is built from the recorded
        // intent.
        val select = Robolectric.buildActivity(CouponSelectActivity::class.java, request.intent).setup().get()
        val list = select.findViewById<RecyclerView>(R.id.couponList)
        waitUntil { list.adapter!!.itemCount == 4 }
        // The list holds four coupons, and the last row shows the unavailable overlay.
        assertEquals(View.VISIBLE, list.row(3).findViewById<View>(R.id.couponUnavailableOverlay).visibility)
        list.row(1).findViewById<View>(R.id.btnUse).performClick()
        assertTrue(select.isFinishing)
        // The selection screen's result is handed back to the Buy tab as if the activity result
        // had arrived.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(select).resultIntent)
        assertEquals("8折券", host.text(R.id.tvCouponName))
        assertEquals("-3", host.text(R.id.tvCouponDeduct))
        // 20% of 15 is 3, so the bar shows -3 and a price of 12.
        assertEquals("12", host.text(R.id.tvBuyActionPrice))
    }

    @Test
    fun aBalancePaymentCompletesTheOrderAndRaisesTheLevel() {
        login {
            addProperty("paid_vip_level", 0)
            addProperty("balance", 100)
        }
        val host = buyTab()
        val detail = pay(host, balance = true)
        waitUntil { detail.text(R.id.stateStatusText) == "支付成功" }
        waitUntil { ApiStorage.getUserPaidVipLevel() == 1 }
        // A balance of 100 pays the 15 plan and leaves 85, and the level rises from 0 to 1.
        assertEquals(85.0, ApiStorage.userBalance, 0.0)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.payActionGroup).visibility)
    }

    @Test
    fun anExternalPaymentStaysPendingUntilThePaymentArrives() {
        login { addProperty("paid_vip_level", 0) }
        val host = buyTab()
        val detail = pay(host, balance = false)
        waitUntil { detail.text(R.id.stateStatusText) == "待支付" }
        val orderId = detail.intent.getStringExtra("order_id")!!
        // The pending order shows a checkout link that contains its order id, and a QR image of
        // it.
        assertTrue(detail.text(R.id.payUrlText).startsWith("https://pay.example.com/checkout/$orderId"))
        assertNotNull(detail.findViewById<ImageView>(R.id.payQrImage).drawable)
        // Status 1 is the server's state while payment is pending.
        assertEquals(1, api.order(orderId)!!["status"].asInt)

        // Marking the order paid on the server changes nothing on screen until the refresh button
        // asks again.
        api.markPaid(orderId)
        detail.click(R.id.refreshButton)
        waitUntil { detail.text(R.id.stateStatusText) == "支付成功" }
        waitUntil { ApiStorage.getUserPaidVipLevel() == 1 }
    }

    @Test
    fun aBalanceRechargeOrderAddsToTheBalanceOncePaid() {
        login()
        val recharge = launch(BalanceRechargeActivity::class.java)
        recharge.type(R.id.etAmount, "30")
        val detail = pay(recharge, balance = false, button = R.id.btnAction)
        waitUntil { detail.text(R.id.stateStatusText) == "待支付" }
        assertEquals("¥30", detail.text(R.id.stateAmount))
        api.markPaid(detail.intent.getStringExtra("order_id")!!)
        detail.click(R.id.refreshButton)
        // The demo balance of 25.5 plus the 30 recharge gives 55.5 once the order is paid.
        waitUntil { detail.text(R.id.stateStatusText) == "支付成功" && ApiStorage.userBalance == 55.5 }
    }

    @Test
    fun aPendingOrderIsCancelledFromTheList() {
        login()
        val list = launch(OrderListActivity::class.java).findViewById<RecyclerView>(R.id.recyclerOrders)
        val pending = list.row(0)
        assertEquals(View.VISIBLE, pending.findViewById<View>(R.id.btnCancel).visibility)
        pending.findViewById<View>(R.id.btnCancel).performClick()
        waitUntil { list.row(0).findViewById<TextView>(R.id.tvStatus).text == "已取消" }
        // Cancelling sets the server order to status 4, and the row is redrawn as cancelled.
        assertEquals(4, api.order("1700000500002")!!["status"].asInt)
    }

    @Test
    fun eachOrderTabShowsOnlyItsOwnOrders() {
        login()
        // The member tab's page is still on its way when the balance tab is chosen.
        val held = CountDownLatch(1)
        val orderList = api.routes.getValue("orderList")
        // The original route handler is wrapped: member-order requests (order_type 1) wait on the
        // latch, for at most 5 seconds, and then answer as before.
        api.route("orderList") { if (str("order_type") == "1") held.await(5, TimeUnit.SECONDS); orderList(this) }
        val screen = launch(OrderListActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerOrders)
        screen.click(R.id.tabBalanceOrder)
        // Releasing the latch only after the switch lets the member tab's answer arrive late; the
        // list must still show only the one balance order.
        held.countDown()
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("订单号：1700000900003", list.row(0).findViewById<TextView>(R.id.tvOrderId).text)

        // With no balance order left, that tab shows none of the member tab's rows.
        api.db.getAsJsonArray("orders").remove(2)
        screen.click(R.id.tabMemberOrder)
        waitUntil { list.adapter!!.itemCount == 2 }
        // Waiting for the second row makes sure the member rows are laid out before the tab is
        // switched again.
        list.row(1)
        screen.click(R.id.tabBalanceOrder)
        waitUntil { screen.findViewById<View>(R.id.emptyState).visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idle()
        // After the main looper idles, no member row may be left in the RecyclerView under the
        // empty state.
        assertEquals(0, list.childCount)
    }

    @Test
    fun aVipBuyingSvipSeesTheUpgradeNoticeAndPaysTheDifference() {
        login()
        val host = buyTab()
        host.click(R.id.tabSvipTouch)
        // The logged-in demo account is VIP, so buying SVIP first shows the upgrade notice with
        // the difference price.
        host.click(R.id.btnBuyAction)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tvVipSvipDiffPrice).text.startsWith("VIP 剩余时长升级差价"))
        dialog.findViewById<View>(R.id.btnVipSvipNoticeConfirm).performClick()
        val intent: Intent = shadowOf(host).peekNextStartedActivity()
        val price = intent.getDoubleExtra("plan_price", 0.0)
        // The started pay intent's price is above the SVIP monthly 30 because the upgrade
        // difference is added.
        assertTrue(price > 30.0)

        val pay = follow(host, PayConfirmActivity::class.java)
        waitUntil { pay.findViewById<View>(R.id.loadingMask).visibility == View.GONE }
        pay.click(R.id.headerWechat)
        pay.findViewById<ViewGroup>(R.id.childrenWechat).getChildAt(0).performClick()
        pay.click(R.id.btnConfirmPay)
        waitUntil { pay.isFinishing }
        val order = api.order(follow(pay, OrderDetailActivity::class.java).intent.getStringExtra("order_id")!!)!!
        // The server order's actual payment matches the price passed in the intent to within half
        // a cent, and it records a positive diff_price.
        assertEquals(price, order["actual_payment"].asDouble, 0.005)
        assertTrue(order["diff_price"].asDouble > 0)
    }
}
