// Stands in for the server's wallet, coupons, plans, team and pages: the balance ledger, recharge and withdrawal rules,
// withdrawals, coupons and redeem codes, the plan list, the members an account invited, and rich-text pages by key.
package stubs.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.round

private fun now() = System.currentTimeMillis() / 1000

/** Page [pageNo] (from 1) of [rows], [size] rows a page, under "list". */
private fun page(rows: List<JsonObject>, pageNo: Int, size: Int) =
    JsonObject().apply { add("list", JsonArray().apply { rows.drop((pageNo - 1) * size).take(size).forEach(::add) }) }

private fun Call.int(key: String) = body[key].asInt

private fun StubApiServer.wallet() = db.getAsJsonObject("wallet")

/** Adds [delta] to the account's balance and writes it to the ledger (type 1 withdrawal, 2 recharge, 3 reward, 4 refund). */
fun StubApiServer.changeBalance(account: JsonObject, delta: Double, name: String, type: Int, content: String = "") {
    account.addProperty("balance", round((account["balance"].asDouble + delta) * 100) / 100)
    db.getAsJsonArray("balance_logs").add(JsonObject().apply {
        add("email", account["email"])
        addProperty("name", name)
        addProperty("type", type)
        addProperty("content", content)
        addProperty("change_type", if (delta < 0) "decrease" else "increase")
        addProperty("price", Math.abs(delta))
        addProperty("created_at", now())
    })
}

/** 1 unused, 2 used, 3 expired. */
private fun couponStatus(c: JsonObject) = when {
    c["used_at"].asLong > 0 -> 2
    c["expired_at"].asLong < now() -> 3
    else -> 1
}

/** Gives the account a coupon made from [template] (its "days" of validity from now); the id is served under "". */
fun StubApiServer.grantCoupon(account: JsonObject, template: JsonObject) = template.deepCopy().apply {
    addProperty("", (list("coupons").maxOfOrNull { it[""].asInt } ?: 0) + 1)
    add("email", account["email"])
    addProperty("expired_at", now() + remove("days").asLong * 86400)
    addProperty("used_at", 0)
    db.getAsJsonArray("coupons").add(this)
}

fun StubApiServer.installWalletRoutes() {
    route("balanceList") {
        val email = account["email"].asString
        page(server.list("balance_logs").filter { it["email"].asString == email }.asReversed(), int("pageNo"), 20)
    }
    route("balanceRecharge") {
        server.wallet().getAsJsonObject("recharge").deepCopy().apply { add("balance", account["balance"]) }
    }
    route("withdrawConfig") {
        JsonObject().apply {
            add("rules", server.wallet()["withdraw_rules"])
            add("balance", account["balance"])
        }
    }
    route("subWithdraw") {
        val amount = body["balance"].asDouble
        val type = str("withdraw_type")
        val rule = server.wallet().getAsJsonArray("withdraw_rules").map { it.asJsonObject }
            .firstOrNull { it["withdraw_type"].asString == type } ?: fail("不支持该提现方式")
        if (amount <= 0 || amount < rule["withdraw_min"].asDouble) fail("满${rule["withdraw_min"].asString}元方可提现")
        if (amount > account["balance"].asDouble) fail("余额不足")
        if (str("withdraw_account").isEmpty() || (type == "alipay" && str("alipay_name").isEmpty())) fail("请填写提现账号")
        server.db.getAsJsonArray("withdrawals").add(body.deepCopy().apply {
            add("email", account["email"])
            addProperty("status", 0)
            addProperty("created_at", now())
        })
        server.changeBalance(account, -amount, "提现", 1)
        null
    }
    route("couponList") {
        val email = account["email"].asString
        val rows = server.list("coupons").filter { it["email"].asString == email && couponStatus(it) == int("status") }
        page(rows.asReversed().map { it.deepCopy().apply { addProperty("status", couponStatus(it)) } }, int("pageNo"), 20)
    }
    route("codeCoupon") {
        val code = server.list("coupon_codes").firstOrNull { it["code"].asString.equals(str("code"), true) }
            ?: fail("兑换码无效")
        if (!code["used_by"].isJsonNull) fail("兑换码已被使用")
        code.add("used_by", account["email"])
        server.grantCoupon(account, code.getAsJsonObject("coupon"))
    }
    route("rechargeList") { server.db["plans"] }
    route("teamList") {
        val email = account["email"].asString
        val members = server.list("accounts").filter { a -> a["inviter"]?.takeUnless { it.isJsonNull }?.asString == email }
        page(members.map { m ->
            JsonObject().apply {
                add("email", m["email"])
                add("register_time", m["register_time"])
                add("vip_level", m["paid_vip_level"])
            }
        }, int("pageNo"), 10)
    }
    route("richText") {
        JsonObject().apply { add("content", server.db.getAsJsonObject("pages")[str("key")] ?: fail("页面不存在", 404)) }
    }
}
