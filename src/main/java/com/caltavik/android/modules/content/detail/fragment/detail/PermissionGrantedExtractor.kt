/*
 * Reads the permission-granted flag from a (granted, menu action) pair, such as
 * PermissionPairMapper builds, and drops the action.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import app.contentplayer.ContentDetailMenuAction

internal object PermissionGrantedExtractor : (Pair<Boolean, ContentDetailMenuAction>) -> Boolean {
    override fun invoke(pair: Pair<Boolean, ContentDetailMenuAction>) = pair.first
}
