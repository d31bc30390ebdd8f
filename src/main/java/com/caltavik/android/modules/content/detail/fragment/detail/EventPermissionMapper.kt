/*
 * Pairs each permission result with the menu action it was requested for, so downstream code knows
 * which action to continue.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import app.contentplayer.ContentDetailMenuAction

internal class EventPermissionMapper(
    private val menuAction: ContentDetailMenuAction
) : (Boolean) -> Pair<ContentDetailMenuAction, Boolean> {
    override fun invoke(permissionGranted: Boolean): Pair<ContentDetailMenuAction, Boolean> {
        return menuAction to permissionGranted
    }
}
