/*
 * Shows an inflated hint layout in a dropdown popup beside an anchor view, closed by tapping its
 * close text. The binding and its click listener are set once at construction, while each show()
 * call builds a new window.
 */
package com.caltavik.android.widgets.popup

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.ViewDataBinding
import com.caltavik.core.ui.R
import app.asset.binding.OfflineAssetSearchPopupBinding
import app.util.getLayoutInflater

class OfflineAssetSearchPopup(referenceView: View) {
    private val binding: ViewDataBinding = OfflineAssetSearchPopupBinding.inflate(referenceView.getLayoutInflater())
    private val anchorView: View = referenceView
    /**
     * Assigned only by show(), so calling dismiss() before show() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var popupWindow : PopupWindow

    init {
        (binding as OfflineAssetSearchPopupBinding).closeButton.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        popupWindow.dismiss()
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    fun show() {
        popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Neither focusable nor outside-touchable, so the popup stays open until dismissed in
            // code or by the close text.
            isFocusable = false
            isOutsideTouchable = false
            elevation = anchorView.context.resources.getDimension(R.dimen.margin_30)
        }

        anchorView.run {
            // Offset to the right by the margin_16 dimension, converted to whole pixels, with no
            // vertical offset.
            popupWindow.showAsDropDown(
                    this, context.resources.getDimension(com.caltavik.android.widgets.recyclerview.R.dimen.margin_16).toInt(), 0)
        }
    }
}

/** The popup's "got it" text, which closes it (the binding holds it as its first text view). */
private val OfflineAssetSearchPopupBinding.closeButton get() = title
