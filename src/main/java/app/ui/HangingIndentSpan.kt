/*
 * A leading-margin span that indents only the first leadingLineCount lines of a paragraph by
 * indentWidth pixels and draws nothing in that margin.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class HangingIndentSpan(private val leadingLineCount: Int, private val indentWidth: Int) :
    LeadingMarginSpan.LeadingMarginSpan2 {

    override fun getLeadingMargin(first: Boolean): Int {
        // With leadingLineCount 2 and indentWidth 40, lines one and two start 40 px in and later
        // lines start at 0.
        return if (first) indentWidth else 0
    }

    override fun getLeadingMarginLineCount(): Int {
        return leadingLineCount
    }

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        // Do nothing.
    }
}
