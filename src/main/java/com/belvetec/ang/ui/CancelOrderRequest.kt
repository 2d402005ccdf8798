package com.belvetec.ang.ui

import com.belvetec.ang.network.ApiService

/** Cancels a pending order through the API and shows its row as cancelled (status 4). */
suspend fun cancelOrderRequest(item: OrderListActivity.OrderItem, activity: OrderListActivity, position: Int) {
    val response = ApiService.cancelOrder(mapOf("order_id" to item.orderId))
    if (response.code != 200) {
        activity.showBottomToast(response.msg ?: "取消订单失败")
        return
    }
    item.status = 4
    activity.adapter.notifyItemChanged(position)
}
