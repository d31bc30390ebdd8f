/*
 * Draws a circular gauge made of two arcs and an optional indicator drawable that sits at a fixed
 * point on the circle. The background arc and the progress arc share one bounding square and one
 * start angle. Sizes, colors and angle limits are read from XML attributes once, at construction,
 * and the dp defaults are scaled by screen density. onMeasure must run before onDraw, because it
 * fills in the center, radius and arc bounds that drawing uses. The progress arc's sweep is min
 * over max, scaled to maxProgress degrees.
 */
package com.caltavik.android.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.caltavik.content.R

class EntityProgressView : View {
    private val progressPaint = Paint()
    /**
     * Stroke width in pixels for the progress arc. The setter copies it into progressPaint but
     * does not invalidate, so a new width shows on the next redraw.
     */
    var progressWidth = 20
        set(progressWidth) {
            field = progressWidth
            progressPaint.strokeWidth = progressWidth.toFloat()
        }

    private var centerX = 0
    private var centerY = 0
    private var indicatorX = 0
    private var indicatorY = 0
    private var indicatorIcon: Drawable? = null
    private var radius = 0
    private val arcPaint = Paint()
    /**
     * Same pattern as progressWidth, for the background arc's paint.
     */
    var arcWidth = 20
        set(arcWidth) {
            field = arcWidth
            arcPaint.strokeWidth = arcWidth.toFloat()
        }
    /**
     * The color properties read and write the paint directly and invalidate, so a change redraws
     * at once.
     */
    var arcColor: Int
        get() = arcPaint.color
        set(arcColor) {
            arcPaint.color = arcColor
            invalidate()
        }
    var progressColor: Int
        get() = progressPaint.color
        set(progressColor) {
            progressPaint.color = progressColor
            invalidate()
        }
    private var sweepAngle = 0f
    private val arcBounds = RectF()
    /**
     * min is the value the progress arc is drawn from, as a fraction of max; see onDraw.
     */
    var min = MIN_PROGRESS
    var max = MAX_PROGRESS
    var angleOffset = ANGLE_OFFSET
    var maxSweepAngel = MAX_SWEEP_ANGEL
    var maxProgress = MAX_PROGRESS_ANGEL

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val density = resources.displayMetrics.density
        var arcColor = ContextCompat.getColor(
            context,
            com.caltavik.core.ui.R.color.color_arc
        )
        var progressColor = ContextCompat.getColor(
            context,
            com.caltavik.core.ui.R.color.color_progress
        )
        // The defaults of 20 are treated as dp and turned into pixels through the setters, so a
        // density of 2.0 gives 40 px strokes.
        progressWidth = (progressWidth * density).toInt()
        arcWidth = (arcWidth * density).toInt()
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.EntityProgressView, 0, 0)

            // The bounds are centered on the origin, so translating the canvas to a point draws
            // the icon centered there; a 48x48 icon gets (-24, -24, 24, 24).
            ta.getDrawable(R.styleable.EntityProgressView_indicatorIcon)?.let {
                indicatorIcon = it
                val width = it.intrinsicWidth / 2
                val height = it.intrinsicHeight / 2
                it.setBounds(-width, -height, width, height)
            }
            min = ta.getInteger(R.styleable.EntityProgressView_min, min)
            max = ta.getInteger(R.styleable.EntityProgressView_max, max)
            angleOffset = ta.getInteger(R.styleable.EntityProgressView_angleOffset, ANGLE_OFFSET)
            maxSweepAngel = ta.getInteger(R.styleable.EntityProgressView_maxSweepAngel, MAX_SWEEP_ANGEL)
            maxProgress = ta.getInteger(R.styleable.EntityProgressView_maxProgress, MAX_PROGRESS_ANGEL)
            // getDimension already returns pixels, so only the fallback needed the density scaling
            // above.
            progressWidth = ta.getDimension(
                R.styleable.EntityProgressView_progressWidth,
                progressWidth.toFloat()
            ).toInt()
            progressColor = ta.getColor(R.styleable.EntityProgressView_progressColor, progressColor)
            arcWidth = ta.getDimension(R.styleable.EntityProgressView_arcWidth, arcWidth.toFloat()).toInt()
            arcColor = ta.getColor(R.styleable.EntityProgressView_arcColor, arcColor)
            ta.recycle()
        }
        sweepAngle = maxSweepAngel.toFloat()

        arcPaint.color = arcColor
        arcPaint.isAntiAlias = true
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeCap = Paint.Cap.ROUND
        arcPaint.strokeWidth = arcWidth.toFloat()
        progressPaint.color = progressColor
        progressPaint.isAntiAlias = true
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = progressWidth.toFloat()
    }

    // The indicator is placed on the circle at a fixed angle of -71 degrees
    private fun updateIndicatorPosition() {
        // With radius 100, this gives indicatorX = 32 and indicatorY = -94, because toInt
        // truncates -94.55 toward zero; both are offsets from the center.
        indicatorX = (radius * Math.cos(Math.toRadians(-71.0))).toInt()
        indicatorY = (radius * Math.sin(Math.toRadians(-71.0))).toInt()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        indicatorIcon?.let {
            // Only state-list style drawables react, so the icon follows pressed or checked states
            // of the view.
            if (it.isStateful) {
                it.state = drawableState
            }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawArc(
            arcBounds, angleOffset.toFloat(), maxSweepAngel.toFloat(), false, arcPaint
        )
        // Example: min 100, max 200 and maxProgress 323 give 0.5 * 323 = 161.5 degrees; min 0
        // gives no visible progress. A max of 0 makes the division non-finite.
        val sweepAngleNew = (min / max.toFloat() * 100) / 100 * maxProgress
        canvas.drawArc(
            arcBounds, angleOffset.toFloat(), sweepAngleNew, false, progressPaint
        )
        indicatorIcon?.let {
            // Subtracting the offset mirrors the point at -71 degrees through the center to 109
            // degrees, which is the default ANGLE_OFFSET, so the icon sits at the start of both
            // arcs.
            canvas.translate(
                (centerX - indicatorX).toFloat(),
                (centerY - indicatorY).toFloat()
            )
            it.draw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(
            suggestedMinimumWidth,
            widthMeasureSpec
        )
        val height = getDefaultSize(
            suggestedMinimumHeight,
            heightMeasureSpec
        )
        val size = Math.min(width, height)
        centerX = (width * 0.5f).toInt()
        centerY = (height * 0.5f).toInt()
        // Example: width 400, height 300 and paddingStart 20 give size 300, diameter 280 and
        // radius 140, so the bounds are (60, 10, 340, 290), centered in the view.
        val diameter = size - paddingStart
        radius = diameter / 2
        arcBounds.set(
            (width / 2 - radius).toFloat(),
            (height / 2 - radius).toFloat(),
            (width / 2 - radius + diameter).toFloat(),
            (height / 2 - radius + diameter).toFloat()
        )
        updateIndicatorPosition()
        // The measured size itself comes from the default sizing in super; the code above only
        // derives drawing geometry from the same specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {

        // Minimum progress point
        private const val MIN_PROGRESS = 0

        // Maximum progress point
        private const val MAX_PROGRESS = 323

        /**
         * drawArc angles run clockwise from 3 o'clock. Starting at 109 and sweeping 322 ends at 71
         * degrees, which leaves a 38-degree gap at the bottom.
         */
        private const val ANGLE_OFFSET = 109

        private const val MAX_SWEEP_ANGEL = 322

        private const val MAX_PROGRESS_ANGEL = 323
    }
}
