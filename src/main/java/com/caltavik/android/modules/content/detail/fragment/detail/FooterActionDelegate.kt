/*
 * Forwards every content player footer event, unchanged, to the held fragment's footer action
 * handler.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

internal class FooterActionDelegate(
    private val fragment: ContentFragment
) : (ContentPlayerFooterEvents) -> Unit {
    override fun invoke(footerEvent: ContentPlayerFooterEvents) = fragment.handleContentFooterActionEvent(footerEvent)
}
