package com.caltavik.android.modules.content.detail.fragment.detail

import app.contentplayer.RightButtonAction

/**
 * The clicks of the content player's footer (ContentPlayerFooter), one per footer control.
 */
sealed class ContentPlayerFooterEvents {
    object Back : ContentPlayerFooterEvents()
    object LoadScores : ContentPlayerFooterEvents()
    object Retry : ContentPlayerFooterEvents()
    object Refresh : ContentPlayerFooterEvents()
    data class Navigate(val rightButtonAction: RightButtonAction) : ContentPlayerFooterEvents()
    object Dismiss : ContentPlayerFooterEvents()
    object Close : ContentPlayerFooterEvents()
}
