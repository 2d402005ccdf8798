// Stands in for the service's shop: VIP/SVIP plans, coupons, pay channels, orders and the buy page's reports.
// External payment (alipay, wechat, usdt) is the billing stand-in: such an order stays pending until a test calls
// markPaid; paying fully from the balance completes the order here.
package stubs.api

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode

private const val DAY = 86_400L

private fun Double.money() = BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_UP).toDouble()
private fun JsonObject.num(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
private fun Call.num(key: String) = body.num(key)
private fun now() = System.currentTimeMillis() / 1000

private fun StubApiServer.plans(level: Int) = db.getAsJsonObject("plans").getAsJsonArray(if (level == 2) "svip_list" else "vip_list").map { it.asJsonObject }

private fun StubApiServer.plan(id: Int) = (1..2).firstNotNullOfOrNull { level ->
    plans(level).firstOrNull { it[""].asInt == id }?.let { level to it }
}

fun StubApiServer.order(orderId: String) = list("orders").firstOrNull { it["order_id"].asString == orderId }

private fun StubApiServer.ownOrder(call: Call) = order(call.str("order_id"))
    ?.takeIf { it["email"].asString == call.account["email"].asString } ?: fail("订单不存在")

/** The VIP remaining days as the buy page counts them (trial SVIP days left off). */
private fun remainingVipDays(account: JsonObject): Int {
    val left = account.num("paid_expired_at").toLong() * 1000 - System.currentTimeMillis()
    if (left <= 0) return 0
    val trialLeft = account.num("trial_expired_at").toLong() * 1000 - System.currentTimeMillis()
    val trialDays = if (account.num("trial_vip_level").toInt() == 2 && trialLeft > 0) (trialLeft / (DAY * 1000)).toInt() + 1 else 0
    return ((left / (DAY * 1000)).toInt() + 1 - trialDays).coerceAtLeast(0)
}

/** What a VIP pays on top to turn the rest of the VIP time into SVIP time. */
private fun StubApiServer.upgradeDiff(account: JsonObject): Double {
    fun daily(level: Int) = plans(level).filter { it.num("days") > 0 && it.num("price") > 0 }
        .minByOrNull { it.num("price") }?.let { (it.num("price") / it.num("days")).money() } ?: 0.0
    return ((daily(2) - daily(1)) * remainingVipDays(account)).coerceAtLeast(0.0).money()
}

private fun discount(coupon: JsonObject, amount: Double) =
    (if (coupon.num("use_type").toInt() == 2) amount * (10 - coupon.num("value")) / 10 else coupon.num("value"))
        .coerceIn(0.0, amount).money()

/** 1 unused, 2 used, 3 expired. */
private fun couponStatus(coupon: JsonObject) = when {
    coupon.num("used_at") > 0 -> 2
    coupon.num("expired_at") < now() -> 3
    else -> 1
}

private fun usable(coupon: JsonObject, planId: Int, amount: Double, directOnly: Boolean): Boolean {
    val planIds = coupon.getAsJsonArray("plan_ids").map { it.asInt }
    return (planIds.isEmpty() || planId in planIds) && amount >= coupon.num("rule_value") &&
        (!directOnly || coupon.num("use_type").toInt() == 1)
}

private fun StubApiServer.coupons(account: JsonObject) = list("coupons").filter { it["email"].asString == account["email"].asString }

/** Completes a pending order: recharges the balance, or adds the plan's time at the plan's level. */
private fun StubApiServer.complete(order: JsonObject) {
    val account = account(order["email"].asString)!!
    order.addProperty("status", 2)
    order.addProperty("paid_at", now())
    if (order.num("order_type").toInt() == 2) {
        changeBalance(account, order.num("actual_payment"), "余额充值", 2)
        return
    }
    val level = order.num("vip_level").toInt()
    val expiredAt = account.num("paid_expired_at").toLong()
    val active = expiredAt > now()
    account.addProperty("paid_vip_level", if (active) maxOf(level, account.num("paid_vip_level").toInt()) else level)
    account.addProperty("paid_expired_at", (if (active) expiredAt else now()) + order.num("days").toLong() * DAY)
}

/** The billing stand-in's callback: the external payment of [orderId] went through. */
fun StubApiServer.markPaid(orderId: String) = synchronized(this) {
    complete(order(orderId)!!)
}

fun StubApiServer.installBuyRoutes() {
    route("planCouponList") {
        val planId = num("plan_id").toInt()
        val price = num("price")
        val directOnly = body.get("direct_only")?.asBoolean == true
        val list = server.coupons(account).filter { couponStatus(it) == 1 }
            .map { it.deepCopy().apply { add("id", get("")); addProperty("usable", usable(this, planId, price, directOnly)) } }
            .sortedWith(compareBy<JsonObject>({ !it["usable"].asBoolean }, { -discount(it, price) }))
        mapOf("list" to list)
    }
    route("payChannels") { mapOf("list" to server.list("pay_channels")) }
    route("createOrder") {
        val account = account
        val recharge = num("order_type").toInt() == 2
        val order = JsonObject()
        var total: Double
        if (recharge) {
            total = num("amount").money()
            if (total <= 0) fail("充值金额不正确")
            order.addProperty("recharge_name", "余额充值")
        } else {
            val (level, plan) = server.plan(num("plan_id").toInt()) ?: fail("套餐不存在")
            if (str("vip_level") != (if (level == 2) "SVIP" else "VIP")) fail("套餐等级不符")
            val devices = num("device_num").toInt()
            if (devices < plan.num("device_num") || devices > plan.num("device_num") + plan.num("max_extra_device_num")) fail("设备数量不正确")
            val extra = ((devices - plan.num("device_num")).coerceAtLeast(0.0) * plan.num("device_price")).money()
            val upgrade = level == 2 && account.num("paid_vip_level").toInt() == 1
            val diff = if (upgrade) server.upgradeDiff(account) else 0.0
            val amount = (plan.num("price") + extra + diff).money()
            val couponId = num("coupon_id").toInt()
            val coupon = if (couponId == 0) null else server.coupons(account)
                .firstOrNull { it[""].asInt == couponId && couponStatus(it) == 1 }
                ?.takeIf { usable(it, plan[""].asInt, plan.num("price") + extra, upgrade) }
                ?: fail("优惠券不可用")
            val couponAmount = coupon?.let { discount(it, amount) } ?: 0.0
            coupon?.addProperty("used_at", now())
            total = (amount - couponAmount).money()
            order.addProperty("vip_level", level)
            order.addProperty("recharge_name", plan["name"].asString)
            order.addProperty("plan_id", plan[""].asInt)
            order.addProperty("days", plan.num("days").toInt())
            order.addProperty("device_num", devices)
            order.addProperty("package_amount", plan.num("price"))
            order.addProperty("device_amount", extra)
            order.addProperty("diff_price", diff)
            order.addProperty("coupon_id", couponId)
            order.addProperty("coupon_amount", couponAmount)
        }
        val usedBalance = if (!recharge && body.get("use_balance")?.asBoolean == true) minOf(account.num("balance"), total).money() else 0.0
        val channel = server.list("pay_channels").firstOrNull { it["id"].asInt == num("channel_id").toInt() }
        if (total - usedBalance > 0 && channel == null) fail("请选择支付方式")
        if (usedBalance > 0) server.changeBalance(account, -usedBalance, "购买" + order["recharge_name"].asString, 5)
        val orderId = "%d%03d".format(now(), server.list("orders").size)
        order.addProperty("order_id", orderId)
        order.addProperty("email", account["email"].asString)
        order.addProperty("status", 1)
        order.addProperty("order_type", if (recharge) 2 else 1)
        order.addProperty("actual_payment", total)
        order.addProperty("used_balance", usedBalance)
        order.addProperty("created_at", now())
        if (total - usedBalance > 0) {
            order.addProperty("pay_type", channel!!["pay_type"].asString)
            order.addProperty("pay_url", "https://pay.example.com/checkout/$orderId?channel=${channel["id"].asInt}")
            channel.get("address")?.let { order.add("usdt_address", it) }
        } else {
            order.addProperty("pay_type", "balance")
        }
        server.db.getAsJsonArray("orders").add(order)
        if (total - usedBalance <= 0) server.complete(order)
        order
    }
    route("orderDetail") { server.ownOrder(this) }
    route("orderList") {
        val page = num("pageNo").toInt().coerceAtLeast(1)
        val type = num("order_type").toInt().let { if (it == 0) 1 else it }
        val mine = server.list("orders").filter { it["email"].asString == account["email"].asString && it.num("order_type").toInt() == type }
            .sortedByDescending { it.num("created_at") }
        mapOf("list" to mine.drop((page - 1) * 10).take(10))
    }
    route("cancelOrder") {
        val order = server.ownOrder(this)
        if (order["status"].asInt != 1) fail("订单不可取消")
        order.addProperty("status", 4)
        if (order.num("used_balance") > 0) server.changeBalance(account, order.num("used_balance"), "订单取消退回", 4, order["order_id"].asString)
        server.coupons(account).firstOrNull { it[""].asInt == order.num("coupon_id").toInt() }?.addProperty("used_at", 0)
        order
    }
    route("guideRecord") { server.db.getAsJsonArray("guide_records").add(body.apply { add("email", account["email"]) }); null }
}
