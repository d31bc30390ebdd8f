/*
 * Summarizes one entity and works out its due date in milliseconds and whether it freezes. When
 * the entity type is a coaching mission, it uses the learner-specific due-date fields; otherwise
 * it uses the general ones.
 */
package com.caltavik.android.vos.entity

import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.android.database.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.android.vos.PassingCutOffVo

data class SummaryVo(
    val id: String,
    val title: String,
    val entityType: EntityType,
    val seriesId: String,
    val passingCutOff: PassingCutOffVo?,
    val thumbUrl: String?,
    private val learnerDueDateAction: ExpiryAction?,
    private val learnerDueDateType: DueDateType?,
    private val learnerDueDate: Long,
    private val dueDateAction: ExpiryAction?,
    private val dueDate: Long,
    private val addedOn: Long,
    val maxScore : Int,
) {

    // Minute-based due dates are relative to addedOn; both kinds end up in milliseconds.
    private fun getDueDateInMillisInternal(type: DueDateType?, value: Long): Long {
        var dueDateInMillis: Long
        // A null or any other type gives 0 instead of a timestamp.
        when (type) {
            // Both branches hold seconds until the multiplication below. For example, addedOn 1000
            // with value 5 gives (1000 + 300) * 1000 = 1,300,000 ms.
            DueDateType.NUM_MINUTES_AFTER_INVITATION -> dueDateInMillis = addedOn + value * 60.toLong()
            DueDateType.SPECIFIC_DATE -> dueDateInMillis = value
            else -> return 0
        }
        dueDateInMillis *= 1000L
        return dueDateInMillis
    }

    private val entityDueDateAction: ExpiryAction? get() = if (entityType.isCoachingMission()) learnerDueDateAction else dueDateAction

    val dueDateInMillis
        get() = if (entityType.isCoachingMission()) {
            getDueDateInMillisInternal(learnerDueDateType, learnerDueDate)
        } else {
            // Non-coaching entities keep a plain seconds value with no type to interpret.
            dueDate * 1000
        }

    /**
     * Enum constants are singletons, so identity comparison works here; a null action counts as
     * not frozen.
     */
    val isEntityFreezed: Boolean
        get() = entityDueDateAction === ExpiryAction.FREEZE

}
