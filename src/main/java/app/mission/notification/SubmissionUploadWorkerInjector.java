/*
 * Static setter that places a SubmissionUploader in a SubmisisonUploadWorker's
 * submissionUploadHelper field, replacing any earlier value.
 */
package app.mission.notification;

import com.caltavik.android.modules.mission.submission.SubmisisonUploadWorker;

public final class SubmissionUploadWorkerInjector {
    public static void injectSubmissionPayload(SubmisisonUploadWorker submisisonUploadWorker, SubmissionUploader submissionPayload) {
        submisisonUploadWorker.submissionUploadHelper = submissionPayload;
    }
}
