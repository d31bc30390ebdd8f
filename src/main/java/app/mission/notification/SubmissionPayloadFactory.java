package app.mission.notification;

import a50.d_2;

import app.session.AppSessionStore;
import app.upload.UploadManager;
import app.upload2.SubmissionDao;

import k80.a_2;

/**
 * SubmissionUploader is built with no arguments. Its three dependencies are set afterwards by
 * SubmissionPayloadInjector.
 */
public final class SubmissionPayloadFactory implements d_2<SubmissionUploader> {
    private final a_2<UploadManager> uploadQueue;
    private final a_2<AppSessionStore> sessionManager;
    private final a_2<SubmissionDao> missionRepository;

    public SubmissionPayloadFactory(a_2<UploadManager> uploadQueue, a_2<AppSessionStore> sessionManager,
            a_2<SubmissionDao> missionRepository) {
        this.uploadQueue = uploadQueue;
        this.sessionManager = sessionManager;
        this.missionRepository = missionRepository;
    }

    public static SubmissionPayloadFactory create(a_2<UploadManager> uploadQueue,
            a_2<AppSessionStore> sessionManager, a_2<SubmissionDao> missionRepository) {
        return new SubmissionPayloadFactory(uploadQueue, sessionManager, missionRepository);
    }

    public static SubmissionUploader newInstance() {
        return new SubmissionUploader();
    }

    @Override
    public SubmissionUploader get() {
        // Each get() makes a new uploader and resolves all three sources again, so no uploader is
        // reused by this factory. It is returned only after all three fields are set.
        SubmissionUploader instance = newInstance();
        SubmissionPayloadInjector.injectUploadQueue(instance, uploadQueue.get());
        SubmissionPayloadInjector.injectSessionManager(instance, sessionManager.get());
        SubmissionPayloadInjector.injectMissionRepository(instance, missionRepository.get());
        return instance;
    }
}
