package ui.fragments

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.tracking2.PageTimeTracker

/**
 * A fragment whose time on screen is tracked as a page: from onResume to onPause, under
 * trackingPageName with trackingPageData. A fragment that names no page is not tracked.
 */
abstract class TrackedFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    open fun getTrackingPageName(): String = ""

    open fun getTrackingPageData(): Map<String, String> = emptyMap()

    /**
     * Pairs the start and the end of one visit of this fragment instance.
     */
    private val trackingId: String
        get() = "${javaClass.name}-${hashCode()}"

    override fun onResume() {
        super.onResume()
        if (getTrackingPageName().isNotEmpty()) {
            PageTimeTracker.trackPageTimeSpent(getTrackingPageName(), getTrackingPageData(), trackingId)
        }
    }

    override fun onPause() {
        if (getTrackingPageName().isNotEmpty()) {
            PageTimeTracker.reportPageTimeSpent(getTrackingPageName(), getTrackingPageData(), trackingId)
        }
        super.onPause()
    }
}
