/*
 * Identifies one upload by learner, entity, session and optional file path; equality compares all
 * four fields, and the hash combines them in the same order using the multiply-by-31 scheme, with
 * a null path counting as zero.
 */
package com.caltavik.android.beans.uploader

class UploadRequestPayload(
    val learnerId: String,
    val entityId: String,
    val sessionNumber: Int,
    val filePath: String? = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadRequestPayload) return false

        if (learnerId != other.learnerId) return false
        if (entityId != other.entityId) return false
        if (sessionNumber != other.sessionNumber) return false
        if (filePath != other.filePath) return false

        return true
    }

    override fun hashCode(): Int {
        var result = learnerId.hashCode()
        result = 31 * result + entityId.hashCode()
        result = 31 * result + sessionNumber
        result = 31 * result + (filePath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UploadRequestPayload(learnerId=$learnerId, entityId=$entityId, sessionNumber=$sessionNumber, filePath=$filePath)"
    }


}
