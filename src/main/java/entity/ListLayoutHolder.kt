/*
 * Holds nullable references to the parts of a list screen's layout: three frames exposed directly,
 * plus a swipe refresh and an overlay layout that stay private and are set through setters.
 */
package entity

import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ListLayoutHolder {
    var contentFrame: FrameLayout? = null
    var loadingFrame: FrameLayout? = null
    var errorFrame: FrameLayout? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var overlayLayout: RelativeLayout? = null

    fun setSwipeRefresh(swipeRefresh: SwipeRefreshLayout?) {
        this.swipeRefresh = swipeRefresh
    }

    /**
     * Of the two private views, only the overlay can be read back, through getContainer.
     */
    fun setOverlayLayout(overlayLayout: RelativeLayout?) {
        this.overlayLayout = overlayLayout
    }

    /** The overlay layout set above, where a screen's own bar replaces the usual views. */
    fun getContainer(): RelativeLayout? = overlayLayout
}
