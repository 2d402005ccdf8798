/*
 * Shows the signed-in account on the Me tab and sends each row to its screen. setupActions wires
 * every click once per view. refresh draws from the stored account data at once through render,
 * then asks the server for the user info and, once per fragment, the FAQ list in the view's
 * coroutine scope, and draws again. refresh runs on resume and whenever the tab is shown again,
 * because a fragment that is hidden and then shown gets no onResume. binding is null outside the
 * view's life, so every step that may run after a suspension reads it again.
 */
package com.belvetec.ang.ui.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.belvetec.ang.databinding.FragmentMeBinding
import com.belvetec.ang.databinding.ItemMeActionBinding
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage
import com.belvetec.ang.ui.AboutActivity
import com.belvetec.ang.ui.BalanceDetailActivity
import com.belvetec.ang.ui.CouponActivity
import com.belvetec.ang.ui.DeviceListActivity
import com.belvetec.ang.ui.EditPasswordActivity
import com.belvetec.ang.ui.HomeActivity
import com.belvetec.ang.ui.LoginActivity
import com.belvetec.ang.ui.openExternalUrl
import com.belvetec.ang.ui.OrderListActivity
import com.belvetec.ang.ui.QuestionActivity
import com.belvetec.ang.ui.applyTopInsets
import java.util.Locale
import kotlinx.coroutines.launch

