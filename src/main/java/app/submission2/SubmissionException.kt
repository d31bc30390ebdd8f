/*
 * Carries a submission failure together with its request id, raw API error body, error category
 * and HTTP status. Its message is copied from the wrapped throwable.
 */
package app.submission2

import app.analytics.mission.MissionErrorType

data class SubmissionException(
    val throwable: Throwable,
    val requestId: String? = null,
    val apiErrorResponse: String? = null,
    val errorType: MissionErrorType = MissionErrorType.MISSION_UNKNOWN_ERROR,
    val httpErrorCode: Int = 0,
) : Throwable(throwable.message) {

    /**
     * Two instances are equal only when all five constructor values match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmissionException) return false

        if (throwable != other.throwable) return false
        if (requestId != other.requestId) return false
        if (apiErrorResponse != other.apiErrorResponse) return false
        if (errorType != other.errorType) return false
        if (httpErrorCode != other.httpErrorCode) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier chain, and a null request id or null error body contributes 0.
     */
    override fun hashCode(): Int {
        var result = throwable.hashCode()
        result = 31 * result + (requestId?.hashCode() ?: 0)
        result = 31 * result + (apiErrorResponse?.hashCode() ?: 0)
        result = 31 * result + errorType.hashCode()
        result = 31 * result + httpErrorCode
        return result
    }
}
