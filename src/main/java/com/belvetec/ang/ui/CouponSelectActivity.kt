package com.belvetec.ang.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.databinding.ActivityCouponSelectBinding
import com.belvetec.ang.databinding.ItemCouponBinding
import com.belvetec.ang.databinding.ItemCouponUnavailableHeaderBinding
import com.belvetec.ang.network.ApiService
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/** The account's unused coupons for the plan and price given: usable ones first, then the unavailable ones under a header. */
class CouponSelectActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCouponSelectBinding
    private val rows = ArrayList<Any>()
    private var activeToast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyNodeListStyle(window)
        binding = ActivityCouponSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyTopInsets(binding.couponSelectContent)
        binding.btnBack.setOnClickListener { finish() }
        binding.couponList.layoutManager = LinearLayoutManager(this)
        binding.couponList.adapter = Adapter()
        fetchCoupons()
    }

    private fun fetchCoupons() {
        lifecycleScope.launch {
            val response = ApiService.planCouponList(
                mapOf(
                    "plan_id" to intent.getIntExtra("plan_id", 0),
                    "price" to intent.getDoubleExtra("plan_price", 0.0),
                    "direct_only" to intent.getBooleanExtra("direct_coupon_only", false)
                )
            )
            if (response.code != 200) {
                showBottomToast(response.msg ?: "优惠券获取失败")
                return@launch
            }
            val list = response.data?.asJsonObject?.getAsJsonArray("list")?.map { it.asJsonObject }.orEmpty()
            val (usable, unavailable) = list.partition { it["usable"].asBoolean }
            rows.clear()
            rows.addAll(usable)
            if (unavailable.isNotEmpty()) rows.add(HEADER)
            rows.addAll(unavailable)
            binding.couponList.adapter?.notifyDataSetChanged()
            binding.emptyText.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            if (usable.isEmpty()) setResult(RESULT_OK, Intent().putExtra("no_usable_coupon", true))
        }
    }

    private fun pick(coupon: JsonObject) {
        setResult(
            RESULT_OK,
            Intent()
                .putExtra("coupon_id", coupon["id"].asInt)
                .putExtra("coupon_name", coupon["name"].asString)
                .putExtra("coupon_value", coupon["value"].asDouble)
                .putExtra("coupon_rule_value", coupon["rule_value"].asDouble)
                .putExtra("coupon_use_type", coupon["use_type"].asInt)
        )
        finish()
    }

    private fun showBottomToast(message: String) {
        activeToast?.cancel()
        activeToast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 96)
            show()
        }
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int) = if (rows[position] === HEADER) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = if (viewType == 1) {
                ItemCouponUnavailableHeaderBinding.inflate(inflater, parent, false).root
            } else {
                ItemCouponBinding.inflate(inflater, parent, false).root
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val coupon = rows[position] as? JsonObject ?: return
            val item = ItemCouponBinding.bind(holder.itemView)
            val discount = coupon["use_type"].asInt == 2
            val usable = coupon["usable"].asBoolean
            item.tvAmount.text = formatAmount(coupon["value"].asDouble)
            item.tvAmountUnit.text = if (discount) "折" else "元"
            item.tvCouponType.text = if (discount) "折扣券" else "立减券"
            item.tvTitle.text = coupon["name"].asString
            item.tvRule.text = coupon.get("rule_content")?.asString
                ?: "满${formatAmount(coupon["rule_value"].asDouble)}元可用"
            item.tvExpire.text = "有效期至 " + SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
                .format(Date(coupon["expired_at"].asLong * 1000))
            item.btnUse.visibility = if (usable) View.VISIBLE else View.GONE
            item.couponUnavailableOverlay.visibility = if (usable) View.GONE else View.VISIBLE
            item.btnUse.setOnClickListener { pick(coupon) }
            holder.itemView.setOnClickListener { if (usable) pick(coupon) }
        }

        override fun getItemCount() = rows.size
    }

    private fun formatAmount(value: Double): String =
        if (value % 1.0 == 0.0) value.toInt().toString() else String.format(Locale.US, "%.2f", value)

    private companion object {
        val HEADER = Any()
    }
}
