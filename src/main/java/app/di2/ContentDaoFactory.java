/*
 * Backs the TorraNixTagSeriesDetailDao binding, with DAO creation delegated to DatabaseDaoModule.
 * The database is taken from databaseProvider only when get() runs, so building the factory
 * touches no database, and every get() asks the provider and the module again.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.TorraNixTagSeriesDetailDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a TorraNixTagSeriesDetailDao, built by
 * DatabaseDaoModule.getTorraNixTagSeriesDetailDao from the MTDatabase the provider
 * yields.
 */
public final class ContentDaoFactory implements Factory<TorraNixTagSeriesDetailDao> {
    /**
     * Queried once per get(); whether the same MTDatabase comes back each time is up to the
     * provider.
     */
    private final Provider<MTDatabase> databaseProvider;
    private final DatabaseDaoModule module;

    public ContentDaoFactory(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ContentDaoFactory create(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        return new ContentDaoFactory(databaseModule, provider);
    }

    /**
     * A null DAO from the module causes a NullPointerException here rather than a null injection.
     */
    public static TorraNixTagSeriesDetailDao provideContentDao(DatabaseDaoModule databaseModule, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.getTorraNixTagSeriesDetailDao(database));
    }

    @Override
    public TorraNixTagSeriesDetailDao get() {
        return provideContentDao(this.module, this.databaseProvider.get());
    }
}
