/*
 * Static setter that assigns a MissionRepository to a StartSessionWorker's
 * coachingMissionDataSource field, overwriting whatever it held.
 */
package app.mission.notification;

import app.mission.data.MissionRepository;

import com.caltavik.android.modules.mission.submission.StartSessionWorker;

public final class StartSessionWorkerInjector {
    public static void injectSessionStore(StartSessionWorker startSessionWorker, MissionRepository sessionStore) {
        startSessionWorker.coachingMissionDataSource = sessionStore;
    }
}
