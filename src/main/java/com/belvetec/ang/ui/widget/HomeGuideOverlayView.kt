/*
 * setSteps resets the guide to the first step. showStep fills in the hint and the button text,
 * then asks for layout. onLayout measures the current target in this view's coordinates into hole
 * and places the panel near it, and onDraw dims everything except hole. Tapping next moves through
 * the steps until the last one, where it calls onFinished instead; the view never removes itself.
 */
package com.belvetec.ang.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.belvetec.ang.R

/**
 * Dims the screen and cuts out each step's target with its corner radius, with the step's hint and a
 * next/finish button (and skip when asked). The host removes the overlay from its callbacks.
 */
class HomeGuideOverlayView(context: Context) : FrameLayout(context) {
    /** [legacyFsCardCrop]: the cutout is the part of the target visible on screen instead of its whole bounds. */
    data class Step(
        val target: View,
        val hintText: String,
        val cornerRadiusDp: Float = 0f,
        val legacyFsCardCrop: Boolean = false
    )

    private var steps: List<Step> = emptyList()
    /**
     * The current step, kept within steps while there are any.
     */
    private var index = 0
    /**
     * Text of the button on the last step; every other step shows the next-step label.
     */
    private var finalButtonText = "完成"
    private var onFinished: () -> Unit = {}
    private var onSkipped: () -> Unit = {}
    /**
     * The cutout in this view's own coordinates, set in onLayout and read in onDraw.
     */
    private val hole = RectF()
    /**
     * An alpha of 170 out of 255 leaves the screen beneath partly visible.
     */
    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(170, 0, 0, 0) }
    private val path = Path()
    private val density = resources.displayMetrics.density
    // A plain dark panel, so the hint and the buttons read clearly over whatever lies beneath.
    private val panel = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.rgb(33, 37, 41))
    }
    private val hint = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 15f
    }
    private val nextButton = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.ui_button)
        setPadding(dp(20f), dp(8f), dp(20f), dp(8f))
        setOnClickListener { next() }
    }
    private val skipButton = TextView(context).apply {
        text = "跳过"
        setTextColor(Color.WHITE)
        setPadding(dp(16f), dp(8f), dp(16f), dp(8f))
        visibility = View.GONE
        setOnClickListener { onSkipped() }
    }

    init {
        // A FrameLayout skips onDraw by default, and without this line the dim would not be drawn.
        setWillNotDraw(false)
        // Being clickable makes the overlay take every touch, so views under the dim cannot be
        // tapped.
        isClickable = true
        panel.addView(hint)
        panel.addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(0, dp(12f), 0, 0)
            addView(nextButton)
            addView(skipButton)
        })
        addView(panel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        panel.setPadding(dp(24f), dp(12f), dp(24f), dp(12f))
    }

    fun setSteps(steps: List<Step>) {
        this.steps = steps
        index = 0
        showStep()
    }

    fun setShowSkipButton(show: Boolean) {
        skipButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setFinalButtonText(text: String) {
        finalButtonText = text
        // Refreshes the current button, so this may be set before or after setSteps.
        showStep()
    }

    fun setOnFinished(action: () -> Unit) {
        onFinished = action
    }

    fun setOnSkipped(action: () -> Unit) {
        onSkipped = action
    }

    private fun next() {
        // With two steps, the first tap moves to index 1 and shows the final text, and the second
        // tap calls onFinished. With no steps, lastIndex is -1, so a tap finishes at once.
        if (index >= steps.lastIndex) {
            onFinished()
            return
        }
        index += 1
        showStep()
    }

    private fun showStep() {
        val step = steps.getOrNull(index) ?: return
        hint.text = step.hintText
        nextButton.text = if (index == steps.lastIndex) finalButtonText else "下一步"
        // requestLayout makes onLayout place the new cutout and panel, and invalidate redraws the
        // dim.
        requestLayout()
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val step = steps.getOrNull(index) ?: return
        val origin = IntArray(2).also { getLocationInWindow(it) }
        if (step.legacyFsCardCrop) {
            val visible = Rect()
            step.target.getGlobalVisibleRect(visible)
            hole.set(visible)
        } else {
            val at = IntArray(2).also { step.target.getLocationInWindow(it) }
            hole.set(at[0].toFloat(), at[1].toFloat(), at[0] + step.target.width.toFloat(), at[1] + step.target.height.toFloat())
        }
        // Both rectangles are taken in window terms; subtracting this view's own window position
        // turns them into its coordinates.
        hole.offset(-origin[0].toFloat(), -origin[1].toFloat())
        // The hint goes below the cutout, or above it when there is no room left underneath.
        val below = hole.bottom + dp(12f)
        // Example at density 3: a hole from 400 to 600 puts the panel at 636. With a 300 px panel
        // in a 900 px view, 936 does not fit, so the panel goes to 400 - 36 - 300 = 64, and never
        // above 0.
        panel.y = if (below + panel.height <= height) below else (hole.top - dp(12f) - panel.height).coerceAtLeast(0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = (steps.getOrNull(index)?.cornerRadiusDp ?: 0f) * density
        path.reset()
        // With EVEN_ODD, the hole lies inside two shapes and so stays unfilled, while the rest is
        // dimmed.
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        path.addRoundRect(hole, radius, radius, Path.Direction.CW)
        // Children draw after onDraw, so the panel sits on top of the dim.
        canvas.drawPath(path, dimPaint)
    }

    /**
     * Truncates to whole pixels.
     */
    private fun dp(value: Float) = (value * resources.displayMetrics.density).toInt()
}
