/*
 * Converts deserialized user section records into database entities, one per record, keeping list
 * order.
 */
package com.caltavik.felix.datasource.dto.entity.form.section

import com.caltavik.felix.database.entity.form.section.FormSectionUser

/**
 * childrenMap is not passed to FormSectionUser; an empty list maps to an empty list.
 */
fun List<FormSectionUserDto>.mapToDBO(): List<FormSectionUser> = map { dto ->
    FormSectionUser(
        id = dto.id,
        userId = dto.userId,
        type = dto.type,
        entityId = dto.entityId,
        entityVersion = dto.entityVersion,
        sessionNo = dto.sessionNo,
        score = dto.score,
        maxScore = dto.maxScore,
        reviewerId = dto.reviewerId
    )
}
