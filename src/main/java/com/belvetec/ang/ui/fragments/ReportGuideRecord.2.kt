package com.belvetec.ang.ui.fragments

import com.belvetec.ang.network.ApiService

/** 上报引导记录，失败时忽略 */
suspend fun reportGuideRecord(logType: Int) {
    // Every Throwable is swallowed, cancellation included, so callers never see an error.
    runCatching { ApiService.guideRecord(logType) }
}
