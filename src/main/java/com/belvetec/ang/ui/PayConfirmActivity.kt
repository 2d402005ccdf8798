/*
 * Holds formatMoney, which the order screens share, and the screen that places an order.
 * PayConfirmActivity takes the price and plan from intent extras. The user toggles balance use and
 * picks one channel from the rows that fetchChannels builds, and render recomputes the balance
 * line, the amount due and the check icons from price, useBalance and channelId after every
 * change. submit sends createOrder, then opens OrderDetailActivity with the new order_id and
 * closes. setLoading covers the screen while either request runs.
 */
package com.belvetec.ang.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.belvetec.ang.R
import com.belvetec.ang.databinding.ActivityPayConfirmBinding
import com.belvetec.ang.databinding.ItemPayChannelRowBinding
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage
import java.util.Locale
import kotlinx.coroutines.launch

/** Amounts as the order screens show them: whole amounts without decimals, others with two. */
internal fun formatMoney(value: Double): String =
    if (value % 1.0 == 0.0) value.toInt().toString() else String.format(Locale.US, "%.2f", value)

/** Confirms a plan purchase (or, with pay_mode "balance_recharge", a balance recharge) and places the order. */
class PayConfirmActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPayConfirmBinding
    // The order's cost before any balance: balance_recharge_price in recharge mode, plan_price
    // otherwise.
    private var price = 0.0
    // Flipped by the balance row, which is hidden in recharge mode, so it stays false there.
    private var useBalance = false
    // The selected channel id; 0 means none is chosen.
    private var channelId = 0
    // Check icon of each channel row, keyed by id, so render can mark the selected channel. Rows
    // with a repeated id keep only the last icon.
    private val channelIcons = HashMap<Int, ImageView>()
    private var activeToast: Toast? = null
    // A getter, so the intent is read again on every use.
    private val rechargeMode get() = intent.getStringExtra("pay_mode") == "balance_recharge"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyNodeListStyle(window)
        binding = ActivityPayConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyTopInsets(binding.payContent)
        // A missing extra gives a price of 0.0.
        price = if (rechargeMode) {
            intent.getDoubleExtra("balance_recharge_price", 0.0)
        } else {
            intent.getDoubleExtra("plan_price", 0.0)
        }
        binding.textPlanSummary.text = if (rechargeMode) "余额充值" else {
            // Shown as plan name, a dot and the device count; device_num defaults to 1.
            intent.getStringExtra("plan_name").orEmpty() + " · " + intent.getIntExtra("device_num", 1) + "台设备"
        }
        binding.rowBalance.visibility = if (rechargeMode) View.GONE else View.VISIBLE
        binding.textBalanceTitle.text = "余额支付"
        binding.rowBalance.setOnClickListener {
            useBalance = !useBalance
            render()
        }
        listOf(
            Triple(binding.headerAlipay, binding.childrenAlipay, binding.iconAlipayArrow),
            Triple(binding.headerWechat, binding.childrenWechat, binding.iconWechatArrow),
            Triple(binding.headerUsdt, binding.childrenUsdt, binding.iconUsdtArrow)
        ).forEach { (header, children, arrow) ->
            children.visibility = View.GONE
            // All three groups start collapsed. A header tap folds its channels out or back in and
            // turns its arrow 90 degrees.
            header.setOnClickListener {
                val expand = children.visibility != View.VISIBLE
                children.visibility = if (expand) View.VISIBLE else View.GONE
                arrow.rotation = if (expand) 90f else 0f
            }
        }
        binding.btnBack.setOnClickListener { finish() }
        binding.btnConfirmPay.setOnClickListener { submit() }
        render()
        fetchChannels()
    }

    // The balance applied is the smaller of the stored balance and the price. Balance 12.5 with
    // price 30 applies 12.5; balance 50 applies 30, so nothing is left to pay.
    private fun usedBalance() = if (useBalance) minOf(ApiStorage.userBalance, price) else 0.0

    private fun render() {
        binding.textBalanceAmount.text = "可用余额 ¥" + formatMoney(ApiStorage.userBalance) +
            if (useBalance) "，抵扣 ¥" + formatMoney(usedBalance()) else ""
        binding.iconBalanceArrow.setImageResource(if (useBalance) R.drawable.ui_check_on else R.drawable.ui_check_off)
        binding.textNeedPayAmount.text = "¥" + formatMoney(price - usedBalance())
        channelIcons.forEach { (id, icon) ->
            icon.setImageResource(if (id == channelId) R.drawable.ui_check_on else R.drawable.ui_check_off)
        }
    }

    private fun fetchChannels() {
        setLoading(true)
        lifecycleScope.launch {
            try {
                // Awaited before the channel list, so the render at the end shows the user data
                // that userInfo stores.
                ApiService.userInfo()
                val response = ApiService.payChannels()
                if (response.code != 200) {
                    showBottomToast(response.msg ?: "支付方式获取失败")
                    return@launch
                }
                val groups = mapOf(
                    "alipay" to binding.childrenAlipay,
                    "wechat" to binding.childrenWechat,
                    "usdt" to binding.childrenUsdt
                )
                response.data?.asJsonObject?.getAsJsonArray("list")?.forEach { element ->
                    val channel = element.asJsonObject
                    // Channels whose group is not one of the three keys are skipped.
                    val children: LinearLayout = groups[channel["group"].asString] ?: return@forEach
                    // Attached straight to the group's container, in the order the list gives.
                    val row = ItemPayChannelRowBinding.inflate(layoutInflater, children, true)
                    val id = channel["id"].asInt
                    row.childName.text = channel["name"].asString
                    channelIcons[id] = row.childSelectIcon
                    row.root.setOnClickListener {
                        channelId = id
                        render()
                    }
                }
                // Groups that received no channel are hidden entirely.
                binding.groupAlipay.visibility = if (binding.childrenAlipay.childCount > 0) View.VISIBLE else View.GONE
                binding.groupWechat.visibility = if (binding.childrenWechat.childCount > 0) View.VISIBLE else View.GONE
                binding.groupUsdt.visibility = if (binding.childrenUsdt.childCount > 0) View.VISIBLE else View.GONE
                render()
            } finally {
                // In finally, so an error response or an exception still lifts the mask.
                setLoading(false)
            }
        }
    }

    private fun submit() {
        // A channel is needed only while something is left to pay. With price 30 and 40 of balance
        // in use, nothing is due and the order goes out with channel_id 0.
        if (price - usedBalance() > 0.0 && channelId == 0) {
            showBottomToast("请选择支付方式")
            return
        }
        // A recharge sends the price as amount and never sends use_balance. A plan order sends the
        // plan extras and the balance choice.
        val body = if (rechargeMode) {
            mapOf("order_type" to 2, "amount" to price, "channel_id" to channelId)
        } else {
            mapOf(
                "order_type" to 1,
                "plan_id" to intent.getIntExtra("plan_id", 0),
                "vip_level" to intent.getStringExtra("plan_level"),
                "device_num" to intent.getIntExtra("device_num", 1),
                "coupon_id" to intent.getIntExtra("coupon_id", 0),
                "channel_id" to channelId,
                "use_balance" to useBalance
            )
        }
        setLoading(true)
        lifecycleScope.launch {
            try {
                val response = ApiService.createOrder(body)
                if (response.code != 200) {
                    showBottomToast(response.msg ?: "下单失败")
                    return@launch
                }
                // Without an order_id the request ends silently and this screen stays open.
                val orderId = response.data?.asJsonObject?.get("order_id")?.asString ?: return@launch
                startActivity(Intent(this@PayConfirmActivity, OrderDetailActivity::class.java).putExtra("order_id", orderId))
                // Closing here means Back from the order detail does not return to this confirm
                // screen.
                finish()
            } finally {
                setLoading(false)
            }
        }
    }

    private fun setLoading(show: Boolean) {
        binding.loadingMask.visibility = if (show) View.VISIBLE else View.GONE
        binding.btnConfirmPay.isEnabled = !show
    }

    private fun showBottomToast(message: String) {
        activeToast?.cancel()
        activeToast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 96)
            show()
        }
    }
}
