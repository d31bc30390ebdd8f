package app.databinding4

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.caltavik.android.widgets.recyclerview.R

/** The view binding of layout/positioned_popup: the popup's text with its pointer at the left or the right. */
class PositionedPopupBinding private constructor(val root: LinearLayout) {
    val leftView: View = root.findViewById(R.id.leftView)
    val rightView: View = root.findViewById(R.id.rightView)
    val textView: TextView = root.findViewById(R.id.textView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PositionedPopupBinding =
            PositionedPopupBinding(inflater.inflate(R.layout.positioned_popup, null, false) as LinearLayout)
    }
}
