package com.belvetec.ang.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.belvetec.ang.databinding.ActivityAboutBinding
import com.belvetec.ang.network.ApiStorage

/** The app's version, the supported devices, the update check and the FAQ, guide and about-us pages. */
class AboutActivity : AppCompatActivity() {
    private var activeToast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyNodeListStyle(window)
        val binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyTopInsets(binding.aboutContent)

        val version = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
        val latest = ApiStorage.getLatestVersion().orEmpty()
        val hasUpdate = latest.isNotEmpty() && compareVersions(latest, version) > 0
        binding.tvVersionValue.text = "版本 v$version"
        binding.tvSupportDevices.text = ApiStorage.getSupportDevices().orEmpty()
        binding.tvUpdateStatus.text = if (hasUpdate) "发现新版本 v$latest" else "已是最新版本"
        binding.btnBack.setOnClickListener { finish() }
        binding.actionUpdate.setOnClickListener {
            val url = ApiStorage.getDownloadUrl().orEmpty()
            when {
                !hasUpdate -> showToast("已是最新版本")
                url.isEmpty() -> showToast("下载地址待接入")
                else -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        binding.actionFaq.setOnClickListener { openPage("faq", "常见问题") }
        binding.actionGuide.setOnClickListener { openPage("guide", "使用指南") }
        binding.actionAboutUs.setOnClickListener { openPage("about_us", "关于我们") }
    }

    private fun openPage(key: String, title: String) = startActivity(
        Intent(this, RichTextActivity::class.java)
            .putExtra(RichTextActivity.EXTRA_KEY, key)
            .putExtra(RichTextActivity.EXTRA_TITLE, title)
    )

    /** Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"). */
    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    private fun showToast(message: String) {
        activeToast?.cancel()
        activeToast = Toast.makeText(this, message, Toast.LENGTH_SHORT).also { it.show() }
    }
}
