/*
 * Single static setter that puts a MissionRepository into a GenerateInsightsWorker's
 * coachingMissionDataSource field, replacing any value set before.
 */
package app.mission.notification;

import app.mission.data.MissionRepository;

import com.caltavik.android.modules.mission.submission.GenerateInsightsWorker;

public final class GenerateInsightsWorkerInjector {
    public static void injectSessionStore(GenerateInsightsWorker generateInsightsWorker, MissionRepository sessionStore) {
        generateInsightsWorker.coachingMissionDataSource = sessionStore;
    }
}
