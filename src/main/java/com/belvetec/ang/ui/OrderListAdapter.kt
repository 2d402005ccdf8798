/*
 * Turns a list of order records into RecyclerView rows, each showing order id, plan name, price,
 * payment method, time and status. Binding depends on status: status 1 rows show cancel and detail
 * buttons, and every other status shows coloured status text instead. The private helpers map raw
 * codes and amounts to display text and colours. Button clicks are passed back to the two
 * callbacks supplied by the caller.
 */
package com.belvetec.ang.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvetec.ang.R

import java.util.Locale

/**
 * The cancel callback receives the position and item captured when the row was bound; the detail
 * callback receives only the item.
 */
class OrderListAdapter(
    private val items: List<OrderListActivity.OrderItem>,
    private val cancelListener: (Int, OrderListActivity.OrderItem) -> Unit,
    private val detailListener: (OrderListActivity.OrderItem) -> Unit,
) : RecyclerView.Adapter<OrderListAdapter.OrderViewHolder>() {

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row needs no further
     * lookups.
     */
    class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvOrderId: TextView = itemView.findViewById(R.id.tvOrderId)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val btnCancel: TextView = itemView.findViewById(R.id.btnCancel)
        val ivVip: ImageView = itemView.findViewById(R.id.ivVip)
        val tvPlanName: TextView = itemView.findViewById(R.id.tvPlanName)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val tvPayInfo: TextView = itemView.findViewById(R.id.tvPayInfo)
        val tvCreateTime: TextView = itemView.findViewById(R.id.tvCreateTime)
        val btnDetail: TextView = itemView.findViewById(R.id.btnDetail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false)
        return OrderViewHolder(v)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val item = items[position]

        holder.tvOrderId.text = "订单号：" + item.orderId
        // A balance recharge with a blank recharge name falls back to a fixed label.
        holder.tvPlanName.text = if (item.orderType == OrderListActivity.ORDER_TYPE_BALANCE) {
            item.rechargeName.ifBlank { "余额充值" }
        } else {
            // For example, vipLevel 2 with rechargeName "Month" gives "SVIP-Month" followed by the
            // fixed suffix.
            vipLabel(item.vipLevel) + "-" + item.rechargeName + " 购买"
        }
        holder.tvPrice.text = "￥" + formatPrice(item.actualPayment)
        holder.tvPayInfo.text = "支付方式：" + payTypeName(item.payType)
        holder.tvCreateTime.text = "支付时间：" + item.createdAt
        holder.ivVip.setImageResource(R.drawable.order_record_icon)

        // Each visibility is set in both directions because recycled holders keep whatever state
        // an earlier binding left.
        val isPending = item.status == 1
        holder.btnCancel.visibility = if (isPending) View.VISIBLE else View.GONE
        holder.btnDetail.visibility = if (isPending) View.VISIBLE else View.GONE
        holder.tvStatus.visibility = if (isPending) View.GONE else View.VISIBLE

        if (!isPending) {
            holder.tvStatus.text = statusText(item.status)
            holder.tvStatus.setTextColor(statusColor(holder.tvStatus, item.status))
        }

        holder.btnCancel.setOnClickListener {
            cancelListener(position, item)
        }
        holder.btnDetail.setOnClickListener {
            // The detail callback fires only while status is still 1.
            if (item.status == 1) {
                detailListener(item)
            }
        }
        // Clears any row-level click handler, so tapping the row itself does nothing.
        holder.itemView.setOnClickListener(null)
    }

    override fun getItemCount(): Int = items.size

    private fun statusText(status: Int): String =
        when (status) {
            2 -> "支付成功"
            3 -> "已退款"
            4 -> "已取消"
            else -> "未知状态"
        }

    private fun statusColor(view: TextView, status: Int): Int =
        when (status) {
            2 -> 0xFF00A510.toInt()
            3 -> 0xFFC85B5D.toInt()
            // Status 4 and unknown statuses take the themed text colour from resources, while
            // statuses 2 and 3 use fixed ARGB values.
            4 -> view.context.getColor(R.color.ang_text)
            else -> view.context.getColor(R.color.ang_text)
        }

    private fun payTypeName(type: String): String =
        when (type) {
            "trx" -> "TRX"
            "usdt" -> "USDT"
            "alipay" -> "支付宝"
            "wxpay" -> "微信"
            "balance" -> "余额"
            else -> "-"
        }

    /**
     * Every level other than 2, including 0, is labelled VIP.
     */
    private fun vipLabel(level: Int): String =
        if (level == 2) "SVIP" else "VIP"

    /**
     * A whole amount drops its decimals, so 30.0 gives "30" and 29.9 gives "29.90". Locale.US
     * keeps a dot separator on any device locale.
     */
    private fun formatPrice(value: Double): String {
        return if (value == kotlin.math.floor(value)) {
            value.toInt().toString()
        } else {
            "%.2f".format(Locale.US, value)
        }
    }
}
