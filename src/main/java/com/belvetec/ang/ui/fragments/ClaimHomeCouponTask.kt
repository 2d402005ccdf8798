/*
 * Claims a home coupon and applies the outcome to the owning HomeFragment. run awaits the request
 * on the IO dispatcher. On code 200 it records the claim key, refreshes user info and dismisses
 * the coupon dialog. On any other code it shows the server message. The finally block clears the
 * claiming flags and frees the dialog slot, even when the request throws.
 */
package com.belvetec.ang.ui.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClaimHomeCouponTask(
    private val targetId: Int,
    private val campaignId: Int,
    private val claimKey: String,
    private val homeFragment: HomeFragment
) {
    suspend fun run() {
        try {
            val params = HashMap<String, Any>()
            // A positive targetId wins, so campaignId is sent only when targetId is zero or
            // negative; the map always holds exactly one of the two keys.
            if (targetId > 0) {
                params["target_id"] = targetId
            } else {
                params["campaign_id"] = campaignId
            }
            val claimResp = withContext(Dispatchers.IO) { ClaimHomeCouponRequest(params).execute() }
            if (claimResp.code == 200) {
                // A blank key is not tracked, but the fragment is still refreshed and the dialog
                // is still closed.
                if (claimKey.isNotBlank()) {
                    homeFragment.claimedClaimableCouponKeys.add(claimKey)
                    homeFragment.skippedClaimableCouponKeys.remove(claimKey)
                }
                homeFragment.refreshUserInfo()
                homeFragment.activeCouponDialog?.dismiss()
                homeFragment.activeCouponDialog = null
                homeFragment.showBottomToast("领取成功")
            } else {
                // Falls back to a fixed failure text when msg is null.
                homeFragment.showBottomToast(claimResp.msg ?: "领取失败")
            }
        } finally {
            homeFragment.claimingCoupon = false
            homeFragment.claimingRewardNoticeCoupon = false
            // Let the next queued home dialog show once the coupon dialog is gone
            val dialogStillOpen = homeFragment.activeCouponDialog?.isShowing == true
            if (!dialogStillOpen) {
                homeFragment.onHomeDialogSlotAvailable()
            }
        }
    }
}
