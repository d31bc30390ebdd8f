/*
 * Converts decoded activity records into database rows, one per record and in input order, so an
 * empty list gives an empty list; JvmName keeps the JVM facade class name
 * LearnerActivityRecordDTOKt for Java callers.
 */
@file:JvmName("LearnerActivityRecordDTOKt")

package com.caltavik.felix.datasource.dto.entity.activities

import com.caltavik.felix.database.entity.activity.LearnerActivitRecord

fun List<LearnerActivityRecordDTO>.mapToDBO(): List<LearnerActivitRecord> = this.map {
    // Arguments are positional, so their order must match the row constructor; mediaVos is not
    // carried over, and refUserNode is split into its type and nodeId.
    LearnerActivitRecord(
        it.id,
        it.userId,
        it.entityId,
        it.entityVersion,
        it.sessionNo,
        it.duration,
        it.draftOrder,
        it.refUserNode.type,
        it.refUserNode.nodeId,
    )
}
