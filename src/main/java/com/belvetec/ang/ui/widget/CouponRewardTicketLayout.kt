/*
 * Paints a green gradient ticket behind the child views. The ticket has a rounded card,
 * semicircular notches at both side midpoints, and a bottom edge that bows downward. A thin mint
 * band shows below that edge. The card is drawn in an offscreen layer, so the CLEAR shapes punch
 * holes in the card only and leave the underlay, drawn before the layer, intact.
 */
package com.belvetec.ang.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

class CouponRewardTicketLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Gets a new gradient shader on each draw, sized to the current bounds.
     */
    private val ticketPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val underlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#CFF4ED")
    }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = dp(1.5f)
    }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Erases pixels instead of painting, which turns the notches and the bottom cut
        // transparent.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val rect = RectF()
    private val path = Path()

    init {
        // `FrameLayout` skips `onDraw` by default, and this call makes it run.
        setWillNotDraw(false)
        // CLEAR xfermode needs a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat()
        val height = height.toFloat()
        // A zero-size view draws no ticket and avoids a gradient and layer with empty bounds.
        if (width <= 0f || height <= 0f) {
            super.onDraw(canvas)
            return
        }
        // Drawn outside the layer, so the later CLEAR draws cannot erase it.
        drawBottomUnderlay(canvas, width, height)
        // The returned count lets `restoreToCount` composite the layer and pop it.
        val layerCount = canvas.saveLayer(0f, 0f, width, height, null)
        rect.set(0f, 0f, width, height)
        ticketPaint.shader = LinearGradient(
            0f,
            0f,
            width,
            height,
            Color.parseColor("#19B98F"),
            Color.parseColor("#24C1A5"),
            Shader.TileMode.CLAMP
        )

        path.reset()
        path.addRoundRect(rect, dp(16f), dp(16f), Path.Direction.CW)
        canvas.drawPath(path, ticketPaint)
        // The stroke is centred on the edge, so its outer half falls outside the layer bounds.
        canvas.drawPath(path, strokePaint)

        // Side notches cut out of the ticket
        val notchRadius = dp(13f)
        val centerY = height * 0.5f
        canvas.drawCircle(0f, centerY, notchRadius, clearPaint)
        canvas.drawCircle(width, centerY, notchRadius, clearPaint)
        // Outlines are drawn after the clears so they stay visible. Each circle's outer half lies
        // outside the view.
        canvas.drawCircle(0f, centerY, notchRadius, strokePaint)
        canvas.drawCircle(width, centerY, notchRadius, strokePaint)

        // Curved bottom edge cut out of the ticket
        path.reset()
        path.moveTo(0f, height - dp(17f))
        // At the middle the curve reaches height − 3.5dp (the mean of −17dp and +10dp), and at the
        // sides it reaches height − 17dp. Everything below it is cleared.
        path.quadTo(width * 0.5f, height + dp(10f), width, height - dp(17f))
        path.lineTo(width, height + dp(24f))
        path.lineTo(0f, height + dp(24f))
        path.close()
        canvas.drawPath(path, clearPaint)

        canvas.restoreToCount(layerCount)
        // Drops the gradient so the paint holds no shader between draws.
        ticketPaint.shader = null
        super.onDraw(canvas)
    }

    private fun drawBottomUnderlay(canvas: Canvas, width: Float, height: Float) {
        path.reset()
        path.moveTo(0f, height - dp(22f))
        // The underlay's top reaches height − 5dp at the middle and height − 22dp at the sides.
        // This leaves 1.5dp visible below the card's middle and 17dp at its sides.
        path.quadTo(width * 0.5f, height + dp(12f), width, height - dp(22f))
        path.lineTo(width, height)
        path.lineTo(0f, height)
        path.close()
        canvas.drawPath(path, underlayPaint)
    }

    private fun dp(value: Float): Float {
        // Unlike the dialog's `dp`, this returns an unrounded float.
        return value * resources.displayMetrics.density
    }
}
