package app.util

import android.text.Spanned
import app.html.HtmlFormatter

/** A notification's text as it is shown: its HTML markup and entities rendered as styled text; null gives empty text. */
fun String?.toDisplayText(): Spanned = HtmlFormatter.formatHtml(this)
