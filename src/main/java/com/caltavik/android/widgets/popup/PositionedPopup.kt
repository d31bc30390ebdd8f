/*
 * Text popup placed above an anchor: each show inflates fresh content, picks a left or right
 * pointer and a gravity from the item's count, and shows the window invisible. It repositions the
 * window once its size is known and makes it visible 300 ms later. The window field is replaced on
 * every call.
 */
package com.caltavik.android.widgets.popup

import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import app.databinding4.PositionedPopupBinding
import com.caltavik.android.widgets.recyclerview.R

class PositionedPopup {

    private var popupWindow: PopupWindow? = null
    /**
     * Keeps the binding of one call, so a delayed reveal targets the content it was created for
     * even after a later show.
     */
    private class DelayedShowRunnable(private val binding: PositionedPopupBinding) : Runnable {
        override fun run() {
            binding.root.visibility = View.VISIBLE
        }
    }

    /** Shows [item] at [anchor], as [show] does. */
    fun showAt(anchor: View, item: PopupItem) = show(anchor, item)

    fun show(anchor: View, popUpPosition: PopupItem) {

        val binding = PositionedPopupBinding.inflate(LayoutInflater.from(anchor.context))
        popupWindow = PopupWindow(
            binding.root,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val xOffset = 0
        // Count 0 or 1 shows leftView, hides rightView and anchors START; 2 or more anchors END
        // with both views as inflated.
        val gravity = if(popUpPosition.count < 2) {
            binding.leftView.visibility = View.VISIBLE
            binding.rightView.visibility = View.GONE
            Gravity.START
        } else {
            Gravity.END
        }
        binding.textView.text = popUpPosition.text
        popupWindow?.isFocusable = true
        popupWindow?.isTouchable = false
        popupWindow?.isOutsideTouchable = true
        popupWindow?.elevation = anchor.context.resources.getDimension(R.dimen.margin_16)
        val rootView = binding.root
        // Content that already has a size is moved right away; otherwise the move waits for its
        // first layout. The y offset lifts it above the anchor by the anchor height, the text
        // height and margin_20.
        if (ViewCompat.isLaidOut(rootView) && !rootView.isLayoutRequested) {
            popupWindow?.update(anchor,
                xOffset,
                -(anchor.height + binding.textView.measuredHeight + anchor.resources.getDimensionPixelSize(R.dimen.margin_20)),
                binding.root.width,
                binding.root.height)
            Handler().postDelayed(DelayedShowRunnable(binding), 300)
        } else {
            rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the move runs only once.
                    v.removeOnLayoutChangeListener(this)
                    popupWindow?.update(anchor,
                        xOffset,
                        -(anchor.height + binding.textView.measuredHeight + anchor.resources.getDimensionPixelSize(R.dimen.margin_20)),
                        binding.root.width,
                        binding.root.height
                    )
                    Handler().postDelayed(DelayedShowRunnable(binding), 300)
                }
            })
        }
        // INVISIBLE keeps the content laid out, so measured sizes exist for the update while the
        // first placement stays hidden.
        binding.root.visibility = View.INVISIBLE
        // First placement, lifted by the anchor height plus margin_110.
        popupWindow?.showAsDropDown(
            anchor,
            0,
            -(anchor.height + anchor.resources.getDimensionPixelSize(com.caltavik.core.ui.R.dimen.margin_110)),
            gravity
        )
    }
}
