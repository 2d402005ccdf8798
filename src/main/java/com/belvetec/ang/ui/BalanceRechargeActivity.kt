/*
 * Runs the balance top-up screen on top of a shared balance-action base screen. On creation it
 * sets the amount hint, then loads the top-up settings on the IO dispatcher. The reply sets
 * balanceMin, the shown and stored balance, and the tip text. The primary button checks the typed
 * amount against balanceMin and opens PayConfirmActivity with that amount. Lenient JSON readers
 * turn missing, null or wrongly typed fields into 0, 0.0 or empty text.
 */
package com.belvetec.ang.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BalanceRechargeActivity : BaseBalanceActionActivity() {
    private var activeToast: Toast? = null
    /**
     * Minimum top-up from the server. It stays 0 until fetchRechargeConfig succeeds, and 0 means
     * no minimum is enforced and no hint is shown.
     */
    private var balanceMin: Int = 0

    override val pageTitle: String = "充值"
    override val actionText: String = "立即充值"
    override val useSinglePrimaryButton: Boolean = true
    override val feeHintText: String = "这里是充值提示的内容"
    override val showAddressSection: Boolean = false
    override val showAmountSuffix: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the hint before the fetch; it is set again once balanceMin is known.
        updateRechargeAmountHint()
        fetchRechargeConfig()
    }

    override fun onPrimaryActionClick() {
        val amount = etAmount.text?.toString()?.trim()?.toDoubleOrNull()
        if (amount == null || amount <= 0.0) {
            showBottomToast("请输入充值金额")
            return
        }
        // With balanceMin 50, an input of 30 is rejected, while 50 passes because the check is
        // strictly less than.
        if (balanceMin > 0 && amount < balanceMin.toDouble()) {
            showBottomToast("最低充值金额${balanceMin}元")
            return
        }
        val intent = Intent(this, PayConfirmActivity::class.java)
        intent.putExtra("pay_mode", "balance_recharge")
        intent.putExtra("balance_recharge_price", amount)
        startActivity(intent)
    }

    private fun fetchRechargeConfig() {
        setLoading(true)
        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiService.balanceRecharge()
                }

                // A non-200 code leaves balanceMin, the balance and the tip unchanged, and the
                // finally block still clears loading.
                if (response.code != 200) {
                    showBottomToast(response.msg ?: "充值信息获取失败")
                    return@launch
                }

                // A missing or non-object payload becomes an empty object, so every field read
                // below falls back to its default.
                val json = response.data?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
                balanceMin = json.readInt("balance_min")
                updateRechargeAmountHint()

                // Both spellings are tried in order, so "balance" wins when both are present.
                val currentBalance = json.readDouble("balance", "ballance")
                val feeText = json.readStringList("balance_tip")
                ApiStorage.userBalance = currentBalance
                updateBalanceValue(currentBalance)
                updateFeeHint(feeText)
            } finally {
                setLoading(false)
            }
        }
    }

    private fun updateRechargeAmountHint() {
        etAmount.hint = if (balanceMin > 0) "最低充值${balanceMin}元" else ""
    }

    private fun JsonObject.readStringList(key: String): String {
        val value = get(key) ?: return ""
        if (value.isJsonNull) return ""
        // A primitive is used as its text, while objects give empty text because asString throws
        // for them.
        if (!value.isJsonArray) return value.asStringOrNull().orEmpty()
        // Nulls and blank entries are dropped, so ["a", " ", "b"] becomes "a\nb".
        return value.asJsonArray
            .mapNotNull { it.asStringOrNull() }
            .filter { it.isNotBlank() }
            .joinToString("\n")
    }

    private fun JsonObject.readInt(key: String): Int {
        val value = get(key)?.takeUnless { it.isJsonNull } ?: return 0
        // Accepts a number or a numeric string, so 20 and "20" both give 20, while "abc" gives 0.
        return value.asIntOrNull() ?: value.asStringOrNull()?.toIntOrNull() ?: 0
    }

    // Uses the first key that is present and not null; an unparsable value gives 0.0.
    private fun JsonObject.readDouble(vararg keys: String): Double {
        keys.forEach { key ->
            val value = get(key)?.takeUnless { it.isJsonNull } ?: return@forEach
            return value.asDoubleOrNull() ?: value.asStringOrNull()?.toDoubleOrNull() ?: 0.0
        }
        return 0.0
    }

    /**
     * Each wrapper turns Gson's wrong-type exceptions into null, which lets the readers chain
     * their fallbacks with ?:.
     */
    private fun JsonElement.asIntOrNull(): Int? = runCatching { asInt }.getOrNull()

    private fun JsonElement.asDoubleOrNull(): Double? = runCatching { asDouble }.getOrNull()

    private fun JsonElement.asStringOrNull(): String? = runCatching { asString }.getOrNull()

    private fun showBottomToast(message: String) {
        // Cancelling the previous toast stops quick messages from queueing behind one another.
        activeToast?.cancel()
        activeToast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 96)
            show()
        }
    }
}
