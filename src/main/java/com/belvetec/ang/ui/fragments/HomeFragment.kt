/*
 * Drives the Home tab. onViewCreated wires the buttons and fills the VIP card and routing mode
 * from ApiStorage, then refreshUserInfo reloads the account and the banners. onResume rebinds the
 * node and asks VpnCoreService whether it is running. toggleConnection either stops the service or
 * runs connect, which fetches the default node, stores it, resolves its guid, starts the service
 * and queries the result. onHomeDialogSlotAvailable decides whether the first-run guide or a
 * claimable coupon may show, using guideShowing, claimingCoupon and activeCouponDialog as shared
 * gates.
 */
package com.belvetec.ang.ui.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.belvetec.ang.R
import com.belvetec.ang.databinding.DialogHomeRoutingModeBinding
import com.belvetec.ang.databinding.FragmentHomeBinding
import com.belvetec.ang.network.ApiStorage
import com.belvetec.ang.service.NodeStore
import com.belvetec.ang.service.VpnCoreService
import com.belvetec.ang.service.tcpPing
import com.belvetec.ang.ui.HomeActivity
import com.belvetec.ang.ui.QuestionActivity
import com.belvetec.ang.ui.openExternalUrl
import com.belvetec.ang.ui.hj.NodeListActivity
import com.belvetec.ang.ui.widget.CouponRewardDialog
import com.belvetec.ang.ui.widget.HomeGuideOverlayView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URI
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The record type sent when the Home guide ends, whether finished or skipped.
 */
private const val HOME_GUIDE_LOG_TYPE = 1

/** The Home tab: VIP card, promo banners, the connect button, routing mode and the current node. */
class HomeFragment : Fragment() {

    /** The share link of a node, as defaultNode answers it. */
    class ConnectNodeData(val link: String)

    val logTag = "HomeFragment"
    private var _binding: FragmentHomeBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Code that may run after the view is
     * gone checks _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Used by the ping display and cleared together with the view in onDestroyView.
     */
    var pbTcp: ProgressBar? = null
    var tvTcpResult: TextView? = null

