/*
 * Shows a two-step guide over the whole window that points at the sign card and the share card,
 * once per install, as ApiStorage records. The checks run again inside post because the fragment
 * may be hidden or detached before the posted block runs. The flag is set before the guide shows,
 * so quitting halfway does not bring it back. Finishing or skipping removes the overlay, reports
 * the guide and tells HomeActivity.
 */
package com.belvetec.ang.ui.fragments

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.belvetec.ang.network.ApiStorage
import com.belvetec.ang.ui.HomeActivity
import com.belvetec.ang.ui.widget.HomeGuideOverlayView
import kotlinx.coroutines.launch

private const val REWARD_GUIDE_LOG_TYPE = 2

/** The reward guide the Home guide hands over to: the sign card, then the share card, once per install. */
fun ShareFragment.maybeShowRewardGuide() {
    if (!isAdded || view == null || isHidden || ApiStorage.isRewardGuideShown) return
    // The decor view lets the overlay cover the whole window.
    val rootView = activity?.window?.decorView as? ViewGroup ?: return
    rootView.post {
        if (!isAdded || view == null || isHidden || ApiStorage.isRewardGuideShown) return@post
        ApiStorage.isRewardGuideShown = true
        val overlay = HomeGuideOverlayView(requireContext())
        val finish = {
            rootView.removeView(overlay)
            viewLifecycleOwner.lifecycleScope.launch { reportGuideRecord(REWARD_GUIDE_LOG_TYPE) }
            (activity as? HomeActivity)?.onPageGuideFinished()
        }
        overlay.apply {
            setSteps(
                listOf(
                    HomeGuideOverlayView.Step(target = binding.signCard, hintText = "每天签到可领取免费会员时长", cornerRadiusDp = 12f),
                    HomeGuideOverlayView.Step(target = binding.shareCard, hintText = "邀请好友注册，可获得更多奖励", cornerRadiusDp = 12f)
                )
            )
            setShowSkipButton(true)
            setFinalButtonText("我知道了")
            setOnFinished { finish() }
            setOnSkipped { finish() }
        }
        rootView.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay.bringToFront()
    }
}
