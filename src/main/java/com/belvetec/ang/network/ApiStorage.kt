package com.belvetec.ang.network

import android.content.Context
import android.content.SharedPreferences
import com.belvetec.ang.R
import java.util.UUID

/** The app's stored state. The fields of a successful login or userInfo answer are kept under their JSON names. */
object ApiStorage {
    private lateinit var prefs: SharedPreferences
    lateinit var baseUrl: String

    fun init(context: Context) {
        prefs = context.getSharedPreferences("api_storage", Context.MODE_PRIVATE)
        baseUrl = context.getString(R.string.api_base_url)
    }

    private fun get(key: String) = prefs.getString(key, null)
    private fun put(key: String, value: Any?) = prefs.edit().putString(key, value?.toString()).apply()

    fun saveUser(res: ApiResponse) {
        val data = res.data?.takeIf { res.code == 200 && it.isJsonObject }?.asJsonObject ?: return
        val edit = prefs.edit()
        data.entrySet().filter { it.value.isJsonPrimitive }.forEach { edit.putString(it.key, it.value.asString) }
        edit.apply()
    }

    var token: String?
        get() = get("token")
        set(value) = put("token", value)
    var userBalance: Double
        get() = get("balance")?.toDoubleOrNull() ?: 0.0
        set(value) = put("balance", value)
    var isHomeGuideShown: Boolean
        get() = get("home_guide_shown").toBoolean()
        set(value) = put("home_guide_shown", value)
    var isRewardGuideShown: Boolean
        get() = get("reward_guide_shown").toBoolean()
        set(value) = put("reward_guide_shown", value)

    fun isBuyGuideShown() = get("buy_guide_shown").toBoolean()
    fun setBuyGuideShown(shown: Boolean) = put("buy_guide_shown", shown)
    fun getUserPaidVipLevel() = get("paid_vip_level")?.toIntOrNull() ?: 0
    fun getUserPaidExpiredAt() = get("paid_expired_at")?.toLongOrNull() ?: 0L
    fun getUserTrialVipLevel() = get("trial_vip_level")?.toIntOrNull() ?: 0
    fun getUserTrialExpiredAt() = get("trial_expired_at")?.toLongOrNull() ?: 0L
    fun getUserInviteCode() = get("invite_code")
    fun setUserInviteCode(code: String) = put("invite_code", code)
    fun getCustomer() = get("customer_url")
    fun getInviteUrl() = get("invite_url")
    fun getSystemNotice() = get("system_notice")
    fun getRechargeTip() = get("recharge_tip")
    fun getRechargeCurrent() = get("recharge_current")?.toIntOrNull() ?: 0
    fun getNodeName() = get("node_name")
    fun getRechargeListCache() = get("recharge_list_cache")
    fun setRechargeListCache(cache: String) = put("recharge_list_cache", cache)
    fun getAppListCache() = get("app_list_cache")
    fun setAppListCache(cache: String) = put("app_list_cache", cache)
    fun getSystemNoticeKey(notice: String) = "notice_shown_" + notice.hashCode()
    fun getSystemNoticeShownCount(key: String) = get(key)?.toIntOrNull() ?: 0
    fun increaseSystemNoticeShownCount(key: String) = put(key, getSystemNoticeShownCount(key) + 1)

    // Me tab. The device id is made once per install and outlives a logout.
    val deviceId: String get() = get("device_id") ?: UUID.randomUUID().toString().also { put("device_id", it) }
    fun getUserEmail() = get("email")
    fun getCouponCount() = get("coupon_count")?.toIntOrNull() ?: 0
    fun getWebsiteUrl() = get("website_url")
    fun getDownloadUrl() = get("download_url")
    fun getSupportDevices() = get("support_devices")
    fun getLatestVersion() = get("latest_version")
    fun clearUser() = prefs.edit().apply {
        listOf("token", "email", "balance", "coupon_count", "paid_vip_level", "paid_expired_at", "trial_vip_level",
            "trial_expired_at", "invite_code").forEach { remove(it) }
    }.apply()

    // Home: the current node (0 lets the server choose) and the routing mode, smart or global.
    val nodeId get() = get("node_id")?.toIntOrNull() ?: 0
    fun getNodeFlagUrl() = get("node_flag_url")
    fun setNode(id: Int, name: String, flagUrl: String?) {
        put("node_id", id)
        put("node_name", name)
        put("node_flag_url", flagUrl)
    }
    var routingMode: String
        get() = get("routing_mode") ?: "smart"
        set(value) = put("routing_mode", value)
}
