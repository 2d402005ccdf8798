package com.belvetec.ang.ui.fragments

import com.belvetec.ang.network.ApiService

private suspend fun reportGuideRecord(logType: Int) {
    // This report is best effort, so any failure is swallowed and the result is dropped.
    runCatching {
        ApiService.guideRecord(logType)
    }
}
