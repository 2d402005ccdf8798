package com.belvetec.ang.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.belvetec.ang.R
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivationLoginActivity : AppCompatActivity() {
    private lateinit var content: View
    private lateinit var btnBack: View
    private lateinit var btnCustomer: View
    private lateinit var btnLogin: View
    private lateinit var etCode: EditText
    private lateinit var loadingMask: View
    private var openClick = true
    private var activeToast: Toast? = null
    private var basePaddingTop = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyNodeListStyle(window)
        setContentView(R.layout.activity_activation_login)
        bindViews()
        applyWindowInsets()
        setupListeners()
    }

    private fun bindViews() {
        content = findViewById(R.id.activationLoginContent)
        // Captured once before any insets arrive, so each insets pass recomputes from this base
        // instead of adding the status-bar height again.
        basePaddingTop = content.paddingTop
        btnBack = findViewById(R.id.btnBack)
        btnCustomer = findViewById(R.id.btnCustomer)
        btnLogin = findViewById(R.id.btnLogin)
        etCode = findViewById(R.id.etActivationCode)
        loadingMask = findViewById(R.id.activationLoginLoadingMask)
    }

    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(content) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.setPadding(v.paddingStart, basePaddingTop + top, v.paddingEnd, v.paddingBottom)
            // Returned unconsumed so child views still receive the insets.
            insets
        }
        // Asks for a fresh dispatch so the listener runs even if insets were already delivered
        // before it was set.
        content.requestApplyInsets()
    }

    private fun setupListeners() {
        btnBack.setOnClickListener { finish() }
        btnCustomer.setOnClickListener { openExternalUrl(ApiStorage.getCustomer(), "在线客服") }
        btnLogin.setOnClickListener { submitLogin() }
    }

    private fun submitLogin() {
        val code = etCode.text?.toString()?.trim().orEmpty()
        if (code.isBlank()) {
            showToast("请输入激活码")
            return
        }
        // Ignore repeated taps while a login request is in flight
        if (!openClick) return

        openClick = false
        btnLogin.isEnabled = false
        setLoading(true)
        lifecycleScope.launch {
            try {
                val body = mapOf("code" to code)
                // The request runs on IO; the result is handled back on the main dispatcher of
                // lifecycleScope.
                val res = withContext(Dispatchers.IO) { ApiService.shareDeviceCodeLogin(body) }
                if (res.code == 200) {
                    showToast(res.msg ?: "登录成功")
                    startActivity(
                        Intent(this@ActivationLoginActivity, SplashActivity.HOME_SCREEN).apply {
                            putExtra("target_tab", "home")
                            // Clearing the task makes HomeActivity the only entry, so Back cannot
                            // return to this login screen.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        },
                    )
                    finish()
                } else {
                    showToast(res.msg ?: "登录失败")
                }
            } finally {
                // Runs on success, non-200 result, exception or scope cancellation alike, so the
                // button and the in-flight guard are always restored.
                openClick = true
                btnLogin.isEnabled = true
                setLoading(false)
            }
        }
    }

    private fun openExternalUrl(rawUrl: String?, label: String) {
        val url = rawUrl?.trim().orEmpty()
        // A null or blank URL shows a toast instead of launching a viewer.
        if (url.isEmpty()) {
            showToast("$label 功能待接入")
            return
        }
        // Default to http:// when no scheme is given
        val finalUrl = if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl)))
    }

    private fun setLoading(loading: Boolean) {
        loadingMask.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun showToast(message: String) {
        // Replaces the previous toast instead of queueing behind it.
        activeToast?.cancel()
        Toast.makeText(this, message, Toast.LENGTH_SHORT).also {
            it.show()
            activeToast = it
        }
    }
}
