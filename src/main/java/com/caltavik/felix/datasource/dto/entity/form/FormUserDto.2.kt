package com.caltavik.felix.datasource.dto.entity.form

import com.caltavik.felix.database.entity.form.CoachingMissionFormUser

fun List<FormUserDto>.mapToDBO(): List<CoachingMissionFormUser> {
    return this.map {
        // Arguments are positional, so they must follow the CoachingMissionFormUser constructor's
        // parameter order exactly.
        CoachingMissionFormUser(
            it.id,
            it.userId,
            it.entityId,
            it.entityVersion,
            it.sessionNo,
            it.maxScore,
            it.score,
            it.reviewerId
        )
    }
}
