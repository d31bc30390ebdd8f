/*
 * Pairs a permission result with the menu action fixed at construction, so later steps keep both
 * values together.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import app.contentplayer.ContentDetailMenuAction

internal class PermissionPairMapper(
    private val menuAction: ContentDetailMenuAction
) : (Boolean) -> Pair<Boolean, ContentDetailMenuAction> {
    override fun invoke(permissionGranted: Boolean) = permissionGranted to menuAction
}
