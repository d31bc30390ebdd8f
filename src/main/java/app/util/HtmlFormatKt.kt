/*
 * Wraps text in HTML tags for bold or colour, and parses such strings into styled text using
 * legacy HTML mode.
 */
package app.util

import androidx.annotation.ColorRes
import androidx.core.text.HtmlCompat
import app.util2.ResourceProvider

fun boldText(text: String): String {
    return "<b>$text</b>"
}

fun colorText(
    resourceHelper: ResourceProvider,
    @ColorRes color: Int,
    text: String
): String {
    // The provider turns the colour resource into text, which is placed unquoted as the font tag's
    // colour attribute.
    return "<font color=${resourceHelper.getColorAsStringValue(color)}>$text</font>"
}

// A description built with these helpers, rendered for a TextView.
fun String.formatDescription(): CharSequence = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
