/*
 * Supplies AssetHelper objects as a dagger Factory from ten providers, one of them for the
 * AppCompatActivity. get() reads every provider on each call and passes the values, in the
 * AssetHelper constructor's order, through newInstance. Each get() therefore builds a new helper
 * tied to whatever activity the provider returns at that moment. newInstance serves callers that
 * already hold all ten values, and nothing is cached between calls.
 */
package app.quaranex;

import dagger.internal.Factory;

import androidx.appcompat.app.AppCompatActivity;

import app.di.base.LearnerRepository;
import app.error.state.DeeplinkUrlBuilder;
import app.session.AppSessionStore;
import app.session.DirectoryPrefs;
import app.util2.ResourceProvider;

import com.caltavik.android.modules.asset.AssetHelper;
import com.caltavik.felix.quaranex.model.QuaraNexModel;
import com.caltavik.felix.quaranex.model.AssetModel;
import com.caltavik.felix.content.datasource.repositiry.MediaRepository;

import downloader.MTDownloader;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

public final class AssetHelperFactory implements Factory<AssetHelper> {
    /**
     * Provider for the hosting activity. It is read on each get(), so a helper made later receives
     * the activity the provider yields at that time, not one captured when this factory was built.
     */
    private final Provider<AppCompatActivity> activity;
    private final Provider<AppSessionStore> sessionManager;
    private final Provider<ResourceProvider> configStore;
    private final Provider<DeeplinkUrlBuilder> apiClient;
    private final Provider<MTDownloader> fileStore;
    private final Provider<AssetModel> assetModel;
    private final Provider<QuaraNexModel> quaraNexModel;
    private final Provider<MediaRepository> mediaRepository;
    private final Provider<RxSharedPreferences> tracker;
    private final Provider<DirectoryPrefs> settingsStore;

    /**
     * The constructor only stores the ten providers. None of them is read until get() runs, so
     * building the factory creates no dependency.
     */
    public AssetHelperFactory(Provider<AppCompatActivity> activity, Provider<AppSessionStore> sessionManager,
            Provider<ResourceProvider> configStore, Provider<DeeplinkUrlBuilder> apiClient,
            Provider<MTDownloader> fileStore, Provider<AssetModel> assetModel,
            Provider<QuaraNexModel> quaraNexModel, Provider<MediaRepository> mediaRepository,
            Provider<RxSharedPreferences> tracker, Provider<DirectoryPrefs> settingsStore) {
        this.activity = activity;
        this.sessionManager = sessionManager;
        this.configStore = configStore;
        this.apiClient = apiClient;
        this.fileStore = fileStore;
        this.assetModel = assetModel;
        this.quaraNexModel = quaraNexModel;
        this.mediaRepository = mediaRepository;
        this.tracker = tracker;
        this.settingsStore = settingsStore;
    }

    public static AssetHelperFactory create(Provider<AppCompatActivity> activity,
            Provider<AppSessionStore> sessionManager, Provider<ResourceProvider> configStore,
            Provider<DeeplinkUrlBuilder> apiClient, Provider<MTDownloader> fileStore,
            Provider<AssetModel> assetModel, Provider<QuaraNexModel> quaraNexModel,
            Provider<MediaRepository> mediaRepository, Provider<RxSharedPreferences> tracker,
            Provider<DirectoryPrefs> settingsStore) {
        return new AssetHelperFactory(activity, sessionManager, configStore, apiClient, fileStore, assetModel, quaraNexModel, mediaRepository, tracker, settingsStore);
    }

    public static AssetHelper newInstance(AppCompatActivity activity, AppSessionStore sessionManager,
            ResourceProvider configStore, DeeplinkUrlBuilder apiClient, MTDownloader fileStore,
            AssetModel assetModel, QuaraNexModel quaraNexModel, MediaRepository mediaRepository,
            RxSharedPreferences tracker, DirectoryPrefs settingsStore) {
        return new AssetHelper(activity, sessionManager, configStore, apiClient, fileStore, assetModel, quaraNexModel, mediaRepository, tracker, settingsStore);
    }

    @Override
    public AssetHelper get() {
        // Arguments are evaluated left to right, so the providers are read in field order,
        // activity first and settingsStore last, before the AssetHelper constructor runs. If one
        // of them throws, the later ones are not read and no helper is built.
        return newInstance(activity.get(), sessionManager.get(), configStore.get(), apiClient.get(), fileStore.get(), assetModel.get(), quaraNexModel.get(), mediaRepository.get(), tracker.get(), settingsStore.get());
    }
}
