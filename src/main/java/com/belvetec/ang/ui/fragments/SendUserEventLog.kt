/*
 * Posts an event name and content to the event-log API, and logs any thrown failure as a warning
 * under the fragment's tag instead of rethrowing it.
 */
package com.belvetec.ang.ui.fragments

import android.util.Log
import com.belvetec.ang.network.ApiService

/** 上报用户事件日志 */
suspend fun sendUserEventLog(fragment: HomeFragment, eventName: String, eventContent: String) {
    runCatching { ApiService.userEventLog(mapOf("event_name" to eventName, "event_content" to eventContent)) }
        .onFailure { Log.w(fragment.logTag, "reportUserEventLog failed: $eventName $eventContent", it) }
}
