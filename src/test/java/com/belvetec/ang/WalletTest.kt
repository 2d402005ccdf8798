/*
 * Tests the wallet and invite screens: paging through balance details, the recharge and withdraw
 * checks, coupon redemption, paging through the team list, the invite code and its QR, and rich
 * text pages. Tests log in by giving ApiStorage a token issued by the stub server and then
 * fetching userInfo. They then launch a screen and poll with waitUntil until the list counts or
 * texts that the stub's answers should produce appear. Paging is driven by scrolling a
 * RecyclerView to its end. failNext makes one page request fail, to show that the next scroll asks
 * for that page again.
 */
package com.belvetec.ang

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage
import com.belvetec.ang.ui.BalanceDetailActivity
import com.belvetec.ang.ui.BalanceRechargeActivity
import com.belvetec.ang.ui.BalanceWithdrawActivity
import com.belvetec.ang.ui.CouponActivity
import com.belvetec.ang.ui.HomeActivity
import com.belvetec.ang.ui.PayConfirmActivity
import com.belvetec.ang.ui.RecommendActivity
import com.belvetec.ang.ui.RichTextActivity
import com.belvetec.ang.ui.TeamActivity
import com.google.gson.JsonObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.api.account

class WalletTest : StubApiTest() {
    private val demo = "demo@example.com"

    private fun login(email: String = demo) {
        ApiStorage.token = api.issueToken(api.account(email)!!)
        // userInfo is fetched after the token is set, so the account has been loaded once before
        // any screen is launched.
        runBlocking { ApiService.userInfo() }
    }

    private fun RecyclerView.count() = adapter!!.itemCount

