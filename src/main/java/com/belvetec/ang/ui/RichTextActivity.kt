/*
 * Shows a titled HTML page in a WebView, taking the markup from the launching intent or, when a
 * key extra is present, from ApiService.richText. onCreate binds the views, pads the content below
 * the status bar, then picks the source in bindData. Every path ends in loadHtml, which wraps the
 * body in a fixed page template and gives it to the WebView as base64 data.
 */
package com.belvetec.ang.ui

import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonElement
import com.belvetec.ang.R
import com.belvetec.ang.network.ApiService
import kotlinx.coroutines.launch

class RichTextActivity : AppCompatActivity() {

    private lateinit var webView: WebView
    private lateinit var btnBack: View
    private lateinit var tvTitle: TextView
    private lateinit var richTextContent: View
    /**
     * Top padding from the layout, kept so the insets listener adds the status bar height to a
     * fixed base. With a base of 16 and a 24 status bar, the padding stays 40 on every dispatch
     * instead of growing.
     */
    private var basePaddingTop = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rich_text)
        bindViews()
        // Must run after bindViews, which sets richTextContent and basePaddingTop for the
        // listener.
        applyWindowInsets()
        bindData()
        btnBack.setOnClickListener { finish() }
    }

    private fun bindViews() {
        richTextContent = findViewById(R.id.richTextContent)
        basePaddingTop = richTextContent.paddingTop
        btnBack = findViewById(R.id.btnBack)
        tvTitle = findViewById(R.id.tvTitle)
        webView = findViewById(R.id.webView)
        webView.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(richTextContent) { v, insets ->
            val statusTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.setPadding(v.paddingStart, basePaddingTop + statusTop, v.paddingEnd, v.paddingBottom)
            insets
        }
        richTextContent.requestApplyInsets()
    }

    private fun bindData() {
        val title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        if (title.isNotEmpty()) {
            tvTitle.text = title
        }
        
        webView.settings.javaScriptEnabled = false
        webView.settings.defaultTextEncodingName = "utf-8"
        
        val key = intent.getStringExtra(EXTRA_KEY).orEmpty()
        // A key takes precedence over any HTML extra: the placeholder shows at once and the
        // fetched content replaces it later.
        if (key.isNotEmpty()) {
            loadHtml("<div style='color:#333333;font-size:14px;line-height:1.6;'>内容加载中..</div>")
            fetchRichText(key)
            return
        }
        loadHtml(intent.getStringExtra(EXTRA_HTML))
    }

    private fun loadHtml(raw: String?) {
        // Null or empty input renders the loading placeholder, so an empty fetch result leaves
        // that message on screen.
        val body = raw.orEmpty().ifEmpty { "<div style='color:#333333;font-size:14px;line-height:1.6;'>内容加载中..</div>" }
        val html = wrapHtml(body)
        // The page goes to loadData as base64, so the markup is not read as URL-encoded text.
        val base64 = Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
        webView.loadData(base64, "text/html; charset=utf-8", "base64")
    }

    private fun fetchRichText(key: String) {
        lifecycleScope.launch {
            val response = ApiService.richText(mapOf("key" to key))
            // Any code other than 200 falls back to the placeholder by passing an empty body.
            if (response.code != 200) {
                loadHtml("")
                return@launch
            }
            loadHtml(readRichTextContent(response.data))
        }
    }

    private fun readRichTextContent(data: JsonElement?): String {
        if (data == null || data.isJsonNull) return ""
        if (data.isJsonPrimitive) {
            return runCatching { data.asString }.getOrDefault("")
        }
        if (!data.isJsonObject) return ""
        val obj = data.asJsonObject
        val nameList = listOf("content", "html", "value")
        // Fields are tried in this order and the first non-empty string wins, so
        // {"content":"","html":"<p>a</p>"} yields <p>a</p>. A field holding an object or array
        // fails asString and is skipped.
        nameList.forEach { field ->
            val v = obj.get(field)
            if (v != null && !v.isJsonNull) {
                val s = runCatching { v.asString }.getOrNull()
                if (!s.isNullOrEmpty()) return s
            }
        }
        return ""
    }

    private fun wrapHtml(body: String): String {
        return (
            "<html><head>" +
                "<meta name='viewport' content='width=device-width, initial-scale=1' />" +
                "<style>body{margin:0;padding:0;background:#FFFFFF;color:#333333;font-size:14px;line-height:1.6;}</style>" +
                "</head><body>${body}</body></html>"
            )
    }

    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_HTML = "extra_html"
        const val EXTRA_KEY = "extra_key"
    }
}
