package app.util

import android.text.Spanned
import app.html.HtmlFormatter

/**
 * This string's HTML as styled text, lists included.
 */
fun String.toHtmlText(): Spanned = HtmlFormatter.formatHtml(this)

fun String?.fromHtml(): Spanned = HtmlFormatter.formatHtml(this)

@JvmName("fromHtmlOf")
fun fromHtml(html: String): Spanned = html.toHtmlText()
