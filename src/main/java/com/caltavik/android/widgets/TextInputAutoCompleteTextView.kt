/*
 * An autocomplete field that, inside a TextInputLayout, passes that layout's hint to the input
 * method when opening an input connection. The hint is shown by the layout, so the field itself
 * may have none. The constructors only forward to the base class.
 */
package com.caltavik.android.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

class TextInputAutoCompleteTextView : AppCompatAutoCompleteTextView {
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs)
        // This runs only when a connection exists and no hint is set yet, so an explicit hint is
        // never replaced; with no TextInputLayout ancestor, the hint stays null.
        if (connection != null && outAttrs.hintText == null) {
            var parent: ViewParent? = parent
            // The nearest TextInputLayout ancestor is used, as the layout wraps its child in an inner frame.
            while (parent != null && parent !is TextInputLayout) {
                parent = parent.parent
            }
            if (parent is TextInputLayout) {
                outAttrs.hintText = parent.hint
            }
        }
        return connection
    }
}
