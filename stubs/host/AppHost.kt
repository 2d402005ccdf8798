// Stands in for a device: boots the app in Robolectric against the stub API, follows the screens it opens,
// prints the texts on the last one and saves it as target/screen.png.
package stubs.host

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage
import com.belvetec.ang.ui.SplashActivity
import com.belvetec.ang.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.api.StubApiServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class AppHost {
    @Test
    fun start() {
        val api = StubApiServer().start()
        ApiStorage.baseUrl = api.url
        println("stub API at ${api.url}")
        System.getProperty("email")?.let { email ->
            runBlocking { println(ApiService.login(mapOf("email" to email, "password" to System.getProperty("password"))).msg ?: "logged in as $email") }
        }
        var screen: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Unlike a device, which shows a newly started screen at once, this loop follows a started
        // screen only after the wait for the current one to finish succeeds, so a screen opened
        // from one that stays open is never reached.
        while (runCatching { waitUntil(3000) { screen.isFinishing } }.isSuccess) {
            val next = shadowOf(screen).nextStartedActivity ?: break
            screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        }
        println("screen: ${screen.javaClass.simpleName}")
        printTexts(screen.window.decorView)
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: target/screen.png")
        api.stop()
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView) (view.text?.takeIf { it.isNotBlank() } ?: view.hint?.let { "[$it]" })?.let { println("  $it") }
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
