package app.html

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import org.xml.sax.XMLReader

/**
 * Renders the list tags that HtmlFormatter maps <ul>, <ol> and <li> to. Each <listitem> starts a
 * new line and is indented by a BulletMarginSpan: a bullet in an <unordered> list, its number in an
 * <ordered> one, placed further right for each level of nesting.
 */
class ListTagHandler : Html.TagHandler {

    /** One entry per open list: null for an unordered list, else the last number given out. */
    private val counters = ArrayDeque<Int?>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag.lowercase()) {
            "unordered", "ordered" -> if (opening) {
                counters.addLast(if (tag.equals("ordered", true)) 0 else null)
                mark(output, ListLevel(counters.size - 1))
            } else {
                counters.removeLastOrNull()
                last(output, ListLevel::class.java)?.let { output.removeSpan(it) }
                startNewLine(output)
            }
            "listitem" -> if (opening) {
                startNewLine(output)
                mark(output, EmptyItem())
            } else {
                startNewLine(output)
                val item = last(output, EmptyItem::class.java) ?: return
                val start = output.getSpanStart(item)
                output.removeSpan(item)
                val depth = last(output, ListLevel::class.java)?.level ?: 0
                val number = counters.lastOrNull()
                val bullet = if (number == null) "\u2022" else {
                    counters[counters.size - 1] = number + 1
                    "${number + 1}."
                }
                if (start < output.length) {
                    output.setSpan(BulletMarginSpan(MARGIN, depth, bullet), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    private fun mark(output: Editable, marker: Any) {
        output.setSpan(marker, output.length, output.length, Spannable.SPAN_MARK_MARK)
    }

    private fun <T> last(output: Editable, kind: Class<T>): T? =
        output.getSpans(0, output.length, kind).lastOrNull()

    private fun startNewLine(output: Editable) {
        if (output.isNotEmpty() && output[output.length - 1] != '\n') output.append('\n')
    }

    private companion object {
        /** The text indent of every list line, in pixels; the bullet sits in this margin. */
        const val MARGIN = 48
    }
}
