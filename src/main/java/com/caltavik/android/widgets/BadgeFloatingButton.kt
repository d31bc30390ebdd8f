package com.caltavik.android.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.caltavik.widgets.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The filter button of the list screens: a floating action button that shows, in a badge at its top
 * corner, how many filters are applied. No badge is drawn while none is.
 */
class BadgeFloatingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.floatingActionButtonStyle
) : FloatingActionButton(context, attrs, defStyleAttr) {

    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    /** 0 draws the badge at the top end corner, any other value at the top start corner. */
    private val badgePosition: Int

    /** The applied filters; the badge shows their number. */
    var badgeCount: List<Any?> = emptyList<Any>()
        set(value) {
            field = value
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BadgeFloatingButton)
        badgePaint.color = a.getColor(R.styleable.BadgeFloatingButton_badgeBackgroundColor, Color.RED)
        textPaint.color = a.getColor(R.styleable.BadgeFloatingButton_badgeTextColor, Color.WHITE)
        badgePosition = a.getInt(R.styleable.BadgeFloatingButton_badgePosition, 0)
        a.recycle()
        textPaint.textSize = 10 * resources.displayMetrics.scaledDensity
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (badgeCount.isEmpty()) return
        val radius = width / 6f
        val cx = if (badgePosition == 0) width - radius else radius
        canvas.drawCircle(cx, radius, radius, badgePaint)
        val baseline = radius - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(badgeCount.size.toString(), cx, baseline, textPaint)
    }
}
