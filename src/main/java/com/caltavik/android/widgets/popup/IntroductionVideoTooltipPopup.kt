/*
 * Short-lived tooltip: each show inflates new content, closes any earlier window and its pending
 * timeout, shows the new window below the anchor, and dismisses it automatically after three
 * seconds. Registering with the owner's lifecycle makes pause or destroy close it and cancel the
 * timeout.
 */
package com.caltavik.android.widgets.popup

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.binding.IntroductionVideoTooltipTextviewBinding
import com.harley_davidson.hdu.R

class IntroductionVideoTooltipPopup(
    private val lifecycleOwner: LifecycleOwner,
) : LifecycleObserver {

    private var popupWindow: PopupWindow? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One shared instance, so removeCallbacks can cancel the timeout posted by an earlier show.
     */
    private val dismissRunnable = Runnable {
        popupWindow?.dismiss()
    }

    companion object

    private fun showPopup(view: View) {
        // Shifted right by a third of the screen width and up by margin_12.
        popupWindow?.showAsDropDown(
            view,
            (view.context.resources.displayMetrics.widthPixels) / 3,
            -view.context.resources.getDimension(R.dimen.margin_12).toInt(),
            Gravity.CENTER
        )
        handler.postDelayed(dismissRunnable, 3000)
    }

    fun show(anchor: View) {
        val binding =
            IntroductionVideoTooltipTextviewBinding.inflate(LayoutInflater.from(anchor.context))
        popupWindow?.dismiss()
        handler.removeCallbacks(dismissRunnable)
        popupWindow = PopupWindow(
            binding.root,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lifecycleOwner.lifecycle.addObserver(this)

        popupWindow?.isFocusable = true
        // The content takes no touches, while outside touches are delivered to the window.
        popupWindow?.isTouchable = false
        popupWindow?.isOutsideTouchable = true
        popupWindow?.elevation = anchor.context.resources.getDimension(R.dimen.margin_16)
        showPopup(anchor)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        popupWindow?.dismiss()
        handler.removeCallbacks(dismissRunnable)
        // Dropping the window makes a late timeout or a second dismiss a no-op.
        popupWindow = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        onDestroy()
    }
}
