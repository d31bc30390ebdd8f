/*
 * Extension helpers for text views. One turns existing URL spans into clickable spans that hand
 * the URL to a callback, one switches link underlines off, and one shows a TextInputLayout error
 * and sets the top padding of the error view.
 */
package com.caltavik.android.widgets

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import timber.log.Timber

/**
 * Each URLSpan is replaced by a ClickableSpan over the same range, so a tap passes the URL to
 * onLinkClick instead of opening it; with a null callback, taps do nothing.
 */
fun TextView.makeLinksClickable(onLinkClick : ((String) -> Unit)?) {
  val span          = SpannableStringBuilder.valueOf(this.text)
  val urls = span.getSpans(0, span.length, URLSpan::class.java)
  for (url in urls) {
    val clickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        onLinkClick?.invoke(url.url)
      }
    }
    // The new span is added before the URL span is removed, because the span's start and end can
    // no longer be read once it is removed.
    span.setSpan(clickableSpan, span.getSpanStart(url), span.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    span.removeSpan(url)
  }
  this.text = span
  // Without LinkMovementMethod, taps never reach the ClickableSpan's onClick.
  this.movementMethod = LinkMovementMethod.getInstance()
}

fun TextInputLayout.setErrorWithPadding(error: String) {
  try {
    this.isErrorEnabled = true
    this.error = error
    // Sets the top padding of the first view inside the error area's frame
    ((getChildAt(1) as? ViewGroup)?.getChildAt(0) as? FrameLayout)
        ?.getChildAt(0)?.let {
          // setPadding takes pixels, so the top becomes 4 px, and the other sides keep their
          // current values.
          it.setPadding(
              it.paddingLeft,
              4,
              it.paddingRight,
              it.paddingBottom
          )
        }
  } catch (ex: Exception) {
    // Any exception is logged and swallowed, so callers never see a failure from this call.
    Timber.e(ex)
  }
}

/**
 * Edits the given spannable in place, adding an underline-clearing span over each URL span's
 * range, and keeps the URL spans so the links still work.
 */
fun TextView.removeLinkUnderlines(s: Spannable) {
  val spans = s.getSpans(0, s.length, URLSpan::class.java)
  for (span in spans) {
    val start = s.getSpanStart(span)
    val end = s.getSpanEnd(span)
    val myURLSpan = object : UnderlineSpan() {
      override fun updateDrawState(tp: TextPaint) {
        tp.isUnderlineText = false
      }
    }
    s.setSpan(myURLSpan, start, end, 0)
  }
  text = s
}

/** The same, in the top-level form the profile editor's rows call. */
@JvmName("setErrorWithPaddingOf")
fun setErrorWithPadding(textInputLayout: TextInputLayout, error: String) = textInputLayout.setErrorWithPadding(error)
