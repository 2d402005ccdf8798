/*
 * Sends a buy-button click as a behavior event, tagged with the fragment's level, device count and
 * matched coupon.
 */
package com.belvetec.ang.ui.fragments

import com.belvetec.ang.network.ApiService

/** 记录购买按钮点击行为 */
internal suspend fun BuyFragment.recordBuyButtonClick(plan: BuyFragment.Plan, amount: Double) {
    // Any exception from the report is swallowed, so the caller never sees it.
    runCatching {
        // coupon_id is sent as 0 when no coupon matched.
        ApiService.behaviorEvent(
            mapOf(
                "event_key" to "buy_button_click",
                "platform" to "android",
                "page" to "buy",
                "plan_id" to plan.id,
                "amount" to amount,
                "extra" to mapOf(
                    "vip_level" to currentLevel.name,
                    "device_num" to deviceCount,
                    "coupon_id" to (matchedCoupon?.id ?: 0)
                )
            )
        )
    }
}
