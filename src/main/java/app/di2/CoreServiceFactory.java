package app.di2;

import a50.d_2;
import a50.h_2;
import android.content.Context;
import app.content.sync.EmbeddedLoFetchScheduler;
import app.executor.SingleThreadDispatchers;
import app.util.ContentDownloadHelper;
import com.caltavik.android.database.MTDatabase;
import downloader.MTDownloader;
import k80.a_2;

/**
 * Supplies the MTDownloader built by the static AppModule.provideDownloadManager from five
 * dependencies. No module instance is needed or held.
 */
public final class CoreServiceFactory implements d_2<MTDownloader> {
    /**
     * Providers follow their type arguments, not their names: analyticsProvider yields
     * SingleThreadDispatchers, repositoryProvider ContentDownloadHelper, and serviceProvider
     * EmbeddedLoFetchScheduler.
     */
    private final a_2<SingleThreadDispatchers> analyticsProvider;
    private final a_2<Context> contextProvider;
    private final a_2<MTDatabase> databaseProvider;
    private final a_2<ContentDownloadHelper> repositoryProvider;
    private final a_2<EmbeddedLoFetchScheduler> serviceProvider;

    public CoreServiceFactory(a_2<Context> contextProvider, a_2<MTDatabase> databaseProvider, a_2<ContentDownloadHelper> repositoryProvider, a_2<EmbeddedLoFetchScheduler> serviceProvider, a_2<SingleThreadDispatchers> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static CoreServiceFactory create(a_2<Context> contextProvider, a_2<MTDatabase> databaseProvider, a_2<ContentDownloadHelper> repositoryProvider, a_2<EmbeddedLoFetchScheduler> serviceProvider, a_2<SingleThreadDispatchers> analyticsProvider) {
        return new CoreServiceFactory(contextProvider, databaseProvider, repositoryProvider, serviceProvider, analyticsProvider);
    }

    public static MTDownloader provideCoreService(Context context, MTDatabase database, ContentDownloadHelper contentDownloadHelper, EmbeddedLoFetchScheduler embeddedLoFetchScheduler, SingleThreadDispatchers singleThreadDispatchers) {
        return h_2.e(AppModule.provideDownloadManager(context, database, contentDownloadHelper, embeddedLoFetchScheduler, singleThreadDispatchers));
    }

    @Override
    public MTDownloader get() {
        // Arguments are evaluated left to right before the module call. If any get() throws, later
        // providers are untouched and no downloader is built.
        return provideCoreService(this.contextProvider.get(), this.databaseProvider.get(), this.repositoryProvider.get(), this.serviceProvider.get(), this.analyticsProvider.get());
    }
}
