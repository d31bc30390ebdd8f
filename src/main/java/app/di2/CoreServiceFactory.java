/*
 * Assembles the MTDownloader from five dependencies: a Context, the MTDatabase, a
 * ContentDownloadHelper, an EmbeddedLoFetchScheduler and SingleThreadDispatchers. The constructor
 * only stores their providers. get() resolves all five in the order that the parameter list of
 * AppModule.provideDownloadManager expects, then passes them on. Nothing is kept between calls, so
 * each get() requests every dependency anew and asks the module for a downloader again.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;
import app.content.sync.EmbeddedLoFetchScheduler;
import app.executor.SingleThreadDispatchers;
import app.util.ContentDownloadHelper;
import com.caltavik.android.database.MTDatabase;
import downloader.MTDownloader;
import javax.inject.Provider;

public final class CoreServiceFactory implements Factory<MTDownloader> {
    /**
     * This provider yields the SingleThreadDispatchers, which are handed over as the last
     * argument.
     */
    private final Provider<SingleThreadDispatchers> analyticsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<MTDatabase> databaseProvider;
    /**
     * Yields the ContentDownloadHelper, the third argument; serviceProvider below yields the
     * scheduler, the fourth.
     */
    private final Provider<ContentDownloadHelper> repositoryProvider;
    private final Provider<EmbeddedLoFetchScheduler> serviceProvider;

    public CoreServiceFactory(Provider<Context> contextProvider, Provider<MTDatabase> databaseProvider, Provider<ContentDownloadHelper> repositoryProvider, Provider<EmbeddedLoFetchScheduler> serviceProvider, Provider<SingleThreadDispatchers> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static CoreServiceFactory create(Provider<Context> contextProvider, Provider<MTDatabase> databaseProvider, Provider<ContentDownloadHelper> repositoryProvider, Provider<EmbeddedLoFetchScheduler> serviceProvider, Provider<SingleThreadDispatchers> analyticsProvider) {
        return new CoreServiceFactory(contextProvider, databaseProvider, repositoryProvider, serviceProvider, analyticsProvider);
    }

    /**
     * A null from provideDownloadManager becomes a NullPointerException rather than an injected
     * null.
     */
    public static MTDownloader provideCoreService(Context context, MTDatabase database, ContentDownloadHelper contentDownloadHelper, EmbeddedLoFetchScheduler embeddedLoFetchScheduler, SingleThreadDispatchers singleThreadDispatchers) {
        return Preconditions.checkNotNullFromProvides(AppModule.provideDownloadManager(context, database, contentDownloadHelper, embeddedLoFetchScheduler, singleThreadDispatchers));
    }

    @Override
    public MTDownloader get() {
        return provideCoreService(this.contextProvider.get(), this.databaseProvider.get(), this.repositoryProvider.get(), this.serviceProvider.get(), this.analyticsProvider.get());
    }
}
