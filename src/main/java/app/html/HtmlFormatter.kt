/*
 * Turns HTML into a styled Spanned. The ul, ol and li tags, matched in any case and with their
 * attributes dropped, are renamed to custom tags that ListTagHandler handles. The result is then
 * parsed in compact mode and trimmed of trailing whitespace.
 */
package app.html

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.text.HtmlCompat

object HtmlFormatter {
    fun formatHtml(html: String?): Spanned {
        if (html == null) {
            // return an empty spannable if the html is null
            return SpannableString("")
        } else {

            // map list tags to custom tags that ListTagHandler handles
            val htmlModified = html
                .replace("(?i)(<ul[^>]*>)".toRegex(), "<unordered>")
                .replace("(?i)(</ul>)".toRegex(), "</unordered>")
                .replace("(?i)(<ol[^>]*>)".toRegex(), "<ordered>")
                .replace("(?i)(</ol>)".toRegex(), "</ordered>")
                .replace("(?i)(<li[^>]*>)".toRegex(), "<listitem>")
                .replace("(?i)(</li>)".toRegex(), "</listitem>")


            return HtmlCompat.fromHtml(
                htmlModified,
                HtmlCompat.FROM_HTML_MODE_COMPACT,
                null,
                ListTagHandler()
            ).trimTrailingWhitespace()
        }
    }

    /**
     * Steps i back from the end past whitespace. All-whitespace text leaves i at -1 and gives an
     * empty result, while "ab \n" keeps "ab".
     */
    fun Spanned.trimTrailingWhitespace(): Spanned {
        var i = length

        // loop back to the first non-whitespace character
        while (--i >= 0 && Character.isWhitespace(this[i])) {
        }

        return SpannableStringBuilder(subSequence(0, i + 1))
    }
}
