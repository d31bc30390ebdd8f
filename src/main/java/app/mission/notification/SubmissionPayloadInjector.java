/*
 * Static setters that fill three dependency fields of a SubmissionUploader.
 * SubmissionPayloadFactory.get calls them after the no-argument constructor.
 */
package app.mission.notification;

import app.session.AppSessionStore;
import app.upload.UploadManager;
import app.upload2.SubmissionDataSource;

public final class SubmissionPayloadInjector {
    public static void injectMissionRepository(SubmissionUploader submissionUploader, SubmissionDataSource missionRepository) {
        submissionUploader.submissionDataSource = missionRepository;
    }

    public static void injectUploadQueue(SubmissionUploader submissionUploader, UploadManager uploadQueue) {
        submissionUploader.uploadController = uploadQueue;
    }

    /**
     * The AppSessionStore is stored in the field named missionRepository, so SubmissionUploader
     * code reads the session store under that name.
     */
    public static void injectSessionManager(SubmissionUploader submissionUploader, AppSessionStore sessionManager) {
        submissionUploader.missionRepository = sessionManager;
    }
}
