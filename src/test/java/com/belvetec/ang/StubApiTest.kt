/*
 * Provides the base class and helpers shared by the screen tests. Each test gets a stub API server
 * that is started before it and stopped after it, with ApiStorage pointed at that server's URL,
 * and launches real activities under Robolectric. The screens' coroutines resume on the main
 * looper, so waitUntil must run that looper while it polls. follow takes a started intent and
 * moves to the next screen.
 */
package com.belvetec.ang

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.belvetec.ang.network.ApiStorage
import com.belvetec.ang.ui.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.api.StubApiServer
import stubs.api.fail
import java.util.concurrent.atomic.AtomicBoolean

/** Idles the main looper (where the screens' coroutines resume) until [condition] holds; fails after [timeoutMs]. */
fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    // The condition is checked before the deadline, so a condition that already holds returns even
    // with a zero timeout. Each round runs queued main-looper work and then sleeps 5 ms so
    // background threads can progress.
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Launches the screen that [from] started, checking it is [screen]. */
fun <T : Activity> follow(from: Activity, screen: Class<T>): T {
    // nextStartedActivity removes the intent from the queue, so a second follow on the same
    // activity sees the next intent or null, and then the assert fails.
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(screen.name, intent?.component?.className)
    return Robolectric.buildActivity(screen, intent).setup().get()
}

/** Tests that drive the real screens against a fresh stub API server, seeded anew for each test. */
@RunWith(RobolectricTestRunner::class)
abstract class StubApiTest {
    lateinit var api: StubApiServer

    @Before
    fun startApi() {
        api = StubApiServer().start()
        // baseUrl must be set before any screen is launched so that its requests reach this test's
        // server.
        ApiStorage.baseUrl = api.url
    }

    @After
    fun stopApi() = api.stop()

    fun <T : Activity> launch(screen: Class<T>): T = Robolectric.buildActivity(screen).setup().get()

    fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    fun Activity.click(id: Int) = findViewById<android.view.View>(id).performClick()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The next call of the route [name] fails as a busy server's would; the calls after it reach the route. */
    fun failNext(name: String) {
        val route = api.routes.getValue(name)
        val failed = AtomicBoolean()
        // getAndSet makes exactly one call fail, even when calls arrive from several threads;
        // every later call goes to the route saved before the swap.
        api.route(name) { if (failed.getAndSet(true)) route(this) else fail("服务器繁忙", 500) }
    }

    /** Opens HomeActivity as a returning user (the Home guide already seen) on the tab of [navId]. */
    fun openTab(navId: Int): HomeActivity {
        // The flag is set before launch, so Home reads it from its first frame.
        ApiStorage.isHomeGuideShown = true
        return launch(HomeActivity::class.java).also { it.click(navId) }
    }
}
