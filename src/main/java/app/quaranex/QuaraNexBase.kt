package app.quaranex

import app.ui.entity.WebViewHolder

/**
 * The asset hub's web view holder: besides the cached web view, whether its dashboard page has shown its content
 * and whether the offline error took its place.
 */
class QuaraNexBase : WebViewHolder() {
    private var contentShown = false
    private var offlineErrorShown = false

    /** A page of the dashboard finished loading in the held web view (the holder is initialized). */
    fun isDashboardLoaded() = isInitialized

    fun isContentShown() = contentShown

    fun setContentShown(shown: Boolean) {
        contentShown = shown
    }

    fun isOfflineErrorShown() = offlineErrorShown

    fun setOfflineErrorShown(shown: Boolean) {
        offlineErrorShown = shown
    }

    override fun destroy() {
        super.destroy()
        contentShown = false
        offlineErrorShown = false
    }
}
