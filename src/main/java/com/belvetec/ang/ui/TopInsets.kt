/*
 * Keeps screen content below the status bar.
 */
package com.belvetec.ang.ui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Pads [content]'s top by the status bar's height, on top of the padding its layout gives it. */
fun applyTopInsets(content: View) {
    // Captured once, so repeated inset passes add to the layout's padding instead of piling up.
    val basePaddingTop = content.paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(content) { v, insets ->
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        v.setPadding(v.paddingStart, basePaddingTop + top, v.paddingEnd, v.paddingBottom)
        insets
    }
    // Asks for an inset pass, so the padding is applied even if one already happened.
    content.requestApplyInsets()
}
