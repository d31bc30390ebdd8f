/*
 * Reduces a list of permission changes to the single Boolean returned by isAllGranted.
 */
package com.caltavik.android.modules.mission.roleplay

import app.util.PermissionChange
import app.util.isAllGranted

internal object PermissionResultsGrantedMapper : (List<PermissionChange>) -> Boolean {
    override fun invoke(permissionResults: List<PermissionChange>): Boolean = isAllGranted(permissionResults)
}
