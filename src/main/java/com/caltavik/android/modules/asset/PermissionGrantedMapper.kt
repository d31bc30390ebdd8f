/*
 * Maps a permission result to itself: the Boolean passed in is returned unchanged.
 */
package com.caltavik.android.modules.asset

object PermissionGrantedMapper : (Boolean) -> Boolean {
    override fun invoke(isGranted: Boolean) = isGranted
}
