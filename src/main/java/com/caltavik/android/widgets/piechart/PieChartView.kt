/*
 * Ring chart view: setDataPoints stores the slices and requests a new layout, onMeasure fits a
 * square arc rectangle inside the view, and onDraw strokes one arc per data point. Each arc takes
 * its colour from the point's colour resource and its sweep from the point's share of the float
 * total, running clockwise from twelve o'clock. With a zero total it draws a single grey ring
 * instead.
 */
package com.caltavik.android.widgets.piechart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import chart.DataPoint
import com.caltavik.core.ui.R

class PieChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

    private val paint = Paint()
    private val arcBounds = RectF()
    private var dataPoints: List<DataPoint> = emptyList()
    /**
     * Stroke width in pixels; the pieWidth attribute replaces it, and it also insets the arc
     * bounds.
     */
    private var strokeWidth = 40f

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.BUTT
        paint.strokeWidth = strokeWidth

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, com.caltavik.readiness.performance.R.styleable.PieChartView, 0, 0)
            strokeWidth = a.getDimension(com.caltavik.readiness.performance.R.styleable.PieChartView_pieWidth, 40f)
            paint.strokeWidth = strokeWidth
            a.recycle()
        }
    }


    private fun refresh() {
        // again execute onDraw etc methods
        invalidate()

        // layout again with the new data
        requestLayout()
    }

    private fun computeAngles(): FloatArray {
        val angles = FloatArray(dataPoints.size)
        val total = getFloatTotal()
        for (i in dataPoints.indices) {
            // fill runs from i to the end, so each pass overwrites the later slots; values 1 and 3
            // (total 4) give [90, 90] and then [90, 270].
            angles.fill(dataPoints[i].value / total * 360, i, dataPoints.size)
        }
        return angles
    }

    /**
     * Each value is truncated to Int before summing.
     */
    fun getTotal() = dataPoints.map { it.value.toInt() }.sum()

    private fun getFloatTotal() = dataPoints.map { it.value.toFloat() }.sum()

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // -90 degrees is twelve o'clock, since canvas angles run clockwise from three o'clock.
        var startAngle = -90f

        // This branch also keeps computeAngles from dividing by zero.
        if (getFloatTotal() == 0f) {
            paint.color = ContextCompat.getColor(context, R.color.black_20)
            canvas?.drawArc(arcBounds, 0f, 360f, false, paint)
        } else {
            val computedAngles = computeAngles()
            for (i in computedAngles.indices) {
                paint.color = ContextCompat.getColor(context, dataPoints.get(i).colorRes)
                canvas!!.drawArc(arcBounds, startAngle, computedAngles.get(i), false, paint)
                startAngle += computedAngles.get(i)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val h = View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        // Example: w 300, h 200 and paddingStart 20 give diameter 180, left 60 and top 10, and
        // with stroke 40 the bounds are (100, 50, 200, 150).
        val diameter = Math.min(w, h) - paddingStart

        // Square drawing area centred in the view, inset by the stroke width
        val left = (w / 2 - diameter / 2).toFloat()
        val top = (h / 2 - diameter / 2).toFloat()

        arcBounds.set(left + strokeWidth, top + strokeWidth, left + diameter - strokeWidth, top + diameter - strokeWidth)

        // The view keeps the default measured size; only the arc bounds are derived here, so they
        // are recomputed through the requestLayout in refresh.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


    fun setDataPoints(data: List<DataPoint>) {
        dataPoints = data
        refresh()
    }
}
