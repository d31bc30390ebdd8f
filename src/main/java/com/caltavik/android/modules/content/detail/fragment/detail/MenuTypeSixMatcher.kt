/*
 * Accepts a menu action whose display menu identifier equals that of ScoreBand.Band7 or
 * ScoreBand.Band8; anything else gives false.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import app.contentplayer.ContentDetailMenuAction

internal object MenuTypeSixMatcher : (ContentDetailMenuAction) -> Boolean {
    override fun invoke(menuAction: ContentDetailMenuAction) =
        menuAction.menuForDisplay.identifier == ScoreBand.Band7.instance.identifier() ||
                menuAction.menuForDisplay.identifier == ScoreBand.Band8.instance.identifier()
}
