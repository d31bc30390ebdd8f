package util

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** An HTML link whose visible text is [text] and whose target is [url]. */
fun htmlLink(text: String, url: String): String = "<a href=\"$url\">$text</a>"

/** HTML markup as styled text, links as URL spans. */
fun parseHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
