/*
 * Static setters for a SubmisisonProcessingWorker. One assigns a SubmissionUploader to its
 * submissionRepository field and the other an UploadManager to its uploadController field. The two
 * touch separate fields, so their order does not matter.
 */
package app.mission.notification;


import com.caltavik.android.modules.mission.submission.SubmisisonProcessingWorker;

public final class SubmissionProcessingWorkerInjector {
    public static void injectSubmissionPayload(SubmisisonProcessingWorker submisisonProcessingWorker, SubmissionUploader submissionPayload) {
        submisisonProcessingWorker.submissionRepository = submissionPayload;
    }

    public static void injectResultStore(SubmisisonProcessingWorker submisisonProcessingWorker, app.upload.UploadManager resultStore) {
        submisisonProcessingWorker.uploadController = resultStore;
    }
}
