package app.ui.entity

import android.widget.TextView
import app.util.fromHtml
import g90.m_2

class HtmlTextBinder {
    companion object {
        @JvmStatic
        fun bindHtml(
            textView: TextView,
            s: String?
        ) {
            // A null string leaves the TextView's current text in place rather than clearing it.
            if (s != null) {
                textView.text =
                    m_2.b1(fromHtml(s))
            }
        }
    }
}
