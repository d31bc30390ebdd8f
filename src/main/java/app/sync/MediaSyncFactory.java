/*
 * Dagger factory that builds an AssetSyncHandler on each get() from a Context, an MTDownloader and
 * a MediaRepository. SessionViewModelFactory takes AssetSyncHandler as one of its SyncManager
 * inputs.
 */
package app.sync;

import android.content.Context;

import com.caltavik.felix.content.datasource.repositiry.MediaRepository;

import dagger.internal.Factory;

import downloader.MTDownloader;

import javax.inject.Provider;

public final class MediaSyncFactory implements Factory<AssetSyncHandler> {
    private final Provider<Context> contextProvider;
    private final Provider<MediaRepository> mediaRepositoryProvider;
    private final Provider<MTDownloader> schedulerProvider;

    /**
     * The parameters follow the AssetSyncHandler constructor order of context, downloader and
     * repository, not the field order; schedulerProvider is the one holding the MTDownloader.
     */
    public MediaSyncFactory(Provider<Context> contextProvider, Provider<MTDownloader> schedulerProvider, Provider<MediaRepository> mediaRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.schedulerProvider = schedulerProvider;
        this.mediaRepositoryProvider = mediaRepositoryProvider;
    }

    public static MediaSyncFactory create(Provider<Context> contextProvider, Provider<MTDownloader> schedulerProvider, Provider<MediaRepository> mediaRepositoryProvider) {
        return new MediaSyncFactory(contextProvider, schedulerProvider, mediaRepositoryProvider);
    }

    public static AssetSyncHandler newInstance(Context context, MTDownloader downloader, MediaRepository mediaRepository) {
        return new AssetSyncHandler(context, downloader, mediaRepository);
    }

    @Override
    public AssetSyncHandler get() {
        // Each call fetches all three dependencies anew and passes them in that same order.
        return newInstance(this.contextProvider.get(), this.schedulerProvider.get(), this.mediaRepositoryProvider.get());
    }
}
