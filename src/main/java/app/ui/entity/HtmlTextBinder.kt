/*
 * Sets a TextView's text from an HTML string, with surrounding whitespace trimmed.
 */
package app.ui.entity

import android.widget.TextView
import app.util.fromHtml

class HtmlTextBinder {
    companion object {
        @JvmStatic
        fun bindHtml(
            textView: TextView,
            s: String?
        ) {
            // A null string leaves the view's current text unchanged.
            if (s != null) {
                textView.text =
                    fromHtml(s).trim()
            }
        }
    }
}