    /**
     * Keys of the form campaignId:targetId. showClaimableCoupon skips any key in either set, so an
     * offer already claimed or skipped does not return while this fragment lives.
     */
    val claimedClaimableCouponKeys = mutableSetOf<String>()
    val skippedClaimableCouponKeys = mutableSetOf<String>()
    /**
     * The coupon dialog now open. While it shows, no other Home dialog is started.
     */
    var activeCouponDialog: CouponRewardDialog? = null
    /**
     * Set by the claim button and checked by both dialog gates, so no new coupon dialog opens
     * while it is true.
     */
    var claimingCoupon = false
    var claimingRewardNoticeCoupon = false
    /**
     * True while a connect or stop runs. It blocks further toggles and keeps onResume's state
     * query from overwriting the button mid-attempt.
     */
    private var connecting = false
    private var guideShowing = false
    /**
     * The banner autoscroll loop; it is cancelled before a new banner list starts its own.
     */
    private var bannerJob: Job? = null
    /**
     * Images keyed by URL. The same map goes to each new adapter, so reloaded banners reuse what
     * was fetched before.
     */
    private val bannerCache = mutableMapOf<String, Bitmap?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        pbTcp = binding.root.findViewById(R.id.pbTcp)
        tvTcpResult = binding.tvServerDelay
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnRenewVip.setOnClickListener {
            // CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already on the stack and delivers
            // the tab extra to it instead of stacking a second one.
            startActivity(Intent(requireContext(), HomeActivity::class.java)
                .putExtra(HomeActivity.EXTRA_TARGET_TAB, "buy")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
        binding.nodeEntryArea.setOnClickListener { startActivity(Intent(requireContext(), NodeListActivity::class.java)) }
        binding.ivDisconnect.setOnClickListener { toggleConnection() }
        binding.serverTab.setOnClickListener { showRoutingModeDialog() }
        binding.actionQuestion.setOnClickListener { startActivity(Intent(requireContext(), QuestionActivity::class.java)) }
        binding.actionCustomer.setOnClickListener {
            requireContext().openExternalUrl(ApiStorage.getCustomer(), "在线客服", ::showBottomToast)
        }
        binding.promoBannerPager.registerOnPageChangeCallback(PromoBannerPageCallback())
        bindVipCard()
        bindRoutingMode()
        // Runs in the view's scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { refreshUserInfo() }
    }

    override fun onResume() {
        super.onResume()
        bindNode()
        // The service may have been started or stopped elsewhere (the node list), so its state is asked anew.
        viewLifecycleOwner.lifecycleScope.launch {
            // Starts as null; runningStateReceiver fills it, and the lambda given to call reports
            // whether an answer has arrived.
            val running = Ref.ObjectRef<Boolean?>()
            VpnCoreService.call(requireContext(), VpnCoreService.ACTION_QUERY, null, runningStateReceiver(running)) { running.element != null }
            // While a toggle runs, its own result owns the button. A null answer counts as not
            // running.
            if (!connecting) showConnected(running.element == true)
        }
    }

    /** Shown again: the account may have changed meanwhile (a sign-in reward), and a dialog may have been held back. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Nothing to refresh while hidden or without a view.
        if (hidden || _binding == null) return
        bindVipCard()
        onHomeDialogSlotAvailable()
    }

    override fun onDestroyView() {
        // Dismissed here because the dialog's callbacks use viewLifecycleOwner, which cannot be
        // read once the view is destroyed.
        activeCouponDialog?.dismiss()
        activeCouponDialog = null
        _binding = null
        pbTcp = null
        tvTcpResult = null
        super.onDestroyView()
    }

    suspend fun refreshUserInfo() {
        val resp = fetchUserInfo()
        // When the view is gone or the request fails, the current card and banners are kept.
        if (_binding == null || resp.code != 200) return
        bindVipCard()
        // The banners are URL strings; an empty list leaves the current pager as it is.
        val banners = resp.data?.asJsonObject?.getAsJsonArray("banners")?.map { it.asString }.orEmpty()
        if (banners.isNotEmpty()) showBanners(banners)
    }

    private fun bindVipCard() {
        // In seconds, like the stored expiry times.
        val now = System.currentTimeMillis() / 1000
        // The higher of the paid and the trial level that have not expired.
        val (level, expiry) = listOf(
            ApiStorage.getUserPaidVipLevel() to ApiStorage.getUserPaidExpiredAt(),
            ApiStorage.getUserTrialVipLevel() to ApiStorage.getUserTrialExpiredAt()
        ).filter { it.first > 0 && it.second > now }.maxByOrNull { it.first } ?: (0 to 0L)
        binding.tvVipTitle.text = when (level) {
            0 -> "免费用户"
            1 -> "VIP会员"
            else -> "SVIP会员"
        }
        binding.btnRenewVip.text = if (level == 0) "开通会员" else "立即续费"
        binding.tvVipExpireDate.text = if (level == 0) "暂未开通会员" else
            "到期时间：" + SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(expiry * 1000))
        binding.tvVipRemainingLabel.text = "剩余天数"
        // A part of a day left counts as a whole day.
        binding.tvVipRemaining.text = "${if (level == 0) 0 else (expiry - now + 86399) / 86400}天"
    }

    private fun bindNode() {
        // Without a stored node, the automatic-selection label shows.
        binding.tvServerName.text = ApiStorage.getNodeName() ?: "自动选择"
        val url = ApiStorage.getNodeFlagUrl()?.trim().orEmpty()
        // A blank flag URL keeps the default flag.
        if (url.isEmpty()) return binding.ivServerFlag.setImageResource(R.drawable.flag_default)
        viewLifecycleOwner.lifecycleScope.launch {
            val bmp = withContext(Dispatchers.IO) { LoadFlagBitmapTask(this@HomeFragment, url).load() }
            // Read through _binding because the view may be gone by the time the load returns.
            if (bmp != null) _binding?.ivServerFlag?.setImageBitmap(bmp)
        }
    }

    /**
     * Blocks on the network, so it must run off the main thread. Any exception gives null, as does
     * data that does not decode.
     */
    fun fetchBitmap(url: String): Bitmap? = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()

    private fun showBanners(urls: List<String>) {
        val adapter = PromoBannerAdapter(urls, viewLifecycleOwner.lifecycleScope, bannerCache, ::fetchBitmap)
        binding.promoBannerPager.adapter = adapter
        binding.promoBannerPager.setCurrentItem(adapter.initialPosition(), false)
        bannerJob?.cancel()
        // With fewer than two banners there is nothing to scroll; the old loop is already
        // cancelled.
        if (adapter.realItemCount() < 2) return
        bannerJob = viewLifecycleOwner.lifecycleScope.launch {
            // Advances one page every 3 seconds until the view's scope ends.
            while (isActive) {
                delay(3000)
                binding.promoBannerPager.setCurrentItemWithDuration(binding.promoBannerPager.currentItem + 1, 500)
            }
        }
    }

    private fun bindRoutingMode() {
        // Any stored value other than "global" counts as smart mode.
        val global = ApiStorage.routingMode == "global"
        listOf(binding.tvSmartMode to !global, binding.tvGlobalMode to global).forEach { (tv, on) ->
            tv.background = if (on) requireContext().getDrawable(R.drawable.ui_button) else null
            tv.setTextColor(if (on) Color.WHITE else requireContext().getColor(R.color.ang_text2))
        }
    }

    private fun showRoutingModeDialog() {
        val dialog = Dialog(requireContext(), R.style.AndroidUpdateDialog)
        val b = DialogHomeRoutingModeBinding.inflate(layoutInflater)
        dialog.setContentView(b.root)
        val global = ApiStorage.routingMode == "global"
        b.ivOptionSmart.setImageResource(if (global) R.drawable.ui_check_off else R.drawable.ui_check_on)
        b.ivOptionGlobal.setImageResource(if (global) R.drawable.ui_check_on else R.drawable.ui_check_off)
        val choose = { mode: String ->
            ApiStorage.routingMode = mode
            bindRoutingMode()
            dialog.dismiss()
        }
        b.optionSmart.setOnClickListener { choose("smart") }
        b.optionGlobal.setOnClickListener { choose("global") }
        b.btnRoutingClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun showConnected(on: Boolean) {
        // Asynchronous callers may land after onDestroyView, so the method returns quietly when
        // there is no view.
        val b = _binding ?: return
        b.ivDisconnect.isSelected = on
        b.ivDisconnect.alpha = if (on) 1f else 0.6f
        if (!on) {
            pbTcp?.visibility = View.GONE
            tvTcpResult?.text = ""
            return
        }
        pbTcp?.visibility = View.VISIBLE
        // The host and port of the selected node's link feed the TCP ping.
        val link = URI(NodeStore.selectedLink(requireContext()) ?: return)
        viewLifecycleOwner.lifecycleScope.launch {
            // The ping runs on the IO dispatcher; its result is shown back on the main thread.
            showTcpPingResult(this@HomeFragment, withContext(Dispatchers.IO) { tcpPing(link.host, link.port) })
        }
    }

    private fun toggleConnection() {
        if (connecting) return
        connecting = true
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The selected state, set by showConnected, stands for "connected".
                if (binding.ivDisconnect.isSelected) {
                    val done = Ref.BooleanRef()
                    // done is set by the stop receiver; the lambda tells call when that has
                    // happened.
                    VpnCoreService.call(requireContext(), VpnCoreService.ACTION_STOP, null, stopBroadcastReceiver(done)) { done.element }
                    showConnected(false)
                } else {
                    connect()
                }
            } finally {
                // In finally, so an exception still frees the button for the next tap.
                connecting = false
            }
        }
    }

