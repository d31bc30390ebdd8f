/*
 * Tracks a file-star click for the action's welbeTraDetailVo, labelled learning_object, then has
 * the view model toggle that object's starred state.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import analytics.ModuleContentEvents
import app.contentplayer.ContentDetailMenuAction

internal class WelbeTraSelectHandler(
    private val viewModel: ContentDetailViewModel
) : (ContentDetailMenuAction) -> Unit {
    override fun invoke(menuAction: ContentDetailMenuAction) {
        ModuleContentEvents.trackFileStarClicked(
            menuAction.welbeTraDetailVo,
            "learning_object"
        )
        // This runs after tracking, so the click is recorded before the starred state changes.
        viewModel.toggleIsStarred(menuAction.welbeTraDetailVo)
    }
}
