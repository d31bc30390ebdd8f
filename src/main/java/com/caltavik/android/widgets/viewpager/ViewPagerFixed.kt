/*
 * A ViewPager whose swiping can be switched off. While the flag is cleared, both touch hooks
 * return false without calling the parent, so no drag is intercepted or handled. While it is set,
 * they delegate to ViewPager and log and swallow any IllegalArgumentException it throws, returning
 * false.
 */
package com.caltavik.android.widgets.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import logging.Logger2

class ViewPagerFixed : ViewPager {
    /**
     * Read on every touch event; it starts true, so a new pager swipes until told otherwise.
     */
    private var swipeEnabled = true

    // Enables or disables swiping between pages.

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Touch events are ignored while swiping is disabled
        try {
            if (swipeEnabled) {
                return super.onInterceptTouchEvent(event)
            }
        } catch (e: IllegalArgumentException) {
            Logger2.logError(e)
        }
        // Reached when swiping is off or the parent threw; false means the pager does not
        // intercept, so the event goes on to its children.
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touch events are ignored while swiping is disabled
        try {
            if (swipeEnabled) {
                return super.onTouchEvent(event)
            }
        } catch (e: IllegalArgumentException) {
            Logger2.logError(e)
        }
        // False tells the framework that this view did not consume the event.
        return false
    }
}
