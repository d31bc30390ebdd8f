/*
 * Supplies SubmissionUploader objects as a dagger Factory. get() builds the uploader with no
 * arguments, then reads the three providers and passes each value to a SubmissionPayloadInjector
 * setter. The dependencies therefore arrive through fields after construction, not through the
 * constructor. Each get() makes a new uploader and reads every provider again.
 */
package app.mission.notification;

import dagger.internal.Factory;

import app.session.AppSessionStore;
import app.upload.UploadManager;
import app.entity2.SubmissionDao;

import javax.inject.Provider;

public final class SubmissionPayloadFactory implements Factory<SubmissionUploader> {
    private final Provider<UploadManager> uploadQueue;
    private final Provider<AppSessionStore> sessionManager;
    private final Provider<SubmissionDao> missionRepository;

    public SubmissionPayloadFactory(Provider<UploadManager> uploadQueue, Provider<AppSessionStore> sessionManager,
            Provider<SubmissionDao> missionRepository) {
        this.uploadQueue = uploadQueue;
        this.sessionManager = sessionManager;
        this.missionRepository = missionRepository;
    }

    public static SubmissionPayloadFactory create(Provider<UploadManager> uploadQueue,
            Provider<AppSessionStore> sessionManager, Provider<SubmissionDao> missionRepository) {
        return new SubmissionPayloadFactory(uploadQueue, sessionManager, missionRepository);
    }

    /**
     * The uploader returned here does not have the three fields set that get() fills afterwards,
     * so using it directly skips those injections.
     */
    public static SubmissionUploader newInstance() {
        return new SubmissionUploader();
    }

    @Override
    public SubmissionUploader get() {
        SubmissionUploader instance = newInstance();
        SubmissionPayloadInjector.injectUploadQueue(instance, uploadQueue.get());
        SubmissionPayloadInjector.injectSessionManager(instance, sessionManager.get());
        SubmissionPayloadInjector.injectMissionRepository(instance, missionRepository.get());
        return instance;
    }
}
