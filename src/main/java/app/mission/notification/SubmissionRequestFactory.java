package app.mission.notification;

import a50.d_2;

import android.content.Context;

import app.content.routing.WelbeTraApi;
import app.mission.data.MissionRepository;
import app.session.AppSessionStore;
import app.upload2.SubmissionDao;

import k80.a_2;

/**
 * Supplies WorkerMissionSubmitter by passing all seven dependencies, including a
 * SubmissionUploader, to its constructor.
 */
public final class SubmissionRequestFactory implements d_2<WorkerMissionSubmitter> {
    private final a_2<SubmissionDao> missionRepository;
    private final a_2<AppSessionStore> sessionManager;
    private final a_2<Context> appContext;
    private final a_2<SubmissionUploader> submissionPayload;
    private final a_2<WelbeTraApi> progressTracker;
    private final a_2<MissionRepository> sessionStore;
    private final a_2<com.google.gson.f_2> gson;

    public SubmissionRequestFactory(a_2<SubmissionDao> missionRepository,
            a_2<AppSessionStore> sessionManager, a_2<Context> appContext,
            a_2<SubmissionUploader> submissionPayload, a_2<WelbeTraApi> progressTracker,
            a_2<MissionRepository> sessionStore, a_2<com.google.gson.f_2> gson) {
        this.missionRepository = missionRepository;
        this.sessionManager = sessionManager;
        this.appContext = appContext;
        this.submissionPayload = submissionPayload;
        this.progressTracker = progressTracker;
        this.sessionStore = sessionStore;
        this.gson = gson;
    }

    public static SubmissionRequestFactory create(a_2<SubmissionDao> missionRepository,
            a_2<AppSessionStore> sessionManager, a_2<Context> appContext,
            a_2<SubmissionUploader> submissionPayload, a_2<WelbeTraApi> progressTracker,
            a_2<MissionRepository> sessionStore, a_2<com.google.gson.f_2> gson) {
        return new SubmissionRequestFactory(missionRepository, sessionManager, appContext, submissionPayload, progressTracker, sessionStore, gson);
    }

    /**
     * The argument order must follow the WorkerMissionSubmitter constructor. SubmissionDao and
     * MissionRepository are different types, so swapping them fails to compile instead of silently
     * miswiring.
     */
    public static WorkerMissionSubmitter newInstance(SubmissionDao missionRepository, AppSessionStore sessionManager,
            Context appContext, SubmissionUploader submissionPayload,
            WelbeTraApi progressTracker, MissionRepository sessionStore, com.google.gson.f_2 gson) {
        return new WorkerMissionSubmitter(missionRepository, sessionManager, appContext, submissionPayload, progressTracker, sessionStore, gson);
    }

    @Override
    public WorkerMissionSubmitter get() {
        // Every call resolves all seven sources and builds a new submitter. The uploader is also
        // taken from submissionPayload.get() on each call.
        return newInstance(missionRepository.get(), sessionManager.get(), appContext.get(), submissionPayload.get(), progressTracker.get(), sessionStore.get(), gson.get());
    }
}
