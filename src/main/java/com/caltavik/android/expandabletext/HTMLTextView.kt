package com.caltavik.android.expandabletext

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.caltavik.felix.widget.beans.dashboard.ComponentAction
import kotlinx.coroutines.channels.Channel

/**
 * A text view for HTML text. A tap on a link hands its address to the dashboard as a navigation
 * action instead of opening it.
 */
open class HTMLTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private var actionChannel: Channel<ComponentAction>? = null

    fun setComponentActionChannel(channel: Channel<ComponentAction>) {
        actionChannel = channel
    }

    fun setTextWithLinks(text: Spanned) {
        movementMethod = LinkMovementMethod.getInstance()
        setText(withActionLinks(text))
    }

    /** A copy of text whose links send their URL to the action channel. */
    protected fun withActionLinks(text: CharSequence): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)
        builder.getSpans(0, builder.length, URLSpan::class.java).forEach { span ->
            val start = builder.getSpanStart(span)
            val end = builder.getSpanEnd(span)
            val flags = builder.getSpanFlags(span)
            builder.removeSpan(span)
            builder.setSpan(actionSpan { actionChannel?.trySend(ComponentAction(navigationUrl = span.url)) }, start, end, flags)
        }
        return builder
    }

    protected fun actionSpan(onClick: () -> Unit): ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
    }
}
