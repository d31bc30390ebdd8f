package com.caltavik.android.modules.search

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.util.hideKeyboardFromView

/**
 * Can be placed above any view in a fragment for the purpose of hiding the keyboard
 * when a touch event i.e. tap is sent to the view covered by this frame layout.
 */
class KeyboardDismissFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Runs for every touch headed to any child, before dispatch; returning the super result leaves
     * the touch with the children as usual.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        context?.hideKeyboardFromView(this)

        return super.onInterceptTouchEvent(ev)
    }
}
