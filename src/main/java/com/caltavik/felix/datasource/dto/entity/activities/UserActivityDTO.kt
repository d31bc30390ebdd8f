/*
 * Converts decoded user activities into ActivityNodeUser database rows, one per element, keeping
 * list order.
 */
package com.caltavik.felix.datasource.dto.entity.activities

import com.caltavik.felix.beans.enums.LearnerState
import com.caltavik.felix.database.entity.activity.ActivityNodeUser

fun List<UserActivity>.mapToDBO(): List<ActivityNodeUser> {
    return this.map {
        // Stores the type as its enum name; learnerState.current must exactly match a LearnerState
        // constant, or valueOf throws IllegalArgumentException and the whole conversion fails.
        ActivityNodeUser(
                it.id,
                it.type.name,
                it.userId,
                it.entityId,
                it.entityVersion,
                it.sessionNo,
                LearnerState.valueOf(it.learnerState.current),
                it.submittedOn,
                it.activityRecordId
        )
    }
}
