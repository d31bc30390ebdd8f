/*
 * Supplies WorkerMissionSubmitter objects as a dagger Factory. It holds seven providers, and get()
 * reads them in the constructor's argument order (SubmissionDao, AppSessionStore, Context,
 * SubmissionUploader, WelbeTraApi, MissionRepository, Gson) and passes the values through
 * newInstance. Every get() builds a new submitter and reads each provider again, so whether two
 * submitters share a dependency rests on how each provider is bound.
 */
package app.mission.notification;

import dagger.internal.Factory;

import android.content.Context;

import app.content.routing.WelbeTraApi;
import app.mission.data.MissionRepository;
import app.session.AppSessionStore;
import app.entity2.SubmissionDao;

import javax.inject.Provider;

public final class SubmissionRequestFactory implements Factory<WorkerMissionSubmitter> {
    private final Provider<SubmissionDao> missionRepository;
    private final Provider<AppSessionStore> sessionManager;
    private final Provider<Context> appContext;
    /**
     * Holds the SubmissionUploader provider. Its value is read once per get() and passed as the
     * fourth constructor argument.
     */
    private final Provider<SubmissionUploader> submissionPayload;
    private final Provider<WelbeTraApi> progressTracker;
    private final Provider<MissionRepository> sessionStore;
    private final Provider<com.google.gson.Gson> gson;

    public SubmissionRequestFactory(Provider<SubmissionDao> missionRepository,
            Provider<AppSessionStore> sessionManager, Provider<Context> appContext,
            Provider<SubmissionUploader> submissionPayload, Provider<WelbeTraApi> progressTracker,
            Provider<MissionRepository> sessionStore, Provider<com.google.gson.Gson> gson) {
        this.missionRepository = missionRepository;
        this.sessionManager = sessionManager;
        this.appContext = appContext;
        this.submissionPayload = submissionPayload;
        this.progressTracker = progressTracker;
        this.sessionStore = sessionStore;
        this.gson = gson;
    }

    public static SubmissionRequestFactory create(Provider<SubmissionDao> missionRepository,
            Provider<AppSessionStore> sessionManager, Provider<Context> appContext,
            Provider<SubmissionUploader> submissionPayload, Provider<WelbeTraApi> progressTracker,
            Provider<MissionRepository> sessionStore, Provider<com.google.gson.Gson> gson) {
        return new SubmissionRequestFactory(missionRepository, sessionManager, appContext, submissionPayload, progressTracker, sessionStore, gson);
    }

    public static WorkerMissionSubmitter newInstance(SubmissionDao missionRepository, AppSessionStore sessionManager,
            Context appContext, SubmissionUploader submissionPayload,
            WelbeTraApi progressTracker, MissionRepository sessionStore, com.google.gson.Gson gson) {
        return new WorkerMissionSubmitter(missionRepository, sessionManager, appContext, submissionPayload, progressTracker, sessionStore, gson);
    }

    @Override
    public WorkerMissionSubmitter get() {
        // Java evaluates arguments left to right, so the providers are read in the order written,
        // before the constructor runs. If one of them throws, the later providers are not read and
        // no submitter is built.
        return newInstance(missionRepository.get(), sessionManager.get(), appContext.get(), submissionPayload.get(), progressTracker.get(), sessionStore.get(), gson.get());
    }
}
