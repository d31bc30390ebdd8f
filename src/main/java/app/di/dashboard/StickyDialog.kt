/*
 * WebViewHolder that tracks lastPosition, reset to -1 whenever it is destroyed.
 */
package app.di.dashboard

import app.ui.entity.WebViewHolder

class StickyDialog : WebViewHolder() {

    var lastPosition: Long = -1

    override fun destroy() {
        super.destroy()
        lastPosition = -1
    }

    companion object
}
