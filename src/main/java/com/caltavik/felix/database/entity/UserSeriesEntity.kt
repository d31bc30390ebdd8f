/*
 * Holds one user series row with nullable locked and exist flags; toString prints one field per
 * line after trimMargin strips each margin bar.
 */
package com.caltavik.felix.database.entity

import com.caltavik.felix.beans.enums.InviteType
import com.squareup.sqldelight.ColumnAdapter

data class UserSeriesEntity(
    val locked: Boolean?,
    val entityId: String,
    val inviteType: InviteType,
    val dueOn: Long,
    val invitedOn: Long,
    val series: String,
    val displayOrder: Long,
    val exist: Boolean?
) {
    /**
     * Bundles the ColumnAdapter that stores InviteType as a String column value.
     */
    class Adapter(
        val inviteTypeAdapter: ColumnAdapter<InviteType, String>
    )

    override fun toString(): String {
        return """
  |UserSeriesEntity [
  |  locked: $locked
  |  entityId: $entityId
  |  inviteType: $inviteType
  |  dueOn: $dueOn
  |  invitedOn: $invitedOn
  |  series: $series
  |  displayOrder: $displayOrder
  |  exist: $exist
  |]
  """.trimMargin()
    }
}