    private suspend fun connect() {
        val resp = fetchDefaultNode(ApiStorage.nodeId)
        // The node counts only with code 200 and object data.
        val node = resp.data?.takeIf { resp.code == 200 && it.isJsonObject }?.asJsonObject
        if (node == null) {
            showBottomToast(resp.msg ?: "节点获取失败")
            reportUserEventLog("连接失败", resp.msg ?: "defaultNode ${resp.code}")
            return
        }
        // flag_url may be absent and is then stored as null.
        ApiStorage.setNode(node["node_id"].asInt, node["name"].asString, node["flag_url"]?.asString)
        bindNode()
        val guid = ConnectGuidResolver(this, ConnectNodeData(node["link"].asString)).resolve()
        // The service takes the commands in order, so the state it answers comes after the start.
        VpnCoreService.send(requireContext(), VpnCoreService.ACTION_START, guid)
        // Only an answer of true counts as connected. A null or false answer ends in the failure
        // toast and an event log.
        val running = Ref.ObjectRef<Boolean?>()
        VpnCoreService.call(requireContext(), VpnCoreService.ACTION_QUERY, null, runningStateReceiver(running)) { running.element != null }
        showConnected(running.element == true)
        if (running.element != true) {
            showBottomToast("连接失败")
            reportUserEventLog("连接失败", "VPN服务未启动: ${node["name"].asString}")
        }
    }

    fun upsertSingleNode(name: String, raw: ConnectNodeData): String = NodeStore.upsert(requireContext(), name, raw.link)

    suspend fun reportUserEventLog(eventName: String, eventContent: String) = sendUserEventLog(this, eventName, eventContent)

    fun showBottomToast(msg: String) {
        // Through context?, so a call after the fragment detaches is silently dropped.
        context?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
    }

