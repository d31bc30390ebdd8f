/*
 * Static setters that fill the injectable fields of a HomeActivity after it exists, one method per
 * field. Each writes its argument straight into one field, with no null check and no return value.
 * The fifteen methods write fifteen different fields, so they can run in any order without
 * overwriting one another. Until its method runs, a field keeps the Java default of null. Locate a
 * setter by its parameter type and the field it writes.
 */
package com.caltavik.android.modules.home;

import app.deeplink.branch.BranchDeeplinkHandler;
import app.error.state.DeeplinkUrlBuilder;
import app.factory.notification.NotificationHelper;
import app.home.HomeNavigationContract;
import app.session.AppSessionStore;
import app.session.FelixSdkManager;
import app.session.StringHolder;

import coaching.upload.UploadManager;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.felix.quaranex.model.QuaraNexModel;
import com.caltavik.felix.quaranex.model.AssetModel;

import downloader.MTDownloader;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class HomeActivityMembersInjector  {
    public static void injectQuaraNexModel(HomeActivity homeActivity,
                                           QuaraNexModel quaraNexModel) {
        homeActivity.quaraNexModel = quaraNexModel;
    }

    public static void injectAssetModel(HomeActivity homeActivity, AssetModel assetModel) {
        homeActivity.assetModel = assetModel;
    }

    public static void injectSyncStatusHelper(HomeActivity homeActivity,
                                              BaseHomeSyncStatusHelper baseHomeSyncStatusHelper) {
        homeActivity.baseHomeSyncStatusHelper = baseHomeSyncStatusHelper;
    }

    /**
     * Writes deeplinkCreator, the only field here that receives the DeeplinkUrlBuilder.
     */
    public static void injectDocumentStore(HomeActivity homeActivity,
                                           DeeplinkUrlBuilder deeplinkUrlBuilder) {
        homeActivity.deeplinkCreator = deeplinkUrlBuilder;
    }

    /**
     * Sets deeplinkUtils from the BranchDeeplinkHandler; the notificationHelper field is set by
     * injectPreferences instead.
     */
    public static void injectNotificationHelper(HomeActivity homeActivity,
                                                BranchDeeplinkHandler branchDeeplinkHandler) {
        homeActivity.deeplinkUtils = branchDeeplinkHandler;
    }

    /**
     * Stores the MTDownloader in storageHelper.
     */
    public static void injectSyncManager(HomeActivity homeActivity, MTDownloader mtDownloader) {
        homeActivity.storageHelper = mtDownloader;
    }

    public static void injectAppConfig(HomeActivity homeActivity, FelixSdkManager felixSdkManager) {
        homeActivity.felixSdkHelper = felixSdkManager;
    }

    public static void injectUserRepository(HomeActivity homeActivity,
                                            HomeNavigationContract homeNavigationContract) {
        homeActivity.navigator = homeNavigationContract;
    }

    public static void injectNetworkReceiver(HomeActivity homeActivity,
                                             NetworkChangeReceiver networkChangeReceiver) {
        homeActivity.networkChangeReceiver = networkChangeReceiver;
    }

    public static void injectPreferences(HomeActivity homeActivity,
                                         NotificationHelper notificationHelper) {
        homeActivity.notificationHelper = notificationHelper;
    }

    /**
     * Writes rxSharedPreferences.
     */
    public static void  injectAnalytics(HomeActivity homeActivity,
                                        RxSharedPreferences rxSharedPreferences) {
        homeActivity.rxSharedPreferences = rxSharedPreferences;
    }

    /**
     * Stores the UploadManager in feedbackHelper.
     */
    public static void injectNavigator(HomeActivity homeActivity, UploadManager uploadManager) {
        homeActivity.feedbackHelper = uploadManager;
    }

    public static void injectUserContext(HomeActivity homeActivity, AppSessionStore appSessionStore) {
        homeActivity.userContext = appSessionStore;
    }

    public static void injectUserPreferences(HomeActivity homeActivity, StringHolder stringHolder) {
        homeActivity.userPreferences = stringHolder;
    }

    /**
     * Takes a HomeActivityViewModel.Factory, the type whose single shared instance
     * HomeActivityViewModelFactoryImpl.create provides.
     */
    public static void injectViewModelFactory(HomeActivity homeActivity,
                                              HomeActivityViewModel.Factory factory) {
        homeActivity.viewModelFactory = factory;
    }
}
