/*
 * Shows one pie-chart legend entry: a colored dot and a label, inflated from circle_pie_legends.
 * setData colors the dot from the legend's color resource, keeping an existing ShapeDrawable
 * background or replacing it with a new oval, and sets the label text.
 */
package com.caltavik.android.widgets

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import chart.PieLegend
import com.caltavik.readiness.performance.R

class MTPieLegendsView(context: Context) : LinearLayout(context, null, 0) {
    private var dotView: View? = null
    private var descriptionView: TextView? = null

    init {
        initViews(context)
        // The lookups run after inflation, so both views exist when the layout defines them.
        dotView = findViewById(R.id.view_tag)
        descriptionView = findViewById(R.id.tv_desc)
    }

    private fun initViews(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.circle_pie_legends, this, true)
    }

    fun setData(pie: PieLegend) {
        // This throws if the inflated layout has no view_tag view.
        var shapeDrawable = dotView!!.background
        if (shapeDrawable !is ShapeDrawable) {
            // A background that is not a ShapeDrawable is replaced by an oval, so the dot's shape
            // changes from then on.
            shapeDrawable = ShapeDrawable(OvalShape())
        }
        (shapeDrawable as ShapeDrawable).paint.color = ContextCompat.getColor(context, pie.colorRes)
        dotView?.run { background = shapeDrawable }
        descriptionView?.run { this.text = pie.label }
    }
}