    /** Called when no other Home dialog holds the screen: the Home guide first, then a claimable coupon. */
    fun onHomeDialogSlotAvailable() {
        val home = activity as? HomeActivity ?: return
        // One dialog at a time: any open dialog, a claim in progress or a hidden tab blocks
        // another.
        if (_binding == null || isHidden || guideShowing || claimingCoupon || activeCouponDialog?.isShowing == true) return
        // The guide takes priority; once it is shown this call ends without checking coupons.
        if (!ApiStorage.isHomeGuideShown) return showHomeGuide(home)
        // A system notice from HomeActivity blocks coupons but not the guide above.
        if (home.isSystemNoticeShowing()) return
        viewLifecycleOwner.lifecycleScope.launch { showClaimableCoupon(home) }
    }

    private suspend fun showClaimableCoupon(home: HomeActivity) {
        // The request runs on the IO dispatcher.
        val resp = withContext(Dispatchers.IO) { FetchClaimableCouponRequest().execute() }
        val c = resp.data?.takeIf { resp.code == 200 && it.isJsonObject }?.asJsonObject ?: return
        val targetId = c["target_id"].asInt
        val campaignId = c["campaign_id"].asInt
        // For example, campaign 7 with target 42 gives the key "7:42".
        val key = "$campaignId:$targetId"
        if (key in claimedClaimableCouponKeys || key in skippedClaimableCouponKeys) return
        // The tab may have been left or another dialog opened while the request ran.
        if (_binding == null || isHidden || home.isSystemNoticeShowing() || claimingCoupon || activeCouponDialog?.isShowing == true) return
        // Assigned once the skip button is set up. onClosed cancels it, so the countdown ends with
        // the dialog.
        var countdown: Job? = null
        val dialog = CouponRewardDialog(
            requireContext(),
            CouponRewardDialog.Content(
                badgeText = "限时领取",
                title = c["title"].asString,
                amount = c["amount"].asString,
                unit = c["unit"].asString,
                typeLabel = c["type_label"].asString,
                name = c["name"].asString,
                ruleContent = c["rule"].asString,
                expireText = c["expire_text"]?.asString.orEmpty()
            ),
            onButtonClick = {
                claimingCoupon = true
                viewLifecycleOwner.lifecycleScope.launch { ClaimHomeCouponTask(targetId, campaignId, key, this@HomeFragment).run() }
            },
            onClosed = { countdown?.cancel() }
        )
        // The skip button starts disabled and dimmed, and the countdown task receives it.
        dialog.findViewById<TextView>(R.id.tvCouponRewardSkip).apply {
            visibility = View.VISIBLE
            isEnabled = false
            alpha = 0.5f
            setOnClickListener {
                // The offer is remembered as skipped, so it does not come back while this fragment
                // lives.
                skippedClaimableCouponKeys.add(key)
                dialog.dismiss()
            }
            countdown = viewLifecycleOwner.lifecycleScope.launch { UpdateSkipButtonCountdown(this@apply).run() }
        }
        // Stored before show, so the gates see the dialog at once.
        activeCouponDialog = dialog
        dialog.show()
    }

    private fun showHomeGuide(home: HomeActivity) {
        // The overlay goes on the window's decor view, so it covers the whole activity and not
        // only this fragment.
        val rootView = activity?.window?.decorView as? ViewGroup ?: return
        // Set before the overlay appears, so onHomeDialogSlotAvailable cannot start a second flow
        // meanwhile.
        guideShowing = true
        home.onGuideFlowStarted()
        val overlay = HomeGuideOverlayView(requireContext())
        // Shared by finishing and skipping. It marks the guide as shown so it never returns,
        // removes the overlay, records the event and tells HomeActivity which way it ended.
        val finish = { reward: Boolean ->
            guideShowing = false
            ApiStorage.isHomeGuideShown = true
            rootView.removeView(overlay)
            viewLifecycleOwner.lifecycleScope.launch { reportGuideRecord(HOME_GUIDE_LOG_TYPE) }
            if (reward) home.onHomeGuideRewardRequested() else home.onHomeGuideSkipped()
        }
        overlay.apply {
            // The steps highlight the VIP card, the connect button and the server card, in that
            // order.
            setSteps(
                listOf(
                    HomeGuideOverlayView.Step(target = binding.vipCard, hintText = "这里可以查看会员等级和到期时间", cornerRadiusDp = 12f),
                    HomeGuideOverlayView.Step(target = binding.ivDisconnect, hintText = "点击按钮即可一键连接", cornerRadiusDp = 66f),
                    HomeGuideOverlayView.Step(target = binding.serverCard, hintText = "点击这里可以切换节点", cornerRadiusDp = 12f)
                )
            )
            setShowSkipButton(true)
            setFinalButtonText("领取奖励")
            setOnFinished { finish(true) }
            setOnSkipped { finish(false) }
        }
        rootView.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay.bringToFront()
    }
}
