package com.caltavik.android.expandabletext

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.util.AttributeSet

/**
 * An HTMLTextView cut to limitedMaxLines with an expandAction link after it; once expanded it shows
 * the whole text with a collapseAction link that cuts it again.
 */
class ExpandableTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    HTMLTextView(context, attrs, defStyleAttr) {

    var limitedMaxLines: Int = 3
    var expandAction: String = ""
    var collapseAction: String = ""

    private var originalText: CharSequence = ""
    private var expanded = false

    fun setOriginalText(text: Spanned) {
        originalText = withActionLinks(text)
        expanded = false
        movementMethod = LinkMovementMethod.getInstance()
        showText()
    }

    private fun showText() {
        val available = width - totalPaddingLeft - totalPaddingRight
        if (available <= 0) {
            // Not measured yet: the whole text shows until the first layout gives a width.
            setText(originalText)
            if (!isLaidOut) post { if (width > 0) showText() }
            return
        }
        val lines = limitedMaxLines.coerceAtLeast(1)
        val layout = StaticLayout.Builder.obtain(originalText, 0, originalText.length, paint, available).build()
        if (layout.lineCount <= lines) {
            setText(originalText)
            return
        }
        val shown = SpannableStringBuilder()
        if (expanded) {
            shown.append(originalText).append(" ")
            appendAction(shown, collapseAction)
        } else {
            // Room is made on the last line for the ellipsis and the action.
            val end = (layout.getLineEnd(lines - 1) - expandAction.length - 2)
                .coerceAtLeast(layout.getLineStart(lines - 1))
            shown.append(originalText.subSequence(0, end)).append("… ")
            appendAction(shown, expandAction)
        }
        setText(shown)
    }

    private fun appendAction(builder: SpannableStringBuilder, action: String) {
        val start = builder.length
        builder.append(action)
        builder.setSpan(actionSpan {
            expanded = !expanded
            showText()
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
