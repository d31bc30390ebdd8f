/*
 * Adapts ContentFragment.onEventReceived into a plain function, so a stream of ContentEvent values
 * can be subscribed straight to the fragment.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import com.caltavik.android.modules.content.base.ContentEvent

internal class ContentEventForwarder(
    private val receiver: ContentFragment
) : (ContentEvent) -> Unit {
    override fun invoke(event: ContentEvent) {
        // Forward the event to the content fragment
        receiver.onEventReceived(event)
    }
}
