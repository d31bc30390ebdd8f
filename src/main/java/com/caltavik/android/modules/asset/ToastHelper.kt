package com.caltavik.android.modules.asset

import android.content.Context
import android.widget.Toast

/** Shows a short message as a toast. */
class ToastHelper(private val context: Context) {
    fun show(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
