/*
 * Base screen for an amount-entry form. onCreate inflates one layout, binds its views, pads the
 * content below the status bar, fills the header from subclass strings and the stored user
 * balance, then shows or hides sections according to the open flags. Subclasses supply the title
 * and action label, and override the flags, hint texts and onPrimaryActionClick to shape the page.
 * The back and save buttons both just finish the activity. setLoading, updateBalanceValue and
 * updateFeeHint let subclasses refresh the page once onCreate has bound the views.
 */
package com.belvetec.ang.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.belvetec.ang.R
import com.belvetec.ang.network.ApiStorage
import java.util.Locale

abstract class BaseBalanceActionActivity : AppCompatActivity() {

    private lateinit var contentRoot: View
    private lateinit var btnBack: View
    private lateinit var tvPageTitle: TextView
    private lateinit var tvBalanceValue: TextView
    private lateinit var loadingMask: View

    /**
     * Assigned in bindViews, so subclasses may touch these only after super.onCreate returns;
     * reading one earlier throws because it is lateinit.
     */
    protected lateinit var etAmount: EditText
    protected lateinit var tvAmountSuffix: TextView
    protected lateinit var tvFeeHint: TextView
    protected lateinit var etAddress: EditText
    protected lateinit var etAlipayName: EditText
    protected lateinit var withdrawTypeGroup: RadioGroup
    protected lateinit var tvWithdrawTypeTitle: TextView
    protected lateinit var tvAddressHint: TextView
    protected lateinit var btnAction: TextView
    protected lateinit var btnSave: TextView
    protected lateinit var footerSpacer: View
    protected lateinit var footerButtons: LinearLayout

    /**
     * These defaults are read once, during onCreate, by setupHeader and applyPageMode; changing an
     * override's value later does not update the page.
     */
    protected open val feeHintText = "提现手续费：10%，汇率1:6.78"
    protected open val addressHintText = "请输入trc20地址"
    protected open val addressTipText = "设置后不能更改，请仔细核对"
    protected open val showAddressSection = true
    protected open val useSinglePrimaryButton = false
    protected open val showAmountSuffix = true

    /**
     * The layout's own top padding, captured before any insets arrive, so each inset pass adds to
     * this fixed base instead of to the already padded value.
     */
    private var basePaddingTop: Int = 0

    protected abstract val pageTitle: String
    protected abstract val actionText: String
    protected open fun onPrimaryActionClick() = Unit

    /**
     * bindViews must run first because applyWindowInsets needs contentRoot and basePaddingTop, and
     * setupHeader and applyPageMode write to bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyNodeListStyle(window)
        setContentView(R.layout.activity_balance_action)
        bindViews()
        applyWindowInsets()
        setupHeader()
        applyPageMode()
        btnBack.setOnClickListener { finish() }
        btnSave.setOnClickListener { finish() }
        btnAction.setOnClickListener { onPrimaryActionClick() }
    }

    private fun bindViews() {
        contentRoot = findViewById(R.id.balanceActionContent)
        basePaddingTop = contentRoot.paddingTop
        btnBack = findViewById(R.id.btnBack)
        tvPageTitle = findViewById(R.id.tvPageTitle)
        tvBalanceValue = findViewById(R.id.tvBalanceValue)
        loadingMask = findViewById(R.id.loadingMask)
        etAmount = findViewById(R.id.etAmount)
        tvAmountSuffix = findViewById(R.id.tvAmountSuffix)
        tvFeeHint = findViewById(R.id.tvFeeHint)
        etAddress = findViewById(R.id.etAddress)
        etAlipayName = findViewById(R.id.etAlipayName)
        withdrawTypeGroup = findViewById(R.id.withdrawTypeGroup)
        tvWithdrawTypeTitle = findViewById(R.id.tvWithdrawTypeTitle)
        tvAddressHint = findViewById(R.id.tvAddressHint)
        btnAction = findViewById(R.id.btnAction)
        btnSave = findViewById(R.id.btnSave)
        footerSpacer = findViewById(R.id.footerSpacer)
        footerButtons = findViewById(R.id.footerButtons)
    }

    private fun setupHeader() {
        tvPageTitle.text = pageTitle
        btnAction.text = actionText
        // Two decimals in the device locale, e.g. 12.5 shows as "12.50", or "12,50" where a comma
        // is the decimal mark.
        tvBalanceValue.text = String.format(Locale.getDefault(), "%.2f", ApiStorage.userBalance)
        tvFeeHint.text = feeHintText
        etAddress.hint = addressHintText
        tvAddressHint.text = addressTipText
    }

    private fun applyPageMode() {
        tvAmountSuffix.visibility = if (showAmountSuffix) View.VISIBLE else View.GONE
        etAddress.visibility = if (showAddressSection) View.VISIBLE else View.GONE
        // The name field, withdraw type group and its title start hidden in every mode here.
        etAlipayName.visibility = View.GONE
        withdrawTypeGroup.visibility = View.GONE
        tvWithdrawTypeTitle.visibility = View.GONE
        tvAddressHint.visibility = if (showAddressSection) View.VISIBLE else View.GONE
        // In two-button mode the footer keeps its layout defaults; the steps below run only for
        // single-button pages.
        if (!useSinglePrimaryButton) return

        footerSpacer.visibility = View.GONE
        btnSave.visibility = View.GONE
        btnAction.background = getDrawable(R.drawable.balance_action_primary_bg)

        // The cast requires footerButtons to sit in a LinearLayout, and btnAction below to be a
        // LinearLayout child; otherwise it throws ClassCastException.
        footerButtons.layoutParams = (footerButtons.layoutParams as LinearLayout.LayoutParams).apply {
            width = LinearLayout.LayoutParams.MATCH_PARENT
            height = resources.getDimensionPixelSize(R.dimen.balance_action_button_height)
            topMargin = resources.getDimensionPixelSize(R.dimen.balance_action_single_button_margin_top)
        }
        footerButtons.gravity = Gravity.CENTER_HORIZONTAL
        // Weight 0 makes the fixed width take effect instead of the layout splitting space by
        // weight.
        btnAction.layoutParams = (btnAction.layoutParams as LinearLayout.LayoutParams).apply {
            width = resources.getDimensionPixelSize(R.dimen.balance_action_single_button_width)
            height = LinearLayout.LayoutParams.MATCH_PARENT
            weight = 0f
            marginStart = 0
        }
    }

    protected fun updateBalanceValue(value: Double) {
        tvBalanceValue.text = String.format(Locale.getDefault(), "%.2f", value)
    }

    protected fun updateFeeHint(value: String?) {
        // A null hint clears the text instead of showing "null".
        tvFeeHint.text = value.orEmpty()
    }

    /**
     * Both buttons are disabled while the mask shows, so a second tap cannot start another action
     * mid-request.
     */
    protected fun setLoading(show: Boolean) {
        loadingMask.visibility = if (show) View.VISIBLE else View.GONE
        btnAction.isEnabled = !show
        btnSave.isEnabled = !show
    }

    private fun applyWindowInsets() {
        // Example: with a base padding of 16 px and a 24 px status bar, the top padding is 40 px
        // on every pass, never 64.
        ViewCompat.setOnApplyWindowInsetsListener(contentRoot) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(
                v.paddingStart,
                basePaddingTop + systemBars.top,
                v.paddingEnd,
                v.paddingBottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Requests an inset pass so the listener applies the padding right away.
        contentRoot.requestApplyInsets()
    }
}
