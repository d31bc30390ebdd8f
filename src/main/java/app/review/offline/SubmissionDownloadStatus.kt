/*
 * Mutable download status of a submission: starts NONE, unrequested, not downloadable.
 */
package app.review.offline

import com.caltavik.android.modules.home.SubmissionDownloadState

 class SubmissionDownloadStatus {
    var downloadState: SubmissionDownloadState = SubmissionDownloadState.NONE
    var isDownloadRequested = false
    var isDownloadable = false
}
