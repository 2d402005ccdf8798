/*
 * Sends one user event, its name and content, to `ApiService.userEventLog`, and logs a warning
 * instead of letting a failure propagate.
 */
package com.belvetec.ang.ui.hj

import android.util.Log

import com.belvetec.ang.network.ApiService

internal class NodeListActivityReportUserEventLog(
    private val activity: NodeListActivity,
    private val eventName: String,
    private val eventContent: String
) {
    /**
     * Returns normally whether or not the request succeeds, so callers never see an error from it;
     * the error only reaches the log under the activity's tag.
     */
    suspend operator fun invoke() {
        runCatching {
            ApiService.userEventLog(
                mapOf(
                    "event_name" to eventName,
                    "event_content" to eventContent
                )
            )
        }.onFailure { e ->
            Log.w(activity.logTag, "reportUserEventLog failed: $eventName $eventContent", e)
        }
    }
}
