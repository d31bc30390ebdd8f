/*
 * Tests a menu action: true only if its display menu identifier equals the identifier of
 * ScoreBand.Band2's instance.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import app.contentplayer.ContentDetailMenuAction

internal object MenuTypeOneMatcher : (ContentDetailMenuAction) -> Boolean {
    override fun invoke(menuAction: ContentDetailMenuAction) =
        menuAction.menuForDisplay.identifier == ScoreBand.Band2.instance.identifier()
}
