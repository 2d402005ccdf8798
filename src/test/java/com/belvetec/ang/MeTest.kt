/*
 * Drives the Me tab and the account screens it leads to (devices and activation codes, questions,
 * about) against the stub API server, with a fresh server for each test. Most tests first log in
 * through ApiService. They then launch a screen and idle the main looper with waitUntil until the
 * screen's requests have been answered, and then read its views by id. RecyclerView rows are read
 * through rows(), which forces a layout so that each row has a view holder. Assertions compare
 * what is shown with what the stub server stores or answers.
 */
package com.belvetec.ang

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage
import com.belvetec.ang.ui.AboutActivity
import com.belvetec.ang.ui.ActivationLoginActivity
import com.belvetec.ang.ui.DeviceListActivity
import com.belvetec.ang.ui.LoginActivity
import com.belvetec.ang.ui.QuestionActivity
import com.belvetec.ang.ui.RichTextActivity
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.api.userInfo

class MeTest : StubApiTest() {
    /**
     * Calls the real login API with the demo credentials and blocks until the stub server answers.
     * The steps that follow rely on the session this leaves behind.
     */
    private fun login() = runBlocking { ApiService.login(mapOf("email" to "demo@example.com", "password" to "demo12345")) }

    private fun meTab() = openTab(R.id.navMe)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.rows(id: Int): List<View> {
        val list = findViewById<RecyclerView>(id)
        // Measuring with 0,0 and laying out into a 1000×4000 box makes the list bind its rows
        // without a real window. Any row that does not fit in those 4000 pixels has no view
        // holder, so the !! throws; this helper only suits short lists.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun meTabShowsTheAccountAndBalance() {
        login()
        val me = meTab()
        // Waits until question1 has text, taken here as the sign that the tab's own loading has
        // finished before its labels are read.
        waitUntil { me.text(R.id.question1).isNotEmpty() }
        assertEquals("demo@example.com", me.text(R.id.meLoginTitle))
        assertEquals("¥25.50", me.text(R.id.meBalanceValue))
        assertEquals("1张", me.text(R.id.meCouponCount))
        assertEquals("VIP会员", me.text(R.id.meVipTitle))
    }

    @Test
    fun logoutEndsOnTheLoginScreenWithNoToken() {
        login()
        // Home's account fetch is still on its way when the user logs out.
        val held = CountDownLatch(1)
        // Swaps the userInfo route for one that blocks its server thread on the latch, for up to 5
        // seconds, and then answers with the account as userInfo builds it. The answer is held
        // back until countDown below.
        api.route("userInfo") { held.await(5, TimeUnit.SECONDS); server.userInfo(account) }
        val me = meTab()
        me.click(R.id.actionLogout)
        // peekNextStartedActivity reads the intent without taking it off the queue, so follow
        // below can still take it and launch it.
        val intent = shadowOf(me).peekNextStartedActivity()
        follow(me, LoginActivity::class.java)
        // Only these two flags are masked out and compared, so other flags on the intent do not
        // matter. Both must be set, so that the login screen starts in a task with nothing left
        // behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        // The latch is released only after logout, so the held userInfo answer lands late. The
        // null checks below then show that a late answer does not restore the token or the stored
        // email.
        held.countDown()
        waitUntil { me.findViewById<ViewPager2>(R.id.promoBannerPager).adapter != null } // its answer has arrived
        assertNull(ApiStorage.token)
        assertNull(ApiStorage.getUserEmail())
    }

