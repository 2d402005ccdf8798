/*
 * Reports a reward-page website slot click as an Android behavior event and returns the API
 * response, or null when the request throws.
 */
package com.belvetec.ang.ui.fragments

import android.util.Log
import com.belvetec.ang.network.ApiResponse
import com.belvetec.ang.network.ApiService

const val LOG_WEBSITE_SLOT_CLICK_EVENT_KEY = "website_slot_click"

suspend fun websiteSlotClickResponse(slotIndex: Int, link: String?): ApiResponse? {
    // Any exception from the request is logged as a warning and turned into null, so callers never
    // see it thrown.
    return runCatching {
        ApiService.behaviorEvent(
            mapOf(
                "event_key" to LOG_WEBSITE_SLOT_CLICK_EVENT_KEY,
                "platform" to "android",
                "page" to "reward",
                "slot_index" to slotIndex,
                "extra" to mapOf("url_snapshot" to (link ?: ""))
            )
        )
    }.onFailure {
        Log.w("app.speed.link", "website_slot_click request failed", it)
    }.getOrNull()
}
