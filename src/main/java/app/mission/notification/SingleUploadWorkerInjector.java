/*
 * Static setters for three dependency fields of a SingleUploadWorker: uploadController,
 * uploadDataBuilder and userContext. Each method touches one field only, so they can run in any
 * order, and the worker holds all three only after every setter has run.
 */
package app.mission.notification;

import app.session.AppSessionStore;
import app.upload.UploadManager;

import com.caltavik.android.modules.mission.submission.SingleUploadWorker;

public final class SingleUploadWorkerInjector {
    public static void injectUploadQueue(SingleUploadWorker singleUploadWorker, UploadManager uploadQueue) {
        singleUploadWorker.uploadController = uploadQueue;
    }

    public static void injectAssetStore(SingleUploadWorker singleUploadWorker, UploadRequestFactory assetStore) {
        singleUploadWorker.uploadDataBuilder = assetStore;
    }

    public static void injectSessionManager(SingleUploadWorker singleUploadWorker, AppSessionStore sessionManager) {
        singleUploadWorker.userContext = sessionManager;
    }
}