/** The Me tab: the account, its VIP card, balance and coupons, the action rows and the first FAQ titles. */
class MeFragment : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView; nulling it lets the destroyed view go while
     * the fragment stays.
     */
    private var binding: FragmentMeBinding? = null
    /**
     * The toast on screen, kept so the next one replaces it instead of queueing behind it.
     */
    private var activeToast: Toast? = null
    /**
     * Becomes true only after a successful FAQ load, so a failed load is tried again on the next
     * refresh.
     */
    private var questionsLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMeBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        applyTopInsets(b.meContent)
        setupActions(b)
    }

    override fun onResume() {
        super.onResume()
        // onResume also fires while the tab is hidden behind another, and only the visible tab
        // fetches.
        if (!isHidden) refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onHiddenChanged can arrive when there is no view; the binding check keeps refresh from
        // running then.
        if (!hidden && binding != null) refresh()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupActions(b: FragmentMeBinding) {
        // The header leads to login only when there is no token; when signed in, the tap does
        // nothing.
        b.meLoginEntry.setOnClickListener { if (ApiStorage.token.isNullOrBlank()) open(LoginActivity::class.java) }
        b.meEmailCopy.setOnClickListener {
            val cm = requireContext().getSystemService(ClipboardManager::class.java)
            cm?.setPrimaryClip(ClipData.newPlainText("email", ApiStorage.getUserEmail()))
            showToast("邮箱已复制")
        }
        b.meVipCard.setOnClickListener {
            // CLEAR_TOP with SINGLE_TOP brings back the running Home screen and hands it this
            // intent with target_tab set to buy, instead of stacking a second Home.
            startActivity(
                Intent(requireContext(), HomeActivity::class.java).putExtra("target_tab", "buy")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
        b.meBalanceEntry.setOnClickListener { open(BalanceDetailActivity::class.java) }
        b.meCouponEntry.setOnClickListener { open(CouponActivity::class.java) }
        b.meVipRemainLabel.text = "剩余天数"
        bindAction(b.actionOrder, "我的订单") { open(OrderListActivity::class.java) }
        bindAction(b.actionPassword, "修改密码") { open(EditPasswordActivity::class.java) }
        bindAction(b.actionDevice, "设备管理") { open(DeviceListActivity::class.java) }
        bindAction(b.actionAbout, "关于我们") { open(AboutActivity::class.java) }
        bindAction(b.actionCustomer, "在线客服") { requireContext().openExternalUrl(ApiStorage.getCustomer(), "在线客服", ::showToast) }
        bindAction(b.actionWebsite, "官方网站") { requireContext().openExternalUrl(ApiStorage.getWebsiteUrl(), "官方网站", ::showToast) }
        bindAction(b.actionDownload, "下载客户端") { requireContext().openExternalUrl(ApiStorage.getDownloadUrl(), "下载客户端", ::showToast) }
        bindAction(b.actionLogout, "退出登录") { logout() }
        // All four FAQ rows open the same question screen, whatever title they show.
        listOf(b.question1, b.question2, b.question3, b.question4).forEach {
            it.root.setOnClickListener { open(QuestionActivity::class.java) }
        }
        b.tvQuestionMore.setOnClickListener { open(QuestionActivity::class.java) }
    }

    private fun bindAction(row: ItemMeActionBinding, label: String, onClick: () -> Unit) {
        row.actionLabel.text = label
        row.root.setOnClickListener { onClick() }
    }

    private fun refresh() {
        // Draws the stored state first, so the page is not blank while the calls run.
        render()
        val b = binding ?: return
        val loggedIn = !ApiStorage.token.isNullOrBlank()
        // The mask only covers a first load, when there is no stored account to show meanwhile.
        if (loggedIn && ApiStorage.getUserEmail() == null) b.meLoadingMask.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed user-info call only shows its message; the render below still runs with
            // whatever is stored.
            if (loggedIn) ApiService.userInfo().let { if (it.code != 200) showToast(it.msg ?: "加载失败") }
            if (!questionsLoaded) loadQuestions()
            // Cleared after both calls whatever their outcome, so the mask cannot stay up; the
            // safe calls cover a view that is already gone.
            binding?.meLoadingMask?.visibility = View.GONE
            render()
        }
    }

    private suspend fun loadQuestions() {
        val res = ApiService.questionList()
        // A non-200 answer, missing data or a missing list ends the load here without marking it
        // done.
        val list = res.data?.takeIf { res.code == 200 }?.asJsonObject?.getAsJsonArray("list") ?: return
        // Read after the call, because the view may have been destroyed while it ran.
        val b = binding ?: return
        // Rows beyond the list are hidden. With two titles, rows three and four get empty text and
        // GONE.
        listOf(b.question1, b.question2, b.question3, b.question4).forEachIndexed { i, row ->
            row.questionText.text = if (i < list.size()) list[i].asJsonObject["title"].asString else ""
            row.root.visibility = if (i < list.size()) View.VISIBLE else View.GONE
        }
        questionsLoaded = true
    }

    private fun render() {
        val b = binding ?: return
        val loggedIn = !ApiStorage.token.isNullOrBlank()
        b.meEmailRow.visibility = if (loggedIn) View.VISIBLE else View.GONE
        b.meLoginTitle.text = if (loggedIn) ApiStorage.getUserEmail().orEmpty() else "登录 / 注册"
        b.meLoginSubtitle.text = if (loggedIn) "邀请码：${ApiStorage.getUserInviteCode().orEmpty()}" else "登录后查看会员信息"
        val now = System.currentTimeMillis() / 1000
        // Picks the higher level among the paid and trial memberships whose level is above zero
        // and whose expiry is still ahead; with none, level 0. Example: paid level 1 and trial
        // level 2, both unexpired, give level 2 with the trial's expiry.
        val (level, expiredAt) = listOf(
            ApiStorage.getUserPaidVipLevel() to ApiStorage.getUserPaidExpiredAt(),
            ApiStorage.getUserTrialVipLevel() to ApiStorage.getUserTrialExpiredAt(),
        ).filter { it.first > 0 && it.second > now }.maxByOrNull { it.first } ?: (0 to 0L)
        b.meVipTitle.text = when (level) {
            2 -> "SVIP会员"
            1 -> "VIP会员"
            else -> "开通会员"
        }
        // Seconds left are rounded up to whole days. 90000 s gives (90000 + 86399) / 86400 = 2,
        // and a single second left still shows 1.
        b.meVipRemainValue.text = if (level > 0) "${(expiredAt - now + 86399) / 86400}天" else "0天"
        // Formats the balance number with the device locale.
        b.meBalanceValue.text = String.format(Locale.getDefault(), "¥%.2f", ApiStorage.userBalance)
        b.meCouponCount.text = "${ApiStorage.getCouponCount()}张"
        b.actionAbout.actionSubLabel.text = "v" + requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
    }

    /** Forgets the account on this device and makes the login screen the only entry. */
    private fun logout() {
        ApiStorage.clearUser()
        // NEW_TASK with CLEAR_TASK empties the task, so pressing back from login cannot reach a
        // signed-in screen.
        startActivity(
            Intent(requireContext(), LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity?.finish()
    }

    private fun open(screen: Class<*>) = startActivity(Intent(requireContext(), screen))

    private fun showToast(message: String) {
        // Cancelling first means rapid taps show only the newest message.
        activeToast?.cancel()
        activeToast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).also { it.show() }
    }
}
