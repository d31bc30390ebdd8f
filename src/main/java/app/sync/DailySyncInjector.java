/*
 * Member injector for DailySyncWorker: each static setter assigns one dependency straight to a
 * field of the worker, so the worker has to exist before any of them runs.
 */
package app.sync;

import com.caltavik.sync.manager.DailySyncWorker;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import app.session.FelixSdkManager;

import app.session.AppSessionStore;

import app.sync.di.EntityFetchApi;

public final class DailySyncInjector {
    public static void setRepository(DailySyncWorker dailySyncWorker, EntityFetchApi entityFetchApi) {
        dailySyncWorker.dataSyncHelper = entityFetchApi;
    }

    public static void setTracker(DailySyncWorker dailySyncWorker, SyncManager syncManager) {
        // The SyncManager is stored in felixFullSyncRepository.
        dailySyncWorker.felixFullSyncRepository = syncManager;
    }

    public static void setStore(DailySyncWorker dailySyncWorker, FelixSdkManager felixSdkManager) {
        dailySyncWorker.felixSdkHelper = felixSdkManager;
    }

    public static void setSession(DailySyncWorker dailySyncWorker, RxSharedPreferences rxSharedPreferences) {
        // The RxSharedPreferences store becomes syncDataStore.
        dailySyncWorker.syncDataStore = rxSharedPreferences;
    }

    public static void setLabels(DailySyncWorker dailySyncWorker, SyncExecutor syncExecutor) {
        // This setter fills syncExecutor with a SyncExecutor.
        dailySyncWorker.syncExecutor = syncExecutor;
    }

    public static void setUser(DailySyncWorker dailySyncWorker, AppSessionStore appSessionStore) {
        dailySyncWorker.userContext = appSessionStore;
    }
}
