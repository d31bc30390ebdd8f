package com.caltavik.felix.database.entity.activity

import com.caltavik.felix.beans.enums.LearnerState
import com.squareup.sqldelight.ColumnAdapter

/**
 * A row of the ActivityNodeUser table.
 */
data class ActivityNodeUser(
    val id: String,
    val type: String?,
    val userId: String,
    val entityId: String,
    val entityVersion: Int,
    val sessionNo: Int,
    val learnerState: LearnerState?,
    val submittedOn: Long?,
    val activityRecordId: String?
) {
    /**
     * Converts the columns stored as text to and from their types.
     */
    class Adapter(
        val learnerStateAdapter: ColumnAdapter<LearnerState, String>
    )
}
