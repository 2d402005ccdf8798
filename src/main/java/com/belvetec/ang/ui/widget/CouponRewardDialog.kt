/*
 * Shows a cancelable coupon reward card. The constructor inflates the layout, fills the text views
 * from `Content` and the button text, and wires the callbacks. `show()` then makes the window
 * transparent, dimmed and width-capped. Every dismissal, whether by button, back key or outside
 * touch, runs `onClosed`.
 */
package com.belvetec.ang.ui.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import com.belvetec.ang.R

class CouponRewardDialog(
    context: Context,
    private val content: Content = Content(),
    private val buttonText: String = "立即领取",
    private val onButtonClick: (() -> Unit)? = null,
    private val onClosed: (() -> Unit)? = null
) : Dialog(context, R.style.CouponRewardDialog) {

    /**
     * Holds the display strings for the card. Every field has a default, so `Content()` gives a
     * complete card with its expiry row hidden.
     */
    data class Content(
        val badgeText: String = "限定优惠福利",
        val title: String = "恭喜获得1张优惠券",
        val amount: String = "30",
        val unit: String = "元",
        val typeLabel: String = "优惠券",
        val name: String = "SVIP年卡优惠券",
        val ruleContent: String = "使用规则：购买SVIP时候使用",
        val expireText: String = ""
    )

    init {
        setContentView(R.layout.dialog_coupon_reward)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        bindContent()

        /**
         * Fires on every dismissal path, so after a button click `onClosed` runs after
         * `onButtonClick`.
         */
        setOnDismissListener {
            onClosed?.invoke()
        }

        /**
         * Views absent from the layout are skipped through `?.`, here and in `bindContent`.
         */
        findViewById<TextView>(R.id.btnCouponRewardUse)?.setOnClickListener {
            onButtonClick?.invoke()
            dismiss()
        }
    }

    override fun show() {
        // Window styling is applied after `super.show()` on each call.
        super.show()
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes = attributes.apply {
                dimAmount = 0.7f
            }
            val maxWidth = dp(346)
            val screenWidth = context.resources.displayMetrics.widthPixels
            // Uses 346dp, capped at screen width minus 32dp. At density 3 on a 1080px screen this
            // gives min(1038, 984) = 984px.
            setLayout(minOf(maxWidth, screenWidth - dp(32)), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun dp(value: Int): Int {
        // Rounds to the nearest pixel. For example, 346 at density 2.75 is 951.5, plus 0.5, which
        // gives 952.
        return (value * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun bindContent() {
        findViewById<TextView>(R.id.tvCouponRewardBadge)?.text = content.badgeText
        findViewById<TextView>(R.id.tvCouponRewardTitle)?.text = content.title
        findViewById<TextView>(R.id.tvCouponRewardAmount)?.text = content.amount
        findViewById<TextView>(R.id.tvCouponRewardUnit)?.text = content.unit
        findViewById<TextView>(R.id.tvCouponRewardType)?.text = content.typeLabel
        findViewById<TextView>(R.id.tvCouponRewardName)?.text = content.name
        findViewById<TextView>(R.id.tvCouponRewardRule)?.text = content.ruleContent
        findViewById<TextView>(R.id.tvCouponRewardExpire)?.let { expireView ->
            expireView.text = content.expireText
            // Blank expiry text, which is the default, removes the row entirely instead of leaving
            // an empty gap.
            expireView.visibility = if (content.expireText.isBlank()) android.view.View.GONE else android.view.View.VISIBLE
        }
        findViewById<TextView>(R.id.btnCouponRewardUse)?.text = buttonText
    }
}
