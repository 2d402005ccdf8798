/*
 * Sets edge-to-edge system bar styling on a window, letting content draw behind the bars and
 * choosing bar colors with dark icons. The three methods differ only in colors: applyNodeListStyle
 * and applyHomeNavigationStyle leave the status bar transparent with different navigation bar
 * colors, while applyLightSurfaceStyle paints both bars the light surface color. TeamActivity
 * calls one before setContentView and then pads its own content for the insets.
 */
package com.belvetec.ang.ui

import android.graphics.Color
import android.os.Build
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

object UiSystemBars {
    private const val LIGHT_SURFACE_BAR_COLOR = "#F8FFFE"
    private const val HOME_NAVIGATION_BAR_COLOR = "#DBFEF4"

    fun applyNodeListStyle(window: Window) {
        val color = Color.parseColor(LIGHT_SURFACE_BAR_COLOR)
        // With decor fitting off, layouts receive raw insets, which is why TeamActivity pads its
        // content by the status bar height.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = color

        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // A light appearance means dark icons, which stay readable on these light bar colors.
        controller.isAppearanceLightStatusBars = true
        controller.isAppearanceLightNavigationBars = true
        // The contrast enforcement setters exist only from Android Q; turning them off stops the
        // system adding a scrim over the transparent or light bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
    }

    fun applyLightSurfaceStyle(window: Window) {
        val color = Color.parseColor(LIGHT_SURFACE_BAR_COLOR)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = color
        window.navigationBarColor = color

        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = true
        controller.isAppearanceLightNavigationBars = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
    }

    fun applyHomeNavigationStyle(window: Window) {
        val color = Color.parseColor(HOME_NAVIGATION_BAR_COLOR)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = color

        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = true
        controller.isAppearanceLightNavigationBars = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
    }
}
