package com.belvetec.ang.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvetec.ang.databinding.ActivityDeviceListBinding
import com.belvetec.ang.databinding.ItemActivationCodeBinding
import com.belvetec.ang.databinding.ItemDeviceBinding
import com.belvetec.ang.network.ApiResponse
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/** The account's devices (delete the others) and its activation codes (create, copy, delete). */
class DeviceListActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDeviceListBinding
    private val devices = mutableListOf<JsonObject>()
    private val codes = mutableListOf<JsonObject>()
    private var openClick = true
    private var activeToast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyNodeListStyle(window)
        binding = ActivityDeviceListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyTopInsets(binding.deviceContent)
        binding.btnBack.setOnClickListener { finish() }
        binding.recyclerDevices.layoutManager = LinearLayoutManager(this)
        binding.recyclerDevices.adapter = RowAdapter(devices, ItemDeviceBinding::inflate) { b, item, last ->
            val local = item["device_id"].asString == ApiStorage.deviceId
            b.tvDeviceName.text = item["device_name"].asString
            b.tvLastUsed.text = "最近使用：${formatTime(item["last_used"].asLong)}"
            b.tvLocal.visibility = if (local) View.VISIBLE else View.GONE
            b.btnDeleteDevice.visibility = if (local) View.GONE else View.VISIBLE
            b.btnDeleteDevice.setOnClickListener {
                request("设备已删除") { ApiService.deleteDevice(mapOf("device_id" to item["device_id"].asString)) }
            }
            b.itemDivider.visibility = if (last) View.GONE else View.VISIBLE
        }
        binding.recyclerActivations.layoutManager = LinearLayoutManager(this)
        binding.recyclerActivations.adapter = RowAdapter(codes, ItemActivationCodeBinding::inflate) { b, item, _ ->
            val code = item["code"].asString
            b.tvCode.text = code
            b.tvCreatedAt.text = "创建时间：${formatTime(item["created_at"].asLong)}"
            b.tvUsedBy.text = item["used_by"]?.takeUnless { it.isJsonNull }?.let { "已使用：${it.asString}" } ?: "未使用"
            b.btnCopy.setOnClickListener {
                getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("activation_code", code))
                showToast("激活码已复制")
            }
            b.btnDelete.setOnClickListener { request("激活码已删除") { ApiService.deleteActivationCode(mapOf("code" to code)) } }
        }
        binding.btnCreateActivation.setOnClickListener { request("激活码已创建") { ApiService.createActivationCode() } }
        request()
    }

    /** Runs one change (if any) at a time under the loading mask, then reloads both lists. */
    private fun request(okText: String? = null, call: (suspend () -> ApiResponse)? = null) {
        if (!openClick) return
        openClick = false
        binding.loadingMask.visibility = View.VISIBLE
        lifecycleScope.launch {
            try {
                call?.invoke()?.let { res -> if (res.code != 200) showToast(res.msg ?: "操作失败") else okText?.let(::showToast) }
                val deviceRes = ApiService.deviceList()
                val codeRes = ApiService.activationCodeList()
                if (deviceRes.code != 200 || codeRes.code != 200) showToast(deviceRes.msg ?: codeRes.msg ?: "加载失败")
                deviceRes.data?.takeIf { deviceRes.code == 200 }?.asJsonObject?.let { data ->
                    devices.clear()
                    data.getAsJsonArray("list").mapTo(devices) { it.asJsonObject }
                    binding.recyclerDevices.adapter?.notifyDataSetChanged()
                }
                codeRes.data?.takeIf { codeRes.code == 200 }?.asJsonObject?.let { data ->
                    codes.clear()
                    data.getAsJsonArray("list").mapTo(codes) { it.asJsonObject }
                    binding.recyclerActivations.adapter?.notifyDataSetChanged()
                    binding.tvActivationCount.text = "激活码（${codes.size}/${data["max"].asInt}）"
                    binding.tvActivationRule.text = data["rule"].asString
                    binding.emptyActivation.visibility = if (codes.isEmpty()) View.VISIBLE else View.GONE
                }
            } finally {
                openClick = true
                binding.loadingMask.visibility = View.GONE
            }
        }
    }

    private fun formatTime(seconds: Long) =
        if (seconds <= 0L) "-" else SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(seconds * 1000))

    private fun showToast(message: String) {
        activeToast?.cancel()
        activeToast = Toast.makeText(this, message, Toast.LENGTH_SHORT).also { it.show() }
    }

    private class RowAdapter<B : ViewBinding>(
        private val items: List<JsonObject>,
        private val inflate: (LayoutInflater, ViewGroup, Boolean) -> B,
        private val bind: (B, JsonObject, Boolean) -> Unit,
    ) : RecyclerView.Adapter<RowAdapter.Vh<B>>() {
        class Vh<B : ViewBinding>(val b: B) : RecyclerView.ViewHolder(b.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Vh(inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Vh<B>, position: Int) = bind(holder.b, items[position], position == items.lastIndex)

        override fun getItemCount() = items.size
    }
}
