package app.html

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Renders the list tags that HtmlFormatter maps <ul>, <ol> and <li> to: each <listitem> starts a
 * new line, indented by nesting depth, with a bullet in an <unordered> list and its number in an
 * <ordered> one.
 */
class ListTagHandler : Html.TagHandler {

    /** One entry per open list: null for an unordered list, else the last number given out. */
    private val lists = ArrayDeque<Int?>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag.lowercase()) {
            "unordered", "ordered" -> {
                if (opening) lists.addLast(if (tag.equals("ordered", true)) 0 else null) else lists.removeLastOrNull()
                startNewLine(output)
            }
            "listitem" -> if (opening) {
                startNewLine(output)
                val number = lists.lastOrNull()
                output.append("    ".repeat((lists.size - 1).coerceAtLeast(0)))
                if (number == null) {
                    output.append("\u2022 ")
                } else {
                    lists[lists.size - 1] = number + 1
                    output.append("${number + 1}. ")
                }
            } else {
                startNewLine(output)
            }
        }
    }

    private fun startNewLine(output: Editable) {
        if (output.isNotEmpty() && output[output.length - 1] != '\n') output.append('\n')
    }
}
