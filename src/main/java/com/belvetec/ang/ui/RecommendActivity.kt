/*
 * Shows the user's invite code and a QR code of the invite link, and lets the user copy either
 * one, save an image to the shared Pictures collection, or open the team screen. On creation it
 * binds views and insets and first fills the screen from the stored code. It then fetches user
 * info in the background, and a non-blank code from that response is stored and the invite content
 * is rebuilt. bindInviteContent recomputes the shared inviteCode, inviteLink and qrBitmap, and the
 * copy and save actions read whatever values the last bind produced.
 */
package com.belvetec.ang.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.belvetec.ang.R
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage
import com.belvetec.ang.util.QRCodeDecoder
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecommendActivity : AppCompatActivity() {

    data class RecommendItem(
        val name: String,
        val content: String,
        val link: String,
        val icon: String?
    )

    private lateinit var recommendContent: View
    private lateinit var inviteCard: View
    /**
     * Layout padding captured once, so each insets dispatch adds the status bar height to this
     * base instead of stacking on padding set by an earlier dispatch.
     */
    private var basePaddingTop: Int = 0
    private lateinit var btnBack: View
    private lateinit var tvInviteCode: TextView
    private lateinit var ivInviteQr: ImageView
    private var qrBitmap: Bitmap? = null
    private var inviteCode: String = ""
    private var inviteLink: String = ""
    /**
     * Kept so a new message cancels the one still showing instead of queuing behind it.
     */
    private var activeToast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyNodeListStyle(window)
        setContentView(R.layout.activity_recommend)
        bindViews()
        applyWindowInsets()

        // Fills the screen from stored values right away, before refreshInviteCode can replace
        // them with a newer code.
        bindInviteContent()

        btnBack.setOnClickListener { finish() }
        findViewById<View>(R.id.btnCopyCode).setOnClickListener { copyInviteCode() }
        findViewById<View>(R.id.btnGenerateLink).setOnClickListener { copyInviteLink() }
        findViewById<View>(R.id.btnSaveImage).setOnClickListener { saveQrToGallery() }
        findViewById<View>(R.id.btnTeam).setOnClickListener { startActivity(Intent(this, TeamActivity::class.java)) }
        refreshInviteCode()
    }

    private fun bindViews() {
        recommendContent = findViewById(R.id.recommendContent)
        inviteCard = findViewById(R.id.inviteCard)
        // Must be read here, before the insets listener changes the padding.
        basePaddingTop = recommendContent.paddingTop
        btnBack = findViewById(R.id.btnBack)
        tvInviteCode = findViewById(R.id.tvInviteCode)
        ivInviteQr = findViewById(R.id.ivInviteQr)
    }

    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(recommendContent) { view, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.setPadding(
                view.paddingStart,
                basePaddingTop + topInset,
                view.paddingEnd,
                view.paddingBottom
            )
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Requests a dispatch so the listener runs even if insets were already delivered before it
        // was attached.
        recommendContent.requestApplyInsets()
    }

    private fun bindInviteContent() {
        inviteCode = ApiStorage.getUserInviteCode().orEmpty()
        // Must follow the line above, because the link is built from inviteCode.
        inviteLink = buildInviteLink()
        tvInviteCode.text = inviteCode
        // The size is in pixels, converted from dp. For example, a density of 2.75 gives 92 × 2.75
        // + 0.5 = 253.5, which truncates to 253.
        qrBitmap = QRCodeDecoder.createQRCode(inviteLink, dp(92))
        qrBitmap?.let { ivInviteQr.setImageBitmap(it) }
    }

    private fun refreshInviteCode() {
        lifecycleScope.launch {
            // The network call runs on the IO dispatcher, and the rest resumes on the main thread,
            // so the views can be updated. The coroutine is tied to the activity's lifecycle.
            val res = withContext(Dispatchers.IO) { ApiService.userInfo() }
            if (res.code == 200) {
                // A missing, JSON-null or non-object field collapses to an empty string, so a
                // blank value never overwrites the stored code.
                val latestCode = res.data
                    ?.takeIf { it.isJsonObject }
                    ?.asJsonObject
                    ?.get("invite_code")
                    ?.takeIf { !it.isJsonNull }
                    ?.asString
                    ?.trim()
                    .orEmpty()
                if (latestCode.isNotBlank()) {
                    ApiStorage.setUserInviteCode(latestCode)
                    // Rebuilds the link and regenerates the QR bitmap, not just the text.
                    bindInviteContent()
                }
            }
        }
    }

    private fun copyInviteCode() {
        val cm = getSystemService(ClipboardManager::class.java)
        cm?.setPrimaryClip(ClipData.newPlainText("invite_code", inviteCode))
        showBottomToast("邀请码已复制")
    }

    private fun copyInviteLink() {
        val cm = getSystemService(ClipboardManager::class.java)
        cm?.setPrimaryClip(ClipData.newPlainText("invite_url", inviteLink))
        showBottomToast("复制成功")
    }

    private fun buildInviteLink(): String {
        val base = ApiStorage.getInviteUrl().orEmpty()
        // Plain concatenation with no separator. If no base URL is stored, the link is just the
        // code. If the code is empty, the link is just the base.
        return base + inviteCode
    }

    private fun saveQrToGallery() {
        // Prefer a snapshot of the whole card; fall back to the bare QR code
        val bitmap = buildCardBitmap() ?: qrBitmap ?: return
        // The millisecond timestamp gives each save its own display name.
        val fileName = "invite_qr_${System.currentTimeMillis()}.png"

        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/")
        }

        val resolver = contentResolver
        // If the insert fails, the method returns with no toast.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        var outputStream: OutputStream? = null
        try {
            outputStream = resolver.openOutputStream(uri)
            // If no stream can be opened, no toast is shown.
            if (outputStream != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                showBottomToast("图片已保存")
            }
        } catch (_: Exception) {
            showBottomToast("保存失败")
        } finally {
            // Close errors are swallowed, so they cannot replace the toast already shown.
            try {
                outputStream?.close()
            } catch (_: Exception) {
            }
        }
    }

    private fun buildCardBitmap(): Bitmap? {
        // Before layout the card has zero size, so saveQrToGallery falls back to the bare QR
        // bitmap.
        if (inviteCard.width <= 0 || inviteCard.height <= 0) return null
        val bitmap = Bitmap.createBitmap(inviteCard.width, inviteCard.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Renders the card and its children as currently displayed, including the latest code and
        // QR.
        inviteCard.draw(canvas)
        return bitmap
    }

    private fun showBottomToast(message: String) {
        activeToast?.cancel()
        val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast.show()
        activeToast = toast
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive values.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
}
