/*
 * Runs the rewards tab: daily sign-in, the share entry and a list of sites read from the stored
 * app list. The tab's tip and the sign dialog both come from the server's sign state. Signing in
 * posts the sign, then fetches the user and the state again and redraws the dialog and the tip
 * from them. Site rows draw their icon from siteIconCache when it is there; otherwise they show a
 * placeholder and load the icon in the view's coroutine scope, so that work ends with the view.
 */
package com.belvetec.ang.ui.fragments

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.databinding.DialogRewardSignBinding
import com.belvetec.ang.databinding.FragmentShareBinding
import com.belvetec.ang.databinding.ItemRewardSiteCardBinding
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage
import com.belvetec.ang.ui.RecommendActivity
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch

class ShareFragment : Fragment() {

    /**
     * Gson fills these from server JSON; SerializedName maps signed_today to signedToday.
     */
    data class AppItem(val name: String?, val content: String?, val icon: String?, val url: String?)
    data class SignItem(val day: Int, val reward: Int, val signed: Boolean)
    data class SignState(@SerializedName("signed_today") val signedToday: Boolean, val list: List<SignItem>)

    /**
     * internal so the reward guide extension can reach the sign and share cards.
     */
    internal lateinit var binding: FragmentShareBinding
    /**
     * Keyed by icon URL; a concurrent map can be read and written from more than one thread.
     */
    val siteIconCache = ConcurrentHashMap<String, Bitmap>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnSignNow.setOnClickListener { openSignDialog() }
        binding.btnShareNow.setOnClickListener { startActivity(Intent(requireContext(), RecommendActivity::class.java)) }
        binding.rvHotSites.layoutManager = LinearLayoutManager(requireContext())
        // The list is built once from the stored copy and is not fetched from the network here.
        binding.rvHotSites.adapter = SiteAdapter(readCachedApps())
        refreshSignTip()
        maybeShowRewardGuide()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // view is null when the tab is toggled without a view, and then nothing is refreshed.
        if (!hidden && view != null) {
            refreshSignTip()
            maybeShowRewardGuide()
        }
    }

    /** Throws when the state cannot be had; the days come sorted by day. */
    suspend fun fetchSignState(): SignState {
        val resp = ApiService.signState()
        // check throws IllegalStateException with the server message, or a fixed text when there
        // is none, and that message reaches the caller.
        check(resp.code == 200 && resp.data?.isJsonObject == true) { resp.msg ?: "签到状态获取失败" }
        val state = Gson().fromJson(resp.data, SignState::class.java)
        // Returns a sorted copy, because the data class is immutable.
        return state.copy(list = state.list.sortedWith(SignItemDayComparator()))
    }

    /**
     * A hit in siteIconCache skips the network. Any failure to open or decode returns null, and
     * the stream is read on the calling thread.
     */
    fun loadBitmapFromCacheOrNetwork(url: String): Bitmap? = siteIconCache[url] ?: runCatching {
        URL(url).openStream().use { BitmapFactory.decodeStream(it) }
    }.getOrNull()

    private fun readCachedApps(): List<AppItem> = runCatching {
        // A missing or malformed cache, or one with no list, gives an empty list through
        // runCatching.
        val list = JsonParser.parseString(ApiStorage.getAppListCache()).asJsonObject.get("list")
        Gson().fromJson<List<AppItem>>(list, AppItemListType().type)
    }.getOrNull().orEmpty()

    private fun refreshSignTip() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Failures are dropped, and the tip keeps its last text.
            runCatching { fetchSignStateForPrefetch() }.onSuccess { showSignTip(it) }
        }
    }

    private fun showSignTip(state: SignState) {
        binding.tvSignTip.text = if (state.signedToday) "今日已签到，明天再来吧" else "今日还未签到，签到领取免费时长"
    }

    private fun openSignDialog() {
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching { fetchSignStateForDialog() }
                .onSuccess { showSignDialog(it) }
                .onFailure { toast(it.message) }
        }
    }

    private fun showSignDialog(state: SignState) {
        val dialogBinding = DialogRewardSignBinding.inflate(layoutInflater)
        val dialog = Dialog(requireContext(), R.style.AndroidUpdateDialog)
        dialog.setContentView(dialogBinding.root)
        // The transparent window lets only the layout's own background show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bindSignDays(dialogBinding, state)
        dialogBinding.btnSignToday.setOnClickListener { submitSign(dialogBinding) }
        dialog.show()
    }

    private fun bindSignDays(b: DialogRewardSignBinding, state: SignState) {
        // Days 1 to 6 have their own views; any other day number, 7 included, goes to the seventh
        // slot.
        val days = listOf(b.day1, b.day2, b.day3, b.day4, b.day5, b.day6)
        for (item in state.list) {
            // item.day - 1 maps day 3 to index 2, which is day3. Day 7 gives index 6, past the
            // list, so getOrNull returns null.
            val day = days.getOrNull(item.day - 1)
            if (day != null) {
                bindDay(item, day.dayLabel, day.dayValue, day.dayOverlay, day.daySignedIcon)
            } else {
                bindDay(item, b.day7Label, b.day7Value, b.day7Overlay, b.day7SignedIcon)
            }
        }
        // The streak shown is the number of signed entries in the list.
        b.tvSignDesc.text = "已连续签到${state.list.count { it.signed }}天，连续7天奖励更多"
        b.ivSignedCorner.visibility = if (state.signedToday) View.VISIBLE else View.GONE
        b.btnSignToday.text = if (state.signedToday) "今日已签到" else "立即签到"
    }

    private fun bindDay(item: SignItem, label: TextView, value: TextView, overlay: View, signedIcon: ImageView) {
        label.text = "第${item.day}天"
        value.text = "+${item.reward}小时"
        overlay.visibility = if (item.signed) View.VISIBLE else View.GONE
        // The signed icon always follows the overlay.
        signedIcon.visibility = overlay.visibility
    }

    private fun submitSign(b: DialogRewardSignBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                val resp = submitSignResponse()
                // A non-200 answer shows its message and leaves the dialog as it is. Because
                // runCatching is inline, return@launch leaves the whole coroutine.
                if (resp.code != 200) {
                    toast(resp.msg)
                    return@launch
                }
                // The reward comes from data.reward, or 0 when it is absent.
                toast("签到成功，获得${resp.data?.asJsonObject?.get("reward")?.asInt ?: 0}小时会员时长")
                // The reward changes the account: fetch it, so Home binds the trial when shown next.
                fetchUserInfo()
                // Drawing from a fresh state updates the dialog and the tab tip together.
                val state = fetchSignStateForSubmit()
                bindSignDays(b, state)
                showSignTip(state)
            }.onFailure { toast(it.message) }
        }
    }

    private fun copyLink(link: String?) {
        requireContext().getSystemService(ClipboardManager::class.java)
            .setPrimaryClip(ClipData.newPlainText("link", link.orEmpty()))
        toast("链接已复制")
    }

    private fun openSite(slotIndex: Int, link: String?) {
        // The click report runs on its own and does not hold up opening the link.
        viewLifecycleOwner.lifecycleScope.launch { websiteSlotClickResponse(slotIndex, link) }
        // runCatching drops a start that fails, as when no app handles the link.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
    }

    private fun toast(msg: String?) {
        // context is null once the fragment is detached, and a late toast is then dropped.
        val ctx = context ?: return
        Toast.makeText(ctx, msg.orEmpty(), Toast.LENGTH_SHORT).show()
    }

    private class SiteHolder(val binding: ItemRewardSiteCardBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class SiteAdapter(private val items: List<AppItem>) : RecyclerView.Adapter<SiteHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SiteHolder(ItemRewardSiteCardBinding.inflate(layoutInflater, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: SiteHolder, position: Int) {
            val item = items[position]
            val b = holder.binding
            val icon = item.icon.orEmpty()
            b.tvSiteName.text = item.name
            b.tvSiteContent.text = item.content
            // The tag holds the URL this row wants now; a recycled holder gets its new URL before
            // any load starts.
            b.ivSiteIcon.tag = icon
            val cached = siteIconCache[icon]
            if (cached != null) {
                b.ivSiteIcon.setImageBitmap(cached)
            } else {
                // The placeholder stays until the icon arrives.
                b.ivSiteIcon.setImageResource(R.drawable.reward_google)
                viewLifecycleOwner.lifecycleScope.launch { loadSiteIcon(b.ivSiteIcon, icon) }
            }
            b.tvCopyLink.setOnClickListener { copyLink(item.url) }
            // The adapter position is passed as the slot index.
            b.root.setOnClickListener { openSite(position, item.url) }
        }
    }
}
