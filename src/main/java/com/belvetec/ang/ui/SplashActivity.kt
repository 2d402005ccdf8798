package com.belvetec.ang.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.belvetec.ang.databinding.ActivitySplashBinding
import com.belvetec.ang.network.ApiStorage
import com.belvetec.ang.ui.fragments.PreloadFirstLaunchDataTask
import kotlinx.coroutines.launch

/** The launcher: preloads the plan and app lists, then opens the home screen with a stored token, else the login screen. */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyLightSurfaceStyle(window)
        setContentView(ActivitySplashBinding.inflate(layoutInflater).root)
        lifecycleScope.launch {
            PreloadFirstLaunchDataTask().run(this)
            val next = if (ApiStorage.token.isNullOrBlank()) LoginActivity::class.java else HOME_SCREEN
            startActivity(Intent(this@SplashActivity, next))
            finish()
        }
    }

    companion object {
        // The screen a logged-in user lands on. HomeActivity is not in the build yet: the Home issue sets it here.
        val HOME_SCREEN: Class<out Activity> = EditPasswordActivity::class.java
    }
}
