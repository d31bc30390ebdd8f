/*
 * Gates new submissions of coaching entities. observeSubmissionStatus streams upload states from
 * the mission submitter for the three coaching types. canSubmit turns one such state into a yes or
 * no, and shows an error snackbar on the given fragment while an upload is still running.
 */
package app.content.report

import androidx.fragment.app.Fragment
import app.error.state.ExceptionMessageState
import app.mission.notification.WorkerMissionSubmitter
import app.submission2.SubmissionUploadState
import com.caltavik.android.database.enums.EntityType
import com.caltavik.mission.learner.R
import fragment.showErrorSnackbar
import io.reactivex.Observable

class SubmissionGuard constructor(private val missionSubmitter: WorkerMissionSubmitter) {

    fun observeSubmissionStatus(type: EntityType?, entityId: String): Observable<SubmissionUploadState> {
        // A null type or any other type gets Observable.never(), which emits nothing and never
        // completes, so subscribers simply receive no state.
        return when (type) {
            EntityType.TASK_EVALUATION_COACHING,
            EntityType.VOICE_OVER_PPT_COACHING,
            EntityType.VIDEO_PITCH_COACHING -> missionSubmitter.getSubmissionStatus(entityId)
            else -> Observable.never()
        }
    }

    fun canSubmit(fragment: Fragment, submissionState: SubmissionUploadState?): Boolean {

        // A null state counts as no known upload and allows submission; only a non-terminal state
        // blocks it.
        return submissionState?.let {

            if (it.isTerminal) {
                true
            } else {
                val message = fragment.getString(R.string.submission_in_progress_error)
                fragment.showErrorSnackbar(ExceptionMessageState(exceptionMessage = message))
                false
            }

        } ?: true
    }
}