    private fun RecyclerView.text(position: Int, id: Int): String {
        // Waits for a holder at that position; a position that is never laid out makes waitUntil
        // fail after 5 seconds.
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun balanceDetailPagesOnScrollAndShowsEmptyForANewAccount() {
        login()
        val list = launch(BalanceDetailActivity::class.java).findViewById<RecyclerView>(R.id.balanceList)
        // The first page fills 20 rows, and the next page adds 2 more, for 22 in all.
        waitUntil { list.count() == 20 }
        assertEquals("- 10.00", list.text(0, R.id.tvAmount))
        // The second page fails once; the next scroll asks for it again.
        failNext("balanceList")
        // Scrolling up and then far down triggers the end-of-list check again on each round. The
        // first try meets the failed call, and a later scroll loads the page, ending at 22 rows.
        waitUntil { list.scrollBy(0, -100); list.scrollBy(0, 10_000); list.count() == 22 }

        runBlocking { ApiService.register(mapOf("email" to "new@example.com", "password" to "secret123")) }
        // A newly registered account has no balance records, so the empty view must show.
        val empty = launch(BalanceDetailActivity::class.java).findViewById<View>(R.id.emptyBox)
        waitUntil { empty.visibility == View.VISIBLE }
    }

    @Test
    fun rechargeBelowTheMinimumIsRefusedElseItGoesToPayment() {
        login()
        val detail = launch(BalanceDetailActivity::class.java).apply { click(R.id.btnBalanceRecharge) }
        val screen = follow(detail, BalanceRechargeActivity::class.java)
        // The hint appears once the minimum has loaded. The refusal below relies on that minimum
        // of 10: 5 is under it, while 30 passes.
        waitUntil { screen.findViewById<TextView>(R.id.etAmount).hint == "最低充值10元" }
        screen.type(R.id.etAmount, "5")
        screen.click(R.id.btnAction)
        // The toast is read with no wait, so the refusal happens during the click itself, before
        // any request is made.
        assertEquals("最低充值金额10元", toast())

        screen.type(R.id.etAmount, "30")
        screen.click(R.id.btnAction)
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(PayConfirmActivity::class.java.name, intent.component!!.className)
        assertEquals("balance_recharge", intent.getStringExtra("pay_mode"))
        // The amount reaches PayConfirmActivity as a double extra, and the 0.0 delta demands
        // exactly 30.0.
        assertEquals(30.0, intent.getDoubleExtra("balance_recharge_price", 0.0), 0.0)
    }

    @Test
    fun withdrawAboveTheBalanceIsRefusedAndARightOneLowersIt() {
        login()
        val detail = launch(BalanceDetailActivity::class.java).apply { click(R.id.btnBalanceWithdraw) }
        val screen = follow(detail, BalanceWithdrawActivity::class.java)
        waitUntil { screen.findViewById<TextView>(R.id.etAmount).hint == "满10元方可提现" }
        screen.type(R.id.etAddress, "TXyz123")
        screen.type(R.id.etAmount, "30")
        screen.click(R.id.btnAction)
        // 30 is more than the demo balance, so the screen refuses it before sending anything.
        assertEquals("提现金额不能超过当前余额", toast())

        screen.type(R.id.etAmount, "20")
        screen.click(R.id.btnAction)
        // The screen finishes after a successful withdraw.
        waitUntil { screen.isFinishing }
        val again = launch(BalanceWithdrawActivity::class.java)
        waitUntil { again.findViewById<TextView>(R.id.etAmount).hint == "满10元方可提现" }
        // A new instance loads the balance again: 25.50 less the 20 withdrawn leaves 5.50.
        assertEquals("5.50", again.window.decorView.text(R.id.tvBalanceValue))
    }

    @Test
    fun redeemingACodeShowsItsCouponInTheList() {
        login()
        val screen = launch(CouponActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.couponList)
        // The demo account starts with one coupon in the list.
        waitUntil { list.count() == 1 }
        screen.type(R.id.etCode, "NOPE")
        screen.click(R.id.btnSubmit)
        // An unknown code is refused with a toast and adds nothing to the list.
        waitUntil { toast() == "兑换码无效" }

        screen.type(R.id.etCode, "WELCOME5")
        screen.click(R.id.btnSubmit)
        // A valid code answers with a reward dialog, and getLatestDialog returns the last dialog
        // shown.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals("新人优惠券", dialog.text(R.id.tvCouponRewardName))
        assertEquals("5", dialog.text(R.id.tvCouponRewardAmount))
        dialog.findViewById<View>(R.id.btnCouponRewardUse).performClick()
        // After the reward is used, the list reloads with the new coupon first, for 2 coupons.
        waitUntil { list.count() == 2 }
        assertEquals("新人优惠券", list.text(0, R.id.tvTitle))

        // "Use" opens Home's Buy tab on the cheapest plan the coupon fits, with the coupon chosen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnUse).performClick()
        val home = follow(screen, HomeActivity::class.java).window.decorView
        waitUntil { home.text(R.id.tvCouponName) == "新人优惠券" }
        assertEquals("VIP月卡", home.text(R.id.tvBuyActionLabel))
    }

    @Test
    fun theInviteOpensTheTeamOfTheMembersTheAccountInvited() {
        login()
        val invite = launch(RecommendActivity::class.java).apply { click(R.id.btnTeam) }
        val list = follow(invite, TeamActivity::class.java).findViewById<RecyclerView>(R.id.teamList)
        // The demo account has two invited members.
        waitUntil { list.count() == 2 }
        assertEquals("alice@example.com", list.text(0, R.id.tvEmail))
    }

    @Test
    fun theTeamLoadsPageByPageThroughAFailedPageAndOnATallScreen() {
        // 23 extra members invited by demo, plus the two it already has, make 25, which load in
        // pages of 10, 10 and 5.
        repeat(23) { i ->
            api.db.getAsJsonArray("accounts").add(JsonObject().apply {
                addProperty("email", "member$i@example.com")
                addProperty("inviter", demo)
                addProperty("register_time", 1700000000 + i)
                addProperty("paid_vip_level", 0)
            })
        }
        login()
        val list = launch(TeamActivity::class.java).findViewById<RecyclerView>(R.id.teamList)
        waitUntil { list.count() == 10 }
        failNext("teamList")
        // The failed second page is asked for again by a later scroll, which brings the count to
        // 20.
        waitUntil { list.scrollBy(0, -100); list.scrollBy(0, 10_000); list.count() == 20 }
        // member17 sits at position 19, so the two existing members come first, followed by the
        // added members in the order they were added.
        assertEquals("member17@example.com", list.text(19, R.id.tvEmail))
        // The third page holds the last 5 members.
        waitUntil { list.scrollBy(0, -100); list.scrollBy(0, 10_000); list.count() == 25 }

        // On a screen that holds whole pages, each page leads to the next with no scroll.
        RuntimeEnvironment.setQualifiers("+h2000dp")
        val tall = launch(TeamActivity::class.java).findViewById<RecyclerView>(R.id.teamList)
        waitUntil { tall.count() == 25 }
    }

    @Test
    fun inviteShowsTheCodeWithItsLinkAsQrAndCopiesBoth() {
        // Only a token is set here, without the userInfo fetch that login() does.
        ApiStorage.token = api.issueToken(api.account(demo)!!)
        val screen = launch(RecommendActivity::class.java)
        waitUntil { screen.window.decorView.text(R.id.tvInviteCode) == "DEMO2024" }
        val link = "https://example.com/register?invite=DEMO2024"
        val qr = (screen.findViewById<ImageView>(R.id.ivInviteQr).drawable as BitmapDrawable).bitmap
        // The QR bitmap's pixels are copied out and decoded with ZXing, so the test checks what a
        // scanner would read rather than how the code was drawn.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val source = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))
        assertEquals(link, QRCodeReader().decode(source).text)

        val clipboard = screen.getSystemService(ClipboardManager::class.java)
        screen.click(R.id.btnCopyCode)
        assertEquals("DEMO2024", clipboard.primaryClip!!.getItemAt(0).text)
        screen.click(R.id.btnGenerateLink)
        // Each copy replaces the clip, so this read sees only the link.
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun richTextShowsThePageOfItsKey() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RichTextActivity::class.java)
            .putExtra(RichTextActivity.EXTRA_TITLE, "关于我们").putExtra(RichTextActivity.EXTRA_KEY, "about_us")
        // The screen is built from its own intent, because the title and key arrive as extras.
        val screen = Robolectric.buildActivity(RichTextActivity::class.java, intent).setup().get()
        val web = shadowOf(screen.findViewById<WebView>(R.id.webView))
        // The page reaches the WebView as base64 data, so the last loaded data is decoded before
        // searching it for a phrase of the about_us page.
        waitUntil { String(Base64.decode(web.lastLoadData.data, Base64.DEFAULT)).contains("稳定、快速的网络加速服务") }
        assertEquals("关于我们", screen.window.decorView.text(R.id.tvTitle))
    }
}
