/*
 * Shows one order, fetched by its order_id extra. fetchOrder loads it and hands the JSON to
 * render, which fills the status, the price breakdown and, only for an unpaid order that has a
 * pay_url, the payment block. The refresh button runs fetchOrder again, so a payment made
 * elsewhere shows up here. The copy buttons and the pay button read their text back from the views
 * that render filled.
 */
package com.belvetec.ang.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.belvetec.ang.R
import com.belvetec.ang.databinding.ActivityOrderDetailBinding
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.util.QRCodeDecoder
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/** An order's state and amounts; while it waits for an external payment, its pay link, QR code and a refresh. */
class OrderDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOrderDetailBinding
    /**
     * The last toast shown; it is cancelled before a new one appears, so quick taps don't queue
     * messages.
     */
    private var activeToast: Toast? = null
    /**
     * True while an orderDetail request runs; a second fetchOrder call in that time returns at
     * once.
     */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyNodeListStyle(window)
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyTopInsets(binding.orderDetailRoot)
        binding.btnBack.setOnClickListener { finish() }
        binding.refreshButton.setOnClickListener { fetchOrder() }
        binding.copyButton.setOnClickListener { copy(binding.payUrlText.text) }
        binding.usdtCopyButton.setOnClickListener { copy(binding.usdtAddressText.text) }
        binding.payActionButton.setOnClickListener {
            // Opens the link exactly as shown; render fills it only when the payment block is
            // visible.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(binding.payUrlText.text.toString())))
        }
        fetchOrder()
    }

    private fun fetchOrder() {
        if (loading) return
        loading = true
        lifecycleScope.launch {
            val response = ApiService.orderDetail(mapOf("order_id" to intent.getStringExtra("order_id")))
            // Cleared before the code check, so a failed response still allows another refresh.
            loading = false
            if (response.code != 200) {
                showBottomToast(response.msg ?: "订单获取失败")
                return@launch
            }
            // Data that is missing or not an object ends quietly, and the previous render stays on
            // screen.
            val order = response.data?.asJsonObject ?: return@launch
            // A paid order changed the account (VIP time or balance), so the stored user is read again.
            if (order["status"].asInt == 2) ApiService.userInfo()
            render(order)
        }
    }

    private fun render(order: JsonObject) {
        // A missing or JSON-null field reads as 0.0, so optional amounts never break render.
        fun num(key: String) = order.get(key)?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
        // A row is hidden when its value is 0 or less. The sign goes between label and currency
        // mark: a coupon of 5.5 shows the label, then "-¥5.50".
        fun line(view: TextView, label: String, value: Double, sign: String = "") {
            view.visibility = if (value > 0.0) View.VISIBLE else View.GONE
            view.text = label + sign + "¥" + formatMoney(value)
        }
        val status = order["status"].asInt
        val recharge = order["order_type"].asInt == 2
        // The amount left for the external payment. An actual_payment of 30 with used_balance 12.5
        // gives 17.5, shown as ¥17.50.
        val toPay = num("actual_payment") - num("used_balance")
        binding.stateAmount.text = "¥" + formatMoney(num("actual_payment"))
        binding.stateStatusText.text = when (status) {
            1 -> "待支付"
            2 -> "支付成功"
            3 -> "已退款"
            4 -> "已取消"
            else -> "未知状态"
        }
        binding.stateSubText.text = "下单时间：" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            .format(Date(order["created_at"].asLong * 1000))
        // vip_level 2 picks the SVIP icon; any other value picks the VIP icon.
        binding.planIcon.setImageResource(if (num("vip_level").toInt() == 2) R.drawable.svip_act else R.drawable.vip_act)
        // Recharge orders (order_type 2) have no plan, so the icon, device count and duration are
        // hidden for them.
        binding.planIcon.visibility = if (recharge) View.GONE else View.VISIBLE
        binding.planName.text = order["recharge_name"].asString
        binding.planDiff.text = if (recharge) "" else num("device_num").toInt().toString() + "台设备"
        binding.orderIdText.text = "订单号：" + order["order_id"].asString
        binding.infoDays.text = "时长：" + num("days").toInt() + "天"
        binding.infoDays.visibility = if (recharge) View.GONE else View.VISIBLE
        binding.infoTraffic.visibility = View.GONE
        line(binding.packageAmountText, "套餐金额：", num("package_amount"))
        // Cleared first because every refresh runs render again, which would otherwise stack
        // duplicate device rows.
        binding.extraDeviceRow.removeAllViews()
        if (num("device_amount") > 0.0) {
            binding.extraDeviceRow.addView(TextView(this).apply {
                // Copies the colour of the package amount row so the added row matches it.
                setTextColor(binding.packageAmountText.currentTextColor)
                text = "额外设备：¥" + formatMoney(num("device_amount"))
            })
        }
        line(binding.differencePriceText, "升级差价：", num("diff_price"))
        line(binding.couponAmountText, "优惠券：", num("coupon_amount"), "-")
        line(binding.infoOrderPrice, "订单金额：", num("actual_payment"))
        line(binding.infoUsedBalance, "余额抵扣：", num("used_balance"), "-")
        binding.totalPayText.text = "实付：¥" + formatMoney(toPay)

        val payUrl = order.get("pay_url")?.asString
        // The payment block needs both status 1 and a pay_url. Otherwise render returns here, and
        // any earlier payment fields stay filled but hidden.
        binding.payActionGroup.visibility = if (status == 1 && payUrl != null) View.VISIBLE else View.GONE
        if (status != 1 || payUrl == null) return
        val address = order.get("usdt_address")?.asString
        binding.paymentTipText.text = "请使用" + payTypeName(order["pay_type"].asString) + "支付 ¥" + formatMoney(toPay)
        binding.payUrlText.text = payUrl
        binding.usdtAddressRow.visibility = if (address != null) View.VISIBLE else View.GONE
        binding.usdtAddressText.text = address.orEmpty()
        // The QR code holds the USDT address when there is one, else the pay link. Its side is 160
        // dp in pixels, e.g. 480 px at density 3.0.
        binding.payQrImage.setImageBitmap(QRCodeDecoder.createQRCode(address ?: payUrl, (160 * resources.displayMetrics.density).toInt()))
        binding.payTip1.text = "支付完成后点击刷新查看订单状态"
        binding.payTip2.text = "长时间未到账请联系客服"
        binding.payActionText.text = "也可以复制链接在浏览器中打开"
    }

    /**
     * Unknown pay_type codes are shown as they arrive.
     */
    private fun payTypeName(type: String) = when (type) {
        "alipay" -> "支付宝"
        "wxpay" -> "微信"
        "usdt" -> "USDT"
        "trx" -> "TRX"
        else -> type
    }

    private fun copy(text: CharSequence) {
        getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("order", text))
        showBottomToast("已复制")
    }

    private fun showBottomToast(message: String) {
        activeToast?.cancel()
        activeToast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply {
            // Centred at the bottom and lifted 96 px from the edge.
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 96)
            show()
        }
    }
}
