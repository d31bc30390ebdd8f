package app.mission.notification;

import app.content.routing.WelbeTraApi;
import app.factory.notification.NotificationHandler;
import app.entity2.SubmissionDao;

import com.google.gson.Gson;
import com.caltavik.android.modules.mission.submission.BaseCydaLiaWorker;

/**
 * Each method assigns one worker field directly. There is no null check, and a repeated call
 * replaces the earlier value. The methods do not depend on each other, so they can run in any
 * order.
 */
public final class BaseCydaLiaInjector {
    public static void injectProgressTracker(BaseCydaLiaWorker baseCydaLiaWorker, WelbeTraApi progressTracker) {
        baseCydaLiaWorker.progressTracker = progressTracker;
    }

    public static void injectGson(BaseCydaLiaWorker baseCydaLiaWorker, Gson gson) {
        baseCydaLiaWorker.gson = gson;
    }

    public static void injectUploadTracker(BaseCydaLiaWorker baseCydaLiaWorker, NotificationHandler uploadTracker) {
        baseCydaLiaWorker.uploadTracker = uploadTracker;
    }

    public static void injectMissionRepository(BaseCydaLiaWorker baseCydaLiaWorker, SubmissionDao missionRepository) {
        baseCydaLiaWorker.missionRepository = missionRepository;
    }

    public static void injectSubmissionStore(BaseCydaLiaWorker baseCydaLiaWorker, MissionNotificationFactory submissionStore) {
        baseCydaLiaWorker.submissionStore = submissionStore;
    }
}
