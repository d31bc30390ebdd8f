/*
 * Anchored popup that holds its anchor only weakly: the binding is inflated at construction with
 * the anchor's context, and each show wraps it in a new focusable window dropped below the anchor
 * and shifted right by margin_16.
 */
package com.caltavik.android.widgets.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.ViewDataBinding
import app.binding.LearningSiteFullNamePopupBinding
import com.harley_davidson.hdu.R
import java.lang.ref.WeakReference

class BoundPopup(private val referenceView: WeakReference<View>) {
    /**
     * Set by show; nothing else reads it.
     */
    private lateinit var popupWindow: PopupWindow

    val binding: ViewDataBinding =
        LearningSiteFullNamePopupBinding.inflate(LayoutInflater.from(referenceView.get()?.context))

    fun show() {
        popupWindow = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true

        // If the anchor has been collected, the new window is created but never shown.
        referenceView.get()?.let {
            popupWindow.elevation = it.context.resources.getDimension(R.dimen.margin_30)
            popupWindow.showAsDropDown(
                it,
                it.context.resources.getDimension(R.dimen.margin_16).toInt(),
                0
            )
        }
    }
}
