/*
 * Describes one submission of an entity in a local state, built with defaults for everything after
 * submissionType. Its id is derived from submissionType, while its equality uses a narrower set of
 * fields than its toString shows.
 */
package com.caltavik.android.database.entities.mission

import com.caltavik.android.database.enums.SubmissionState
import java.util.Date

/**
 * createdAt defaults to the moment of construction, and remoteDraftOrder defaults to -1.
 */
class SubmissionParent(
    val entityId : String,
    val entityVersion: Int,
    val sessionNumber: Int,
    val draftId: String,
    val submissionType: SubmissionType,
    val activityRecordId : String = "",
    val remoteDraftOrder : Int = -1,
    val createdAt: Date = Date(),
    val state: SubmissionState = SubmissionState.ADDED,
    val id : String = when (submissionType) {
        /**
         * For example, SUBMIT with entityId "e1" and sessionNumber 3 gives "e1_3_SUBMIT", while
         * GENERATE_INSIGHT with draftId "d7" uses the draft instead and gives
         * "e1_d7_GENERATE_INSIGHT".
         */
        SubmissionType.SUBMIT -> "${entityId}_${sessionNumber}_${submissionType.name}"
        SubmissionType.GENERATE_INSIGHT -> "${entityId}_${draftId}_${submissionType.name}"
    }
) {
    // Compares only entityId, sessionNumber, state, draftId and submissionType, so two records
    // that differ only in entityVersion, createdAt, activityRecordId, remoteDraftOrder or id are
    // equal.
    override fun equals(other: Any?): Boolean {
        if (other !is SubmissionParent) return false
        return other.entityId == entityId && other.sessionNumber == sessionNumber && other.state == state && other.draftId == draftId && other.submissionType == submissionType
    }

    // Hashes exactly the five fields that equals compares.
    override fun hashCode(): Int {
        var result = entityId.hashCode()
        result = 31 * result + sessionNumber
        result = 31 * result + state.hashCode()
        result = 31 * result + draftId.hashCode()
        result = 31 * result + submissionType.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubmissionParent(entityId=$entityId, entityVersion=$entityVersion, sessionNumber=$sessionNumber, draftId=$draftId, submissionType=$submissionType, activityRecordId=$activityRecordId, remoteDraftOrder=$remoteDraftOrder, createdAt=$createdAt, state=$state, id=$id)"
    }


}
