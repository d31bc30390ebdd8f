/*
 * Turns stored submission states into the upload status shown to the user. Each status carries a
 * string resource for its message, or 0 where it has none. forParent is the entry point. It
 * settles cancelled, failed and submitted from the parent record first, and maps the parent state
 * alone when there are no submissions. Otherwise it folds the byte totals of all submissions into
 * a copy of the first one, maps that, and adds file counts to uploading and processing results.
 */
package app.submission2

import com.caltavik.android.database.entities.mission.SubmissionParent
import com.caltavik.android.database.entities.upload.Submission
import com.caltavik.android.database.entities.upload.processingCompleteCount
import com.caltavik.android.database.entities.upload.totalBytes
import com.caltavik.android.database.entities.upload.uploadedBytes
import com.caltavik.android.database.entities.upload.uploadedMediaCount
import com.caltavik.android.database.enums.SubmissionState
import com.caltavik.uploader.R

sealed class SubmissionUploadState(val messageRes: Int) {
    object Initializing : SubmissionUploadState(R.string.mission_submission_initializing)
    object WaitingForNetwork : SubmissionUploadState(R.string.waiting_for_network)
    /**
     * Byte counts are nullable and passed through as the submission reports them. The file counts
     * keep their defaults unless forParent fills them from a non-empty submission list.
     */
    data class UPLOADING(
        val totalBytes: Long?,
        val uploadedBytes: Long?,
        val showFilesCount: Boolean = false,
        val totalFilesCount: Int = 0,
        val uploadedFilesCount: Int = 0
    ) : SubmissionUploadState(R.string.uploading_submission)

    /**
     * These fields are private, so they are readable only inside PROCESSING, yet they still take
     * part in equality and copy.
     */
    data class PROCESSING(
        private val totalFilesCount: Int = 0,
        private val processedFileCount: Int = 0,
        private val showFilesCount: Boolean = false,
    ) : SubmissionUploadState(R.string.mission_submission_processing)

    object Submitting : SubmissionUploadState(R.string.mission_submission_submitting)
    object InsightGenerationSavingDraft : SubmissionUploadState(0)
    object InsightGenerationPolling : SubmissionUploadState(0)
    object InsightGenerationFailed : SubmissionUploadState(0)
    object InsightGenerated : SubmissionUploadState(0)
    object Completed : SubmissionUploadState(0)
    object Submitted : SubmissionUploadState(0)
    /**
     * The mapping functions here build the throwable as a bare Exception or IllegalStateException
     * with no message, so it marks the failure rather than describing it.
     */
    data class FAILED(private val throwable: Throwable) : SubmissionUploadState(0)
    object Cancelled : SubmissionUploadState(0)

    /**
     * Only FAILED, Submitted, Cancelled and Completed are terminal; every insight-generation
     * state, InsightGenerationFailed included, counts as non-terminal.
     */
    val isTerminal: Boolean
        get() = this is FAILED || this is Submitted || this == Cancelled || this == Completed

