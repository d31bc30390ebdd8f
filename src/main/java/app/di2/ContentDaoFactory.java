package app.di2;

import a50.d_2;
import a50.h_2;
import app.entity2.TorraNixTagSeriesDetailDao;
import com.caltavik.android.database.MTDatabase;
import k80.a_2;

/**
 * Supplies a TorraNixTagSeriesDetailDao, built by
 * DatabaseModule.provideTorraNixTagSeriesDetailDao from the MTDatabase the provider
 * yields.
 */
public final class ContentDaoFactory implements d_2<TorraNixTagSeriesDetailDao> {
    private final a_2<MTDatabase> databaseProvider;
    private final DatabaseModule module;

    public ContentDaoFactory(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ContentDaoFactory create(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        return new ContentDaoFactory(databaseModule, provider);
    }

    public static TorraNixTagSeriesDetailDao provideContentDao(DatabaseModule databaseModule, MTDatabase database) {
        return h_2.e(databaseModule.provideTorraNixTagSeriesDetailDao(database));
    }

    @Override
    public TorraNixTagSeriesDetailDao get() {
        // The database is resolved each call and nothing is stored, so sharing of the DAO depends
        // on provider and module.
        return provideContentDao(this.module, this.databaseProvider.get());
    }
}
