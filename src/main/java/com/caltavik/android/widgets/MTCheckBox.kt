/*
 * Builds a checkbox in code with the given id and a label prefixed by a space, using the open_sans
 * font when that resource resolves.
 */
package com.caltavik.android.widgets

import android.content.Context
import android.content.res.Resources
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import logging.Logger2

class MTCheckBox internal constructor(context: Context, viewId: Int, value: String) : AppCompatCheckBox(context) {

    init {
        setId(viewId)
        setText(" $value")

        try {
            this.setTypeface(ResourcesCompat.getFont(context, com.caltavik.core.ui.R.font.open_sans))
        } catch (e: Resources.NotFoundException) {
            Logger2.log("Resource not found")
        }
    }
}
