/*
 * Tests the Share tab: the seven-day sign-in dialog, signing once per day, the reward reaching
 * Home's VIP card, and the site list with its copy, open and click reporting. openShare puts a
 * token for a stub account straight into ApiStorage and runs PreloadFirstLaunchDataTask to fill
 * the cache that the tab reads. It then opens the tab and keeps its ShareFragment in a field that
 * the other helpers and the tests use. Results are checked both on screen and in the stub server's
 * db.
 */
package com.belvetec.ang

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belvetec.ang.databinding.DialogRewardSignBinding
import com.belvetec.ang.databinding.ItemRewardSiteCardBinding
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage
import com.belvetec.ang.ui.RecommendActivity
import com.belvetec.ang.ui.fragments.PreloadFirstLaunchDataTask
import com.belvetec.ang.ui.fragments.ShareFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.api.account

class ShareTest : StubApiTest() {
    /**
     * Set by openShare; reading it before openShare has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragment: ShareFragment

    /** Logged in, with the app list cached the way the splash screen caches it; the tab opened on Home. */
    private fun openShare(email: String = "demo@example.com"): AppCompatActivity {
        // A token issued directly for the account skips the login screen. api.account gives null
        // for an unknown email, so the !! fails the test at once.
        ApiStorage.token = api.issueToken(api.account(email)!!)
        // Running the task inside runBlocking means its loading is finished before the tab is
        // opened.
        runBlocking { PreloadFirstLaunchDataTask().run(this) }
        // The fragment is found by the tag share; a missing fragment or one of another class makes
        // the cast throw.
        return openTab(R.id.navShare).also { fragment = it.supportFragmentManager.findFragmentByTag("share") as ShareFragment }
    }

    private fun openSignDialog(): DialogRewardSignBinding {
        fragment.binding.btnSignNow.performClick()
        // On a process's first Home the system notice shows too, so the sign dialog is found by its button.
        val dialog = { ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<View>(R.id.btnSignToday) != null } }
        waitUntil { dialog()?.isShowing == true }
        // The dialog's content view holds the inflated layout as its first child, and that is what
        // the binding binds to. bind throws if a view it requires is missing.
        return DialogRewardSignBinding.bind(dialog()!!.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    @Test
    fun signDialogShowsTheSevenDays() {
        openShare()
        val dialog = openSignDialog()
        // Days 1 to 6 are bound through a shared layout and read as a list; day 7 has its own
        // label and value views.
        val days = listOf(dialog.day1, dialog.day2, dialog.day3, dialog.day4, dialog.day5, dialog.day6)
        // The expected labels, 第1天 through 第7天, are compared in order.
        assertEquals((1..7).map { "第${it}天" }, days.map { it.dayLabel.text.toString() } + dialog.day7Label.text.toString())
        assertEquals("+2小时", dialog.day1.dayValue.text.toString())
        assertEquals("+12小时", dialog.day7Value.text.toString())
        assertEquals(View.GONE, dialog.day1.daySignedIcon.visibility)
        assertEquals("立即签到", dialog.btnSignToday.text.toString())
    }

    @Test
    fun signingWorksOnceADay() {
        openShare()
        val dialog = openSignDialog()
        dialog.btnSignToday.performClick()
        // The button's text changing is the sign that the sign-in answer has arrived.
        waitUntil { dialog.btnSignToday.text.toString() == "今日已签到" }
        assertEquals("签到成功，获得2小时会员时长", toast())
        assertEquals(View.VISIBLE, dialog.day1.daySignedIcon.visibility)
        assertEquals(View.GONE, dialog.day2.daySignedIcon.visibility)
        assertEquals("今日已签到，明天再来吧", fragment.binding.tvSignTip.text.toString())
        // trial_expired_at is in seconds, so it is compared with the current time divided by 1000.
        // After the reward it must lie in the future.
        assertTrue(api.account("demo@example.com")!!["trial_expired_at"].asLong > System.currentTimeMillis() / 1000)

        dialog.btnSignToday.performClick()
        waitUntil { toast() == "今日已签到，明天再来吧" }
        // After the second tap the account's sign_dates list still has a single entry, so no
        // second sign-in was recorded.
        assertEquals(1, api.db.getAsJsonObject("sign_dates").getAsJsonArray("demo@example.com").size())
    }

    @Test
    fun aNewAccountsSignInRewardShowsOnHomeOnceTheAccountIsFetched() {
        // Registering through ApiService creates the account in the stub, so openShare can then
        // issue it a token.
        runBlocking { ApiService.register(mapOf("email" to "new@example.com", "password" to "secret123")) }
        val activity = openShare("new@example.com")
        val dialog = openSignDialog()
        dialog.btnSignToday.performClick()
        waitUntil { dialog.btnSignToday.text.toString() == "今日已签到" }
        activity.findViewById<View>(R.id.navHome).performClick()
        val card = activity.window.decorView
        // Home is opened from its nav item after signing, so the VIP card must already reflect the
        // reward.
        assertEquals(listOf("VIP会员", "1天"), listOf(R.id.tvVipTitle, R.id.tvVipRemaining).map { card.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun siteListShowsTheCachedAppsCopiesALinkReportsAClickAndTheShareCardOpensTheInvite() {
        val activity = openShare()
        val list = fragment.binding.rvHotSites
        // Waiting until every visible row's icon is cached makes sure icon loading has finished
        // before the rows are read.
        waitUntil { list.childCount > 0 && fragment.siteIconCache.size == list.childCount }
        assertEquals(3, list.adapter!!.itemCount)
        val first = ItemRewardSiteCardBinding.bind(list.getChildAt(0))
        assertEquals("Google", first.tvSiteName.text.toString())
        first.tvCopyLink.performClick()
        // The link is read back from the system clipboard, so the copy must have gone through
        // ClipboardManager.
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("https://www.google.com", clip.getItemAt(0).text.toString())

        list.getChildAt(1).performClick()
        // nextStartedActivity takes the started intent off the queue, and its data must be the
        // second site's URL.
        assertEquals("https://www.youtube.com", shadowOf(activity).nextStartedActivity.dataString)
        // The click report arrives in the background, so the stub's behavior_events is polled
        // until it holds one event.
        waitUntil { api.db.getAsJsonArray("behavior_events").size() == 1 }
        val event = api.db.getAsJsonArray("behavior_events")[0].asJsonObject
        // slot_index counts from zero, so tapping the second row reports 1, compared here as a
        // string.
        assertEquals(listOf("website_slot_click", "1", "https://www.youtube.com"),
            listOf(event["event_key"].asString, event["slot_index"].asString, event.getAsJsonObject("extra")["url_snapshot"].asString))

        fragment.binding.btnShareNow.performClick()
        // follow asserts that the share button started RecommendActivity and then launches it.
        follow(activity, RecommendActivity::class.java)
    }
}
