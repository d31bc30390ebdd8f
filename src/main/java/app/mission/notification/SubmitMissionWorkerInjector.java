/*
 * Static setters for a SubmitMissionWorker. One stores a MissionRepository in
 * coachingMissionDataSource and the other stores a WorkerMissionSubmitter in
 * workerMissionSubmitter. They set separate fields, so either may run first, and the worker holds
 * both only after both calls.
 */
package app.mission.notification;

import app.mission.data.MissionRepository;

import com.caltavik.android.modules.mission.submission.SubmitMissionWorker;

public final class SubmitMissionWorkerInjector {
    public static void injectSessionStore(SubmitMissionWorker submitMissionWorker, MissionRepository sessionStore) {
        submitMissionWorker.coachingMissionDataSource = sessionStore;
    }

    public static void injectSubmissionRequest(SubmitMissionWorker submitMissionWorker, WorkerMissionSubmitter submissionRequest) {
        submitMissionWorker.workerMissionSubmitter = submissionRequest;
    }
}
