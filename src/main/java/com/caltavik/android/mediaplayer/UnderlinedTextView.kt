/*
 * A compound view that shows one label with an optional line beneath it, configured from XML
 * attributes. Construction inflates the child layout into this view, reads the text, underline
 * flag and colour, and binds them. The internal setters later update the same children and the
 * cached fields.
 */
package com.caltavik.android.mediaplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class UnderlinedTextView(context: Context, attributes: AttributeSet?) : LinearLayout(context, attributes) {
    private var isUnderlined: Boolean? = null
    private var textColor: Int? = null

    init {
        orientation = VERTICAL
        // Passing true for attachToRoot adds the children to this layout, so findViewById on this
        // view can locate them.
        LayoutInflater.from(context).inflate(R.layout.layout_underlined_textview, this, true)
        // Throws when the underlinedText attribute is absent; the finally block still recycles the
        // TypedArray.
        context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.UnderlinedTextView,
            0, 0
        ).apply {
            try {
                val inputText = getString(R.styleable.UnderlinedTextView_underlinedText)
                isUnderlined = getBoolean(R.styleable.UnderlinedTextView_isUnderlined, false)
                // Falls back to the option_color resource when no colour attribute is set.
                textColor = getColor(R.styleable.UnderlinedTextView_underlineTextColor,this@UnderlinedTextView.resources.getColor(com.caltavik.core.ui.R.color.option_color))
                inputText?.let { text ->
                    bindViews(text, isUnderlined!!, textColor)
                } ?: throw RuntimeException("No title provided")
            } finally {
                recycle()
            }
        }
    }

    private fun bindViews(text: String, underlined: Boolean, color: Int?) {
        val texview = findViewById<TextView>(R.id.underlinedText)
        val underlineview = findViewById<View>(R.id.underlineView)
        texview.text = text
        texview.setTextColor(color!!)
        if (underlined) underlineview.visibility = View.VISIBLE else underlineview.visibility =
            View.GONE
    }
    /**
     * A null argument is stored first and then rejected by the non-null assertion with a
     * NullPointerException.
     */
    internal fun setIsUnderlined(underlined: Boolean?) {
        isUnderlined = underlined
        if (underlined!!) findViewById<View>(R.id.underlineView).visibility = View.VISIBLE else findViewById<View>(R.id.underlineView).visibility =
            View.GONE
    }

    internal fun setTextColor(color: Int?) {
        textColor = color
        val texview = findViewById<TextView>(R.id.underlinedText)
        texview.setTextColor(color!!)
    }
}
