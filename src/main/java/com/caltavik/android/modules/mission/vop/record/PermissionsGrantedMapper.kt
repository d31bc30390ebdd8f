/*
 * Reduces a batch of permission results to a single Boolean. The result is true only when
 * PermissionUtils.isAllGranted accepts the whole list.
 */
package com.caltavik.android.modules.mission.vop.record

import app.util.PermissionChange
import app.util.PermissionUtils

internal object PermissionsGrantedMapper : Function1<List<PermissionChange>, Boolean> {
    override fun invoke(permissionResults: List<PermissionChange>): Boolean =
        PermissionUtils.isAllGranted(permissionResults)
}
