package app.mission.notification;

import app.upload.UploadResultStore;

import com.caltavik.android.modules.mission.submission.SubmisisonProcessingWorker;

public final class SubmissionProcessingWorkerInjector {
    /**
     * submissionPayload fills submissionRepository and resultStore fills uploadController. Field
     * names do not follow parameter names here.
     */
    public static void injectSubmissionPayload(SubmisisonProcessingWorker submisisonProcessingWorker, SubmissionUploader submissionPayload) {
        submisisonProcessingWorker.submissionRepository = submissionPayload;
    }

    public static void injectResultStore(SubmisisonProcessingWorker submisisonProcessingWorker, UploadResultStore resultStore) {
        submisisonProcessingWorker.uploadController = resultStore;
    }
}
