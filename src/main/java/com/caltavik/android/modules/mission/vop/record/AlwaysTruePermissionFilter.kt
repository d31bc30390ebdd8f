/*
 * Accepts any list of PermissionChange, even an empty one, without checking whether anything was
 * granted.
 */
package com.caltavik.android.modules.mission.vop.record

import app.util.PermissionChange

internal object AlwaysTruePermissionFilter : Function1<List<PermissionChange>, Boolean> {
    override fun invoke(it: List<PermissionChange>): Boolean {
        return true
    }
}
