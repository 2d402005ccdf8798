// Stands in for the server's rewards: the hot-site list (icons served as small PNGs from the stub's own port), the
// 7-day sign-in state from the account's sign dates, signing in once a day (each day adds trial VIP hours), and
// the app's behaviour events.
package stubs.api

import com.google.gson.JsonArray
import java.time.LocalDate

private fun StubApiServer.signDates(email: String): JsonArray = db.getAsJsonObject("sign_dates").let { all ->
    all.getAsJsonArray(email) ?: JsonArray().also { all.add(email, it) }
}

/** Days signed in a row up to today, or up to yesterday while today is not signed yet. */
private fun streak(dates: JsonArray, today: LocalDate): Int {
    val set = dates.map { LocalDate.parse(it.asString) }.toSet()
    return generateSequence(if (today in set) today else today.minusDays(1)) { it.minusDays(1) }.takeWhile { it in set }.count()
}

fun StubApiServer.installShareRoutes() {
    servePng("/icon/", 48, 48) { Integer.decode(list("sites")[it.removeSuffix(".png").toInt()]["color"].asString) }
    route("appList") {
        mapOf("list" to server.list("sites").mapIndexed { i, site ->
            mapOf("name" to site["name"].asString, "content" to site["content"].asString, "url" to site["url"].asString,
                "icon" to "${server.url}icon/$i.png")
        })
    }
    route("signState") {
        val today = LocalDate.now()
        val dates = server.signDates(account["email"].asString)
        val signedToday = dates.any { it.asString == today.toString() }
        val streak = streak(dates, today)
        val signed = if (signedToday) (streak - 1) % 7 + 1 else streak % 7
        mapOf("signed_today" to signedToday, "list" to server.db.getAsJsonArray("sign_rewards").mapIndexed { i, reward ->
            mapOf("day" to i + 1, "reward" to reward.asInt, "signed" to (i < signed))
        })
    }
    route("signIn") {
        val today = LocalDate.now()
        val dates = server.signDates(account["email"].asString)
        if (dates.any { it.asString == today.toString() }) fail("今日已签到，明天再来吧")
        val day = streak(dates, today) % 7 + 1
        val reward = server.db.getAsJsonArray("sign_rewards")[day - 1].asInt
        dates.add(today.toString())
        val from = maxOf(System.currentTimeMillis() / 1000, account["trial_expired_at"].asLong)
        account.addProperty("trial_expired_at", from + reward * 3600L)
        if (account["trial_vip_level"].asInt == 0) account.addProperty("trial_vip_level", 1)
        mapOf("day" to day, "reward" to reward)
    }
    route("behaviorEvent") {
        server.db.getAsJsonArray("behavior_events").add(body)
        null
    }
}