    companion object Factory {
        /** A failed upload, under the name the mission screens give it. */
        @Suppress("FunctionName")
        fun Failed(throwable: Throwable): SubmissionUploadState = FAILED(throwable)

        fun forParent(
            submissionParent: SubmissionParent,
            submissions: List<Submission>
        ): SubmissionUploadState {
            // Parent outcomes are checked before any submission, so a cancelled parent reports
            // Cancelled even while its submissions show upload progress. Cancelled is tested
            // before isError, so it wins if both hold.
            if (submissionParent.state == SubmissionState.CANCELLED) return Cancelled
            if (submissionParent.state.isError()) return FAILED(Exception())
            if (submissionParent.state == SubmissionState.SUBMITTED) return Submitted
            // With no submissions there are no bytes to sum, so an in-progress upload shows
            // UPLOADING(0, 0) with no file counts.
            if (submissions.isEmpty()) return fromState(submissionParent.state)
            // fromSubmission reads only state, totalBytes and uploadedBytes from this copy, and
            // all three are overwritten, so which submission comes first does not change the
            // result.
            val mainSubmission = submissions.first()

            // Aggregate byte counts over all submissions, using the parent's state
            return fromSubmission(
                mainSubmission.copy(
                    totalBytes = submissions.totalBytes(),
                    uploadedBytes = submissions.uploadedBytes(),
                    state = submissionParent.state
                )
            ).run {
                // Example: three submissions for which uploadedMediaCount reports 2 give UPLOADING
                // with showFilesCount true, totalFilesCount 3 and uploadedFilesCount 2, alongside
                // the summed bytes.
                if (this is UPLOADING)
                    copy(showFilesCount = true, totalFilesCount = submissions.size, uploadedFilesCount = submissions.uploadedMediaCount())
                else if (this is PROCESSING)
                    // Processing shows how many submissions processingCompleteCount counts as
                    // done, out of all submissions; any other result passes through unchanged.
                    copy(
                        totalFilesCount = submissions.size,
                        processedFileCount = submissions.processingCompleteCount(),
                        showFilesCount = true
                    )
                else this
            }
        }

        /**
         * This is called only for an empty submission list. The when covers the enum exhaustively,
         * so a new SubmissionState will not compile until it is mapped here and in fromSubmission.
         */
        private fun fromState(state: SubmissionState): SubmissionUploadState {
            return when (state) {
                SubmissionState.ADDED,
                SubmissionState.STARTED -> Initializing

                SubmissionState.WAITING_FOR_NETWORK -> WaitingForNetwork

                SubmissionState.UPLOAD_IN_PROGRESS -> UPLOADING(0L, 0L)

                SubmissionState.START_SESSION_FAILED,
                SubmissionState.UPLOAD_FAILED,
                SubmissionState.PROCESSING_FAILED,
                SubmissionState.SUBMISSION_FAILED -> FAILED(Exception())

                SubmissionState.UPLOAD_COMPLETED,
                SubmissionState.PROCESSING -> PROCESSING()

                SubmissionState.PROCESSING_COMPLETED,
                SubmissionState.SUBMITTING -> Submitting

                SubmissionState.SUBMITTED -> Submitted
                SubmissionState.CANCELLED -> Cancelled
                SubmissionState.INSIGHT_GENERATION_SAVING_DRAFT -> InsightGenerationSavingDraft
                SubmissionState.INSIGHT_GENERATION_POLLING -> InsightGenerationPolling
                SubmissionState.INSIGHT_GENERATION_FAILED -> InsightGenerationFailed
                SubmissionState.INSIGHT_GENERATED -> InsightGenerated
            }
        }

        /**
         * The mapping is the same as in fromState, except that UPLOADING carries the submission's
         * byte counts and failures use IllegalStateException.
         */
        private fun fromSubmission(submission: Submission): SubmissionUploadState {
            return when (submission.state) {
                SubmissionState.ADDED,
                SubmissionState.STARTED -> Initializing

                SubmissionState.UPLOAD_IN_PROGRESS -> UPLOADING(
                    submission.totalBytes,
                    submission.uploadedBytes
                )

                SubmissionState.START_SESSION_FAILED,
                SubmissionState.UPLOAD_FAILED,
                SubmissionState.PROCESSING_FAILED,
                SubmissionState.SUBMISSION_FAILED -> FAILED(IllegalStateException())

                SubmissionState.WAITING_FOR_NETWORK -> WaitingForNetwork

                SubmissionState.UPLOAD_COMPLETED,
                SubmissionState.PROCESSING -> PROCESSING()

                // Finished processing is already reported as Submitting.
                SubmissionState.PROCESSING_COMPLETED,
                SubmissionState.SUBMITTING -> Submitting

                SubmissionState.SUBMITTED -> Submitted
                SubmissionState.CANCELLED -> Cancelled
                SubmissionState.INSIGHT_GENERATION_SAVING_DRAFT -> InsightGenerationSavingDraft
                SubmissionState.INSIGHT_GENERATION_POLLING -> InsightGenerationPolling
                SubmissionState.INSIGHT_GENERATION_FAILED -> InsightGenerationFailed
                SubmissionState.INSIGHT_GENERATED -> InsightGenerated
            }
        }
    }
}
