/*
 * Wraps the coupon-claim call: execute sends the given params map to ApiService.claimCoupon and
 * returns its response unchanged.
 */
package com.belvetec.ang.ui.fragments

import com.belvetec.ang.network.ApiResponse
import com.belvetec.ang.network.ApiService

class ClaimHomeCouponRequest(private val params: HashMap<String, Any>) {
    suspend fun execute(): ApiResponse {
        return ApiService.claimCoupon(params)
    }
}