    @Test
    fun aCreatedCodeLogsAnotherDeviceInAndShowsAsUsed() {
        login()
        val devices = launch(DeviceListActivity::class.java)
        // The label counts created codes against a limit of 3, so 0/3 means none has been created
        // yet.
        waitUntil { devices.text(R.id.tvActivationCount) == "激活码（0/3）" }
        devices.click(R.id.btnCreateActivation)
        waitUntil { devices.text(R.id.tvActivationCount) == "激活码（1/3）" }
        // Only the first code row is read; with a single code it is the one just created.
        val code = devices.rows(R.id.recyclerActivations)[0].text(R.id.tvCode)

        // Another phone: nothing stored, so a new device id.
        RuntimeEnvironment.getApplication().getSharedPreferences("api_storage", 0).edit().clear().commit()
        val other = launch(ActivationLoginActivity::class.java)
        other.type(R.id.etActivationCode, code)
        other.click(R.id.btnLogin)
        // The activation login screen must finish on its own; if it never does, waitUntil fails
        // after 5 seconds.
        waitUntil { other.isFinishing }

        val list = launch(DeviceListActivity::class.java)
        // The count stays at 1/3, because using a code does not create another one.
        waitUntil { list.text(R.id.tvActivationCount) == "激活码（1/3）" }
        assertEquals(3, list.rows(R.id.recyclerDevices).size) // the seeded iPad, the first phone and this one
        // The used-by text names the device that used the code; under Robolectric that name is
        // robolectric.
        assertEquals("已使用：robolectric", list.rows(R.id.recyclerActivations)[0].text(R.id.tvUsedBy))
        runBlocking {
            // A code works only once: a second use of the same code is refused with this message.
            assertEquals("激活码已被使用", ApiService.shareDeviceCodeLogin(mapOf("code" to code)).msg)
            // One code already exists, so two more reach the limit of 3 and the fourth request is
            // refused.
            repeat(2) { ApiService.createActivationCode() }
            assertEquals("最多只能创建3个激活码", ApiService.createActivationCode().msg)
        }
    }

    @Test
    fun deletingADeviceRemovesItButNotThisOne() {
        login()
        val screen = launch(DeviceListActivity::class.java)
        waitUntil { screen.text(R.id.tvActivationCount).startsWith("激活码（") }
        // Rows are split by whether the local marker is visible. single() below then also asserts
        // that there is exactly one local device and one other device.
        val (local, other) = screen.rows(R.id.recyclerDevices).partition { it.findViewById<View>(R.id.tvLocal).visibility == View.VISIBLE }
        assertEquals(View.GONE, local.single().findViewById<View>(R.id.btnDeleteDevice).visibility)
        other.single().findViewById<View>(R.id.btnDeleteDevice).performClick()
        // Waiting for the loading mask to hide as well makes sure the list has reloaded after the
        // delete before its rows are read.
        waitUntil { toast() == "设备已删除" && screen.findViewById<View>(R.id.loadingMask).visibility == View.GONE }
        assertEquals(listOf(local.single().text(R.id.tvDeviceName)), screen.rows(R.id.recyclerDevices).map { it.text(R.id.tvDeviceName) })
        // The stub's devices list must be down to one entry, which shows the delete reached the
        // server and not only the screen.
        assertEquals(1, api.list("devices").size)
    }

    @Test
    fun aTappedQuestionFoldsOutAndBack() {
        val screen = launch(QuestionActivity::class.java)
        waitUntil { screen.findViewById<RecyclerView>(R.id.recyclerQuestions).adapter!!.itemCount > 0 }
        // row is a lambda, so each read lays the list out again and gets the current view at
        // position 0 after a click has rebound it.
        val row = { screen.rows(R.id.recyclerQuestions)[0] }
        assertEquals(View.GONE, row().findViewById<View>(R.id.contentBox).visibility)
        row().findViewById<View>(R.id.titleItem).performClick()
        assertEquals(View.VISIBLE, row().findViewById<View>(R.id.contentBox).visibility)
        // The content shown must equal the content of the first question in the stub server's
        // list.
        assertEquals(api.list("questions")[0]["content"].asString, row().text(R.id.tvContent))
        row().findViewById<View>(R.id.titleItem).performClick()
        assertEquals(View.GONE, row().findViewById<View>(R.id.contentBox).visibility)
    }

    @Test
    fun aboutShowsTheUpdateAndOpensARichTextPage() {
        login()
        val about = launch(AboutActivity::class.java)
        assertEquals("发现新版本 v1.1.0", about.text(R.id.tvUpdateStatus))
        about.click(R.id.actionFaq)
        val page = follow(about, RichTextActivity::class.java)
        // Only the key handed to the rich text screen is checked here; its page is not loaded.
        assertEquals("faq", page.intent.getStringExtra(RichTextActivity.EXTRA_KEY))
    }
}
