/*
 * Reports the seconds spent on the package page as a behavior event with event_type 2.
 */
package com.belvetec.ang.ui.fragments

import com.belvetec.ang.network.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reportPackagePageDuration(durationSeconds: Long) {
    // Runs on the IO dispatcher, and failures are not caught, so they reach the caller.
    withContext(Dispatchers.IO) {
        ApiService.behaviorEvent(
            mapOf(
                "event_type" to 2L,
                "duration_seconds" to durationSeconds,
            )
        )
    }
}
