/*
 * Fetches the claimable coupons by delegating to ApiService.claimableCoupon and returning its raw
 * response.
 */
package com.belvetec.ang.ui.fragments

import com.belvetec.ang.network.ApiResponse
import com.belvetec.ang.network.ApiService

class FetchClaimableCouponRequest {
    suspend fun execute(): ApiResponse {
        return ApiService.claimableCoupon()
    }
}
