/*
 * Orders the stages of a submission, from waiting and upload through processing and submitting to
 * insight generation, with order numbers rising along that path. The predicates test membership in
 * fixed sets of constants and fold the error states in through isError; only isUploaded compares
 * order numbers.
 */
package com.caltavik.android.database.enums

enum class SubmissionState(val order: Int) {
    /**
     * WAITING_FOR_NETWORK and CANCELLED share order 0, so isUploaded is false for both.
     */
    WAITING_FOR_NETWORK(0), CANCELLED(0), START_SESSION_FAILED(1),
    ADDED(2),
    STARTED(3), UPLOAD_FAILED(4),
    UPLOAD_IN_PROGRESS(5),
    UPLOAD_COMPLETED(6),
    PROCESSING_FAILED(7),
    PROCESSING(8),
    PROCESSING_COMPLETED(9),
    SUBMISSION_FAILED(10),
    SUBMITTING(11),
    SUBMITTED(12),

    INSIGHT_GENERATION_FAILED(13),
    INSIGHT_GENERATION_SAVING_DRAFT(14),
    INSIGHT_GENERATION_POLLING(15),
    INSIGHT_GENERATED(16),

    ;

    fun isError(): Boolean {
        // Only these four states count as errors; because each predicate below includes isError,
        // they also count as complete or sent there.
        return this == UPLOAD_FAILED || this == PROCESSING_FAILED || this == SUBMISSION_FAILED || this == CANCELLED
    }

    fun isProcessingComplete(): Boolean {
        return isError() || this == PROCESSING_COMPLETED || this == SUBMITTED || this == SUBMITTING ||
                this == INSIGHT_GENERATION_SAVING_DRAFT || this == INSIGHT_GENERATION_POLLING ||
                this == INSIGHT_GENERATION_FAILED || this == INSIGHT_GENERATED
    }

    fun isUploadComplete(): Boolean {
        return isError() || this == UPLOAD_COMPLETED
    }

    fun isUploaded(): Boolean {
        // Compares order, not membership: PROCESSING_FAILED (7) and every insight state (13–16)
        // count as uploaded, while UPLOAD_FAILED (4) and CANCELLED (0) do not.
        return order >= UPLOAD_COMPLETED.order
    }

    fun processingRequestSent(): Boolean {
        return isError() || this == PROCESSING || this == PROCESSING_COMPLETED || this == SUBMITTED || this == SUBMITTING
    }
}
