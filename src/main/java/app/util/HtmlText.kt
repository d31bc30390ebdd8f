package app.util

import android.text.Spanned
import app.html.HtmlFormatter

/**
 * This string's HTML as styled text, lists included.
 */
fun String.toHtmlText(): Spanned = HtmlFormatter.formatHtml(this)

/**
 * The HTML as styled text; null gives empty text.
 */
fun fromHtml(html: String?): Spanned = HtmlFormatter.formatHtml(html)

@JvmName("fromHtmlOf")
fun String?.fromHtml(): Spanned = HtmlFormatter.formatHtml(this)

fun toHtml(html: String?): Spanned = fromHtml(html)

/**
 * A search hit's text, its highlight markup rendered as styled text.
 */
fun String.toSearchHighlight(): Spanned = HtmlFormatter.formatHtml(this)
