/*
 * Static setters that fill five fields of an existing BaseCydaLiaWorker, one dependency per
 * method. Each call overwrites only the field it targets and none depends on another, so they may
 * run in any order. The worker holds all five dependencies only once every setter has been
 * applied.
 */
package app.mission.notification;

import app.content.routing.WelbeTraApi;
import app.factory.notification.NotificationHandler;
import app.upload2.SubmissionDataSource;

import com.google.gson.Gson;
import com.caltavik.android.modules.mission.submission.BaseCydaLiaWorker;

public final class BaseCydaLiaInjector {
    public static void injectProgressTracker(BaseCydaLiaWorker baseCydaLiaWorker, WelbeTraApi progressTracker) {
        baseCydaLiaWorker.contentDataSource = progressTracker;
    }

    public static void injectGson(BaseCydaLiaWorker baseCydaLiaWorker, Gson gson) {
        baseCydaLiaWorker.gson = gson;
    }

    public static void injectUploadTracker(BaseCydaLiaWorker baseCydaLiaWorker, NotificationHandler uploadTracker) {
        baseCydaLiaWorker.mtNotificationManager = uploadTracker;
    }

    public static void injectMissionRepository(BaseCydaLiaWorker baseCydaLiaWorker, SubmissionDataSource missionRepository) {
        baseCydaLiaWorker.submissionDataSource = missionRepository;
    }

    public static void injectSubmissionStore(BaseCydaLiaWorker baseCydaLiaWorker, MissionNotificationFactory submissionStore) {
        baseCydaLiaWorker.submissionNotificationHelper = submissionStore;
    }
}
