/*
 * Returns the recharge plan list response as is, with no exception caught here.
 */
package com.belvetec.ang.ui.fragments

import com.belvetec.ang.network.ApiResponse
import com.belvetec.ang.network.ApiService

suspend fun fetchRechargePlansResponse(): ApiResponse {
    return ApiService.rechargeList()
}
