/*
 * Sends a guide record of the given type and ignores any failure.
 */
package com.belvetec.ang.ui.fragments

import com.belvetec.ang.network.ApiService

/** 上报引导操作记录 */
suspend fun reportGuideRecord(logType: Int) {
    runCatching { ApiService.guideRecord(logType) }
}
