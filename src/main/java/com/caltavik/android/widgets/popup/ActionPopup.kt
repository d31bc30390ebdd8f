/*
 * Tooltip-style popup anchored to a reference view: showWithAction binds a ShareOptionItem, picks
 * icon or chevron and gravity from the position, and shows the window hidden above the anchor. It
 * then repositions the window once the content has a size and reveals it 300 ms later. One binding
 * is inflated per instance and reused by every window, and dismiss, onDestroy and onPause close
 * it.
 */
package com.caltavik.android.widgets.popup

import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.asset.binding.DisabledAssetActionPopupBinding
import app.util.getLayoutInflater
import com.caltavik.core.ui.R
import share.ShareOptionItem

class ActionPopup(private val referenceView: View) {

    private var popupWindow: PopupWindow? = null
    private val binding =
        DisabledAssetActionPopupBinding.inflate(referenceView.getLayoutInflater())
    /**
     * Holds the popup so that the delayed reveal acts on this instance's shared binding.
     */
    private class ShowRunnable(val popup: ActionPopup) : Runnable {
        override fun run() {
            popup.binding.root.visibility = View.VISIBLE
        }
    }

    private fun bindActionVo(actionVo: ShareOptionItem) {
        binding.setActionItem(actionVo)
    }

    fun showWithAction(position: Int, actionVo: ShareOptionItem) {
        popupWindow =
            PopupWindow(
                binding.root,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { isFocusable = false }
        popupWindow?.isOutsideTouchable = false
        popupWindow?.elevation = referenceView.context.resources.getDimension(R.dimen.margin_30)

        popupWindow = PopupWindow(
            binding.root,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // Positions 0 to 2 show the icon and anchor START; 3 and above show the chevron and anchor
        // END.
        val gravity = if (position < 3) {
            binding.iconView.visibility = View.VISIBLE
            binding.chevronView.visibility = View.GONE
            Gravity.START
        } else {
            binding.iconView.visibility = View.GONE
            binding.chevronView.visibility = View.VISIBLE
            Gravity.END
        }
        bindActionVo(actionVo)
        popupWindow?.isFocusable = true
        // The popup content receives no touches, while touches outside the window are delivered to
        // it.
        popupWindow?.isTouchable = false
        popupWindow?.isOutsideTouchable = true
        popupWindow?.elevation = referenceView.context.resources.getDimension(R.dimen.margin_30)
        val rootView = binding.root
        // If the content already has a size, it is moved now; otherwise the move waits for its
        // first layout. The y offset lifts it above the anchor by the anchor height, the container
        // height and margin_20.
        if (ViewCompat.isLaidOut(rootView) && !rootView.isLayoutRequested) {
            popupWindow?.update(
                referenceView,
                0,
                -(referenceView.height + binding.containerView.measuredHeight + referenceView.resources.getDimensionPixelSize(
                    com.caltavik.android.widgets.recyclerview.R.dimen.margin_20
                )),
                binding.root.width,
                binding.root.height
            )
            // Reveal 300 ms later, undoing the INVISIBLE that is set before the window is shown.
            Handler().postDelayed(ShowRunnable(this), 300)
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
                    // Removed first so the reposition runs only once.
                    v.removeOnLayoutChangeListener(this)
                    popupWindow?.update(
                        referenceView,
                        0,
                        -(referenceView.height + binding.containerView.measuredHeight + referenceView.resources.getDimensionPixelSize(
                            com.caltavik.android.widgets.recyclerview.R.dimen.margin_20
                        )),
                        binding.root.width,
                        binding.root.height
                    )
                    Handler().postDelayed(ShowRunnable(this@ActionPopup), 300)
                }
            })
        }
        // INVISIBLE, unlike GONE, still lays the content out, so its measured size is ready for
        // the update while nothing shows at the first position.
        binding.root.visibility = View.INVISIBLE
        // First placement, lifted by the anchor height plus margin_110, before the size-based
        // update.
        popupWindow?.showAsDropDown(
            referenceView,
            0,
            -(referenceView.height + referenceView.resources.getDimensionPixelSize(R.dimen.margin_110)),
            gravity
        )
    }


    fun dismiss() {
        popupWindow?.dismiss()
    }

    fun isShowing() = popupWindow?.isShowing ?: false

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        popupWindow?.dismiss()
        // Cleared so isShowing reports false and a later dismiss does nothing.
        popupWindow = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Pausing tears the popup down the same way as destroy.
        onDestroy()
    }

    companion object
}
