/*
 * Requests the first coupon page, filtered by status 1, and returns the response unparsed.
 */
package com.belvetec.ang.ui.fragments

import com.belvetec.ang.network.ApiResponse
import com.belvetec.ang.network.ApiService

/** 拉取优惠券列表 */
suspend fun fetchCouponsResponse(): ApiResponse {
    return ApiService.couponList(mapOf("pageNo" to 1, "status" to 1))
}
