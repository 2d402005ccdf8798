/*
 * Runs at launch. It shows the stored website and a support entry, then in one coroutine waits for
 * the preload, fetches the config when there is no token, and opens the next screen. finish
 * removes the splash, so Back from the next screen does not return to it.
 */
package com.belvetec.ang.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.belvetec.ang.databinding.ActivitySplashBinding
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage
import com.belvetec.ang.ui.fragments.PreloadFirstLaunchDataTask
import kotlinx.coroutines.launch

/** The launcher: preloads the plan and app lists (and the config before a login), then opens the home screen with a stored token, else the login screen. */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyLightSurfaceStyle(window)
        val binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvWebsite.text = ApiStorage.getWebsiteUrl()
        binding.customerEntry.setOnClickListener {
            openExternalUrl(ApiStorage.getCustomer(), "在线客服") { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        }
        lifecycleScope.launch {
            // Awaited before switching screens, so the next screen starts with the preloaded
            // lists; the coroutine scope is passed in.
            PreloadFirstLaunchDataTask().run(this)
            // Without a token userInfo answers the config alone, so the support buttons before a login have their URL.
            if (ApiStorage.token.isNullOrBlank()) ApiService.userInfo()
            // The token is read again after the awaited calls. A null or blank token leads to the
            // login screen.
            val next = if (ApiStorage.token.isNullOrBlank()) LoginActivity::class.java else HomeActivity::class.java
            startActivity(Intent(this@SplashActivity, next))
            finish()
        }
    }
}
