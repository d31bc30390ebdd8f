/*
 * Wraps a non-cancelable Dialog around a layout with one line of text. showWithTitle sets that
 * text and shows the dialog in one call, and dismissDialog closes it.
 */
package com.caltavik.android.widgets

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import app.asset.binding.CustomProgressDialogBinding

/** A modal progress dialog showing one line of text (custom_progress_dialog). */
class CustomProgressDialog(context: Context) : Dialog(context) {
    private val binding = CustomProgressDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setCancelable(false)
    }

    fun showWithTitle(title: String) {
        binding.messageText.text = title
        show()
    }

    fun dismissDialog() {
        // Checking isShowing first means a second call does nothing.
        if (isShowing) dismiss()
    }
}
