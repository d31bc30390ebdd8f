/*
 * Accepts a menu action whose display menu identifier matches either ScoreBand.Band4 or
 * ScoreBand.Band3; any other identifier gives false.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import app.contentplayer.ContentDetailMenuAction

internal object MenuTypeFourMatcher : (ContentDetailMenuAction) -> Boolean {
    override fun invoke(menuAction: ContentDetailMenuAction) =
        menuAction.menuForDisplay.identifier == ScoreBand.Band4.instance.identifier() ||
                menuAction.menuForDisplay.identifier == ScoreBand.Band3.instance.identifier()
}
