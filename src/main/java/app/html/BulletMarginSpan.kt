/*
 * Indents every line of the spanned text by a fixed margin and draws the bullet text once, on the
 * span's first line, at margin times depth.
 */
package app.html

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class BulletMarginSpan(private val margin: Int, private val depth: Int, private val bulletText: String) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int {
        return margin
    }

    /**
     * The x and dir arguments are ignored, so a margin of 20 at depth 2 puts the bullet at 40.
     */
    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int,
        first: Boolean, layout: Layout
    ) {
        // only the line where the span begins gets the bullet
        if ((text as Spanned).getSpanStart(this) == start) {
            //now draw bullet text here
            canvas.drawText(bulletText, (margin * depth).toFloat(), baseline.toFloat(), paint)
        }
    }
}
