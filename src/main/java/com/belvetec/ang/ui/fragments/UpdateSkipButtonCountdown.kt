/*
 * Counts down five seconds on the skip button label, from 5 down to 1 at one-second steps. It then
 * shows the plain label and re-enables the button at full opacity.
 */
package com.belvetec.ang.ui.fragments

import android.widget.TextView
import kotlinx.coroutines.delay

class UpdateSkipButtonCountdown(private val skipButton: TextView) {
    suspend fun run() {
        var second = 5
        while (second > 0) {
            skipButton.text = "本次不再提示($second)"
            delay(1000)
            second--
        }
        skipButton.text = "本次不再提示"
        skipButton.isEnabled = true
        skipButton.alpha = 1f
    }
}
