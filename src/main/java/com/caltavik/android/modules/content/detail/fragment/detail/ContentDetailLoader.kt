/*
 * Turns a button event into the view model's back-navigation event, read from the fragment's state
 * at the moment it is invoked.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import app.navigation5.NavigationEvent
import app.coaching.review4.BaseFormBottomFragment.ButtonEvent

internal class ContentDetailLoader(
    private val viewModel: ContentDetailViewModel,
    private val fragment: ContentFragment
) : (ButtonEvent) -> NavigationEvent {
    /**
     * The event itself is never read; the previous screen name and the fragment's three checks
     * decide the result.
     */
    override fun invoke(event: ButtonEvent) = viewModel.getBackNavigationEvent(
        fragment.prevScreenName,
        fragment.shouldNavigateToHome(),
        fragment.shouldNavigateToLearn(),
        fragment.isLaunchedExternally()
    )
}
