package app.util

import android.text.Spanned
import app.html.HtmlFormatter

/** A question or message as it is shown: its HTML markup (bold, lists, links) turned into spans. */
fun String.parseText(): Spanned = HtmlFormatter.formatHtml(this)
