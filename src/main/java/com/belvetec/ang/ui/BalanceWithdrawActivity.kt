/*
 * Drives a withdrawal screen. On creation it loads the withdrawal configuration over the network,
 * builds a list of per-type rules from it, and shows the balance, a type selector and the fee
 * details of the chosen rule. The amount field is normalized as the user types, and each change
 * recomputes the converted target amount from the selected rule. selectWithdrawType copies the
 * chosen rule into the withdrawMin, withdrawRate and withdrawRatio fields, which both the preview
 * and the submit checks read, so they stay zero until a rule has been selected. Submitting checks
 * the amount, minimum, balance and account fields locally, then posts the request and closes the
 * screen on a 200 response.
 */
package com.belvetec.ang.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.belvetec.ang.R
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BalanceWithdrawActivity : BaseBalanceActionActivity() {
    override val pageTitle: String = "提现"

    override val actionText: String = "立即提现"

    override val useSinglePrimaryButton: Boolean = true

    /**
     * Lowercase type key used to match rules and to pick labels and suffixes; it stays "usdt"
     * until the configuration arrives.
     */
    private var selectedWithdrawType: String = "usdt"

    /**
     * While this is 0.0, onPrimaryActionClick skips the minimum check.
     */
    private var withdrawMin: Double = 0.0

    private var withdrawRate: Double = 0.0

    /**
     * While this is 0.0, updateTargetAmount shows 0.00 whatever the amount.
     */
    private var withdrawRatio: Double = 0.0

    private var currentBalance: Double = 0.0

    /**
     * Guards against re-entry, because calling setText inside afterTextChanged fires the same
     * watcher again.
     */
    private var formattingAmount = false

    /**
     * Kept so that a new message cancels the one still showing instead of queueing behind it.
     */
    private var activeToast: Toast? = null

    private var withdrawRules = emptyList<WithdrawRule>()

    /**
     * Blocks a second submission while a request is in flight; the finally block in
     * onPrimaryActionClick resets it.
     */
    private var submitting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupAmountInput()
        setupWithdrawTypeSelector()
        // The watcher and the selector listener are installed first, so the selection made after
        // loading reaches them.
        fetchWithdrawConfig()
    }

    private fun setupAmountInput() {
        etAmount.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // The same 10-character cap is applied again in normalizeAmountInput.
        etAmount.filters = arrayOf(InputFilter.LengthFilter(10))
        etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (formattingAmount) return
                val raw = s?.toString().orEmpty()
                val normalized = normalizeAmountInput(raw)
                if (raw != normalized) {
                    formattingAmount = true
                    etAmount.setText(normalized)
                    // setText moves the cursor, so it is put back at the end of the rewritten
                    // text.
                    etAmount.setSelection(normalized.length)
                    formattingAmount = false
                    // The nested call returned early, so the preview is brought up to date here.
                    updateTargetAmount(normalized.toDoubleOrNull() ?: 0.0)
                    return
                }
                updateTargetAmount(normalized.toDoubleOrNull() ?: 0.0)
            }
        })
        // Shows 0.00 with the suffix of the default type before any input.
        updateTargetAmount(0.0)
    }

    private fun setupWithdrawTypeSelector() {
        withdrawTypeGroup.setOnCheckedChangeListener { _, checkedId ->
            val type = findViewById<RadioButton>(checkedId)?.tag as? String
            if (type != null) selectWithdrawType(type)
        }
    }

    private fun fetchWithdrawConfig() {
        setLoading(true)
        lifecycleScope.launch {
            try {
                val resp = withContext(Dispatchers.IO) { ApiService.withdrawConfig() }
                if (resp.code != 200) {
                    showBottomToast(resp.msg ?: "提现信息获取失败")
                    return@launch
                }
                // Missing or non-object data becomes an empty object, so every read falls back to
                // 0.0 or an empty string and a single usdt rule is built below.
                val obj = resp.data?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
                withdrawRules = parseWithdrawRules(obj.get("rules") as? JsonArray)
                // This fallback is built from top-level fields when the rules array is absent or
                // none of its entries is valid; its ratio comes from "usdt_rate", while rule
                // entries use "rate".
                if (withdrawRules.isEmpty()) {
                    withdrawRules = listOf(
                        WithdrawRule(
                            withdrawType = readString(obj, "withdraw_type").ifBlank { "usdt" },
                            ratio = readDouble(obj, "usdt_rate"),
                            withdrawRate = readDouble(obj, "withdraw_rate"),
                            withdrawMin = readDouble(obj, "withdraw_min"),
                            withdrawTip = readDisplayString(obj, "withdraw_tip"),
                        )
                    )
                }
                // The list is never empty here, so first() cannot throw.
                selectedWithdrawType = withdrawRules.first().withdrawType
                currentBalance = readDouble(obj, "balance")
                ApiStorage.userBalance = currentBalance
                updateBalanceValue(currentBalance)
                clearWithdrawAccount()
                // bindWithdrawTypes checks a button, and the listener may already select the type
                // through it. The explicit call below still sets the fields when no change event
                // fires because that button was already checked.
                bindWithdrawTypes()
                selectWithdrawType(selectedWithdrawType)
            } finally {
                setLoading(false)
            }
        }
    }

    private fun bindWithdrawTypes() {
        // The three fixed buttons map by position to the first three rules; any further rule gets
        // no button.
        val buttons = listOf<RadioButton>(
            findViewById(R.id.rbWithdrawUsdt),
            findViewById(R.id.rbWithdrawTrx),
            findViewById(R.id.rbWithdrawAlipay),
        )
        buttons.forEachIndexed { index, button ->
            val rule = withdrawRules.getOrNull(index)
            if (rule == null) {
                button.visibility = View.GONE
                button.tag = null
            } else {
                button.visibility = View.VISIBLE
                button.tag = rule.withdrawType
                button.text = withdrawTypeLabel(rule.withdrawType)
            }
        }
        // With a single rule the selector and its title are hidden, and that rule is used
        // directly.
        val hasMultipleTypes = withdrawRules.size > 1
        tvWithdrawTypeTitle.visibility = if (hasMultipleTypes) View.VISIBLE else View.GONE
        withdrawTypeGroup.visibility = if (hasMultipleTypes) View.VISIBLE else View.GONE
        // Checks the button whose tag matches the current type; otherwise it checks the first
        // button.
        buttons.firstOrNull { it.tag == selectedWithdrawType }?.let { withdrawTypeGroup.check(it.id) }
            ?: buttons.firstOrNull()?.let { withdrawTypeGroup.check(it.id) }
    }

    private fun selectWithdrawType(type: String) {
        // An unknown type falls back to the first rule; with no rules at all every value becomes
        // 0.0 and the passed type is kept.
        val rule = withdrawRules.firstOrNull { it.withdrawType == type } ?: withdrawRules.firstOrNull()
        selectedWithdrawType = rule?.withdrawType ?: type
        withdrawMin = rule?.withdrawMin ?: 0.0
        withdrawRate = rule?.withdrawRate ?: 0.0
        withdrawRatio = rule?.ratio ?: 0.0
        val typeLabel = withdrawTypeLabel(selectedWithdrawType)
        // For example, a minimum of 100.0 appears as "100" through formatAmount.
        etAmount.hint = "满${formatAmount(withdrawMin)}元方可提现"
        etAddress.hint = if (selectedWithdrawType == "alipay") {
            "请输入支付宝账号"
        } else {
            "请输入${typeLabel}提现地址"
        }
        val isAlipay = selectedWithdrawType == "alipay"
        etAlipayName.visibility = if (isAlipay) View.VISIBLE else View.GONE
        enableWithdrawAccountInput()
        tvAddressHint.text = rule?.withdrawTip ?: ""
        // For example, a fee of 1.5 and a ratio of 7 give "1.50%" and "1:7".
        updateFeeHint("提现手续费：${formatRate(withdrawRate)}%，比例1:${formatRate(withdrawRatio)}")
        // The fee and ratio have just changed, so the preview is recomputed from the current text.
        updateTargetAmount(etAmount.text?.toString()?.toDoubleOrNull() ?: 0.0)
    }

    private fun clearWithdrawAccount() {
        etAddress.setText("")
        etAlipayName.setText("")
        enableWithdrawAccountInput()
    }

    private fun enableWithdrawAccountInput() {
        etAddress.isEnabled = true
        etAddress.isFocusable = true
        etAddress.isFocusableInTouchMode = true
    }

    // Amount after the percentage fee, converted by the selected type's ratio.
    private fun updateTargetAmount(amount: Double) {
        // For example, amount 100 with a 2% fee and ratio 7 gives 100 × 98 / 100 / 7 = 14.0, shown
        // as "14.00usdt".
        val target = if (amount <= 0.0 || withdrawRatio <= 0.0) {
            0.0
        } else {
            amount * (100.0 - withdrawRate) / 100.0 / withdrawRatio
        }
        // Locale.US keeps the decimal separator a dot in every locale.
        tvAmountSuffix.text = String.format(Locale.US, "%.2f%s", target, withdrawAmountSuffix(selectedWithdrawType))
    }

    // Keeps digits and a single dot with at most two decimals, capped at 10 characters.
    private fun normalizeAmountInput(raw: String): String {
        // Traces: "12.345" becomes "12.34", ".5" becomes "0.5", "1.2.3" becomes "1.23"; letters
        // and extra dots are dropped, and leading zeros are kept.
        val stripped = buildString {
            var hasDot = false
            var decimals = 0
            raw.forEach { ch ->
                when {
                    ch.isDigit() && !hasDot -> append(ch)
                    ch.isDigit() && decimals < 2 -> {
                        append(ch)
                        decimals++
                    }
                    ch == '.' && !hasDot -> {
                        // isEmpty refers to the builder, so a leading dot gets a zero in front of
                        // it.
                        if (isEmpty()) append('0')
                        append(ch)
                        hasDot = true
                    }
                }
            }
        }
        return stripped.take(10)
    }

    override fun onPrimaryActionClick() {
        if (submitting) return
        // The text has already been normalized, so it either parses or is empty, and empty becomes
        // 0.0.
        val amount = etAmount.text?.toString()?.toDoubleOrNull() ?: 0.0
        if (amount <= 0.0) {
            showBottomToast("请输入提现金额")
            return
        }
        if (withdrawMin > 0.0 && amount < withdrawMin) {
            showBottomToast("满${formatAmount(withdrawMin)}元方可提现")
            return
        }
        // The balance comes from the configuration load; if that failed it stays 0.0 and every
        // positive amount is rejected.
        if (amount > currentBalance) {
            showBottomToast("提现金额不能超过当前余额")
            return
        }
        val account = etAddress.text?.toString()?.trim().orEmpty()
        if (account.isBlank()) {
            showBottomToast("请输入提现账号")
            return
        }
        val alipayName = etAlipayName.text?.toString()?.trim().orEmpty()
        if (selectedWithdrawType == "alipay" && alipayName.isBlank()) {
            showBottomToast("请输入支付宝姓名")
            return
        }
        submitting = true
        setLoading(true)
        lifecycleScope.launch {
            try {
                val resp = withContext(Dispatchers.IO) {
                    ApiService.subWithdraw(
                        mapOf(
                            "balance" to amount,
                            "withdraw_type" to selectedWithdrawType,
                            "withdraw_account" to account,
                            "alipay_name" to alipayName.ifBlank { null }
                        )
                    )
                }
                if (resp.code == 200) {
                    showBottomToast(resp.msg ?: "提交成功")
                    finish()
                } else {
                    showBottomToast(resp.msg ?: "提交失败")
                }
            } finally {
                // Resetting here allows a retry after a failed response.
                submitting = false
                setLoading(false)
            }
        }
    }

    /**
     * Returns null for a missing key, JSON null, an element whose asString throws, or text that is
     * blank after trimming.
     */
    private fun readNullableString(json: JsonObject, key: String): String? {
        val element = json.get(key) ?: return null
        if (element.isJsonNull) return null
        return runCatching { element.asString }.getOrNull()?.trim()?.takeIf { it.isNotBlank() }
    }

    private fun readString(json: JsonObject, key: String): String = readNullableString(json, key).orEmpty()

    /**
     * Unlike readString, this keeps surrounding whitespace and returns an empty string instead of
     * null.
     */
    private fun readDisplayString(json: JsonObject, key: String): String {
        val element = json.get(key) ?: return ""
        if (element.isJsonNull) return ""
        return runCatching { element.asString }.getOrDefault("")
    }

    /**
     * A single value is returned as it is; an array is joined with newlines, skipping null,
     * unreadable and blank items, so ["a", null, "", "b"] becomes "a\nb".
     */
    private fun readDisplayStringList(json: JsonObject, key: String): String {
        val element = json.get(key) ?: return ""
        if (element.isJsonNull) return ""
        if (!element.isJsonArray) {
            return runCatching { element.asString }.getOrDefault("")
        }
        return element.asJsonArray
            .mapNotNull { item ->
                if (item.isJsonNull) null else runCatching { item.asString }.getOrNull()
            }
            .filter { it.isNotBlank() }
            .joinToString("\n")
    }

    /**
     * A missing key, JSON null or an element that cannot be read as a number gives 0.0.
     */
    private fun readDouble(json: JsonObject, key: String): Double {
        val element = json.get(key) ?: return 0.0
        if (element.isJsonNull) return 0.0
        return runCatching { element.asDouble }.getOrElse {
            runCatching { element.asString.toDouble() }.getOrDefault(0.0)
        }
    }

    /**
     * Non-object entries and entries without a type are dropped; types are lowercased so that they
     * match the "trx" and "alipay" checks.
     */
    private fun parseWithdrawRules(array: JsonArray?): List<WithdrawRule> {
        if (array == null) return emptyList()
        return array.mapNotNull { item ->
            if (!item.isJsonObject) return@mapNotNull null
            val obj = item.asJsonObject
            val type = readString(obj, "withdraw_type").lowercase(Locale.US)
            if (type.isBlank()) return@mapNotNull null
            WithdrawRule(
                withdrawType = type,
                ratio = readDouble(obj, "rate"),
                withdrawRate = readDouble(obj, "withdraw_rate"),
                withdrawMin = readDouble(obj, "withdraw_min"),
                withdrawTip = readDisplayStringList(obj, "withdraw_tip"),
            )
        }
    }

    /**
     * Any type other than trx or alipay is labelled USDT.
     */
    private fun withdrawTypeLabel(type: String): String = when (type) {
        "trx" -> "TRX"
        "alipay" -> "支付宝"
        else -> "USDT"
    }

    private fun withdrawAmountSuffix(type: String): String = when (type) {
        "trx" -> "trx"
        "alipay" -> "元"
        else -> "usdt"
    }

    private data class WithdrawRule(
        val withdrawType: String,
        val ratio: Double,
        val withdrawRate: Double,
        val withdrawMin: Double,
        val withdrawTip: String,
    )

    /**
     * Whole numbers print without decimals, so 5.0 gives "5" and 0.5 gives "0.50".
     */
    private fun formatRate(value: Double): String =
        if (value == kotlin.math.floor(value)) {
            value.toInt().toString()
        } else {
            String.format(Locale.US, "%.2f", value)
        }

    private fun formatAmount(value: Double): String =
        if (value == kotlin.math.floor(value)) {
            value.toInt().toString()
        } else {
            String.format(Locale.US, "%.2f", value)
        }

    private fun showBottomToast(message: String) {
        activeToast?.cancel()
        val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        // The y offset of 96 lifts the toast above the bottom edge.
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 96)
        toast.show()
        activeToast = toast
    }
}
