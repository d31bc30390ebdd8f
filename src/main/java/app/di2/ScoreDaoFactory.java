/*
 * Produces an UploadRequestDao on demand: get() resolves an MTDatabase and passes it with the
 * stored module to provideScoreDao, which calls provideUploadRequestDao.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.UploadRequestDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies an UploadRequestDao through DatabaseDaoModule.provideUploadRequestDao.
 */
public final class ScoreDaoFactory implements Factory<UploadRequestDao> {
    private final DatabaseDaoModule module;

    /**
     * Only read inside get(). The constructor just stores it, so no database is needed to build
     * the factory.
     */
    private final Provider<MTDatabase> databaseProvider;

    public ScoreDaoFactory(DatabaseDaoModule module, Provider<MTDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ScoreDaoFactory create(DatabaseDaoModule module,
                                         Provider<MTDatabase> databaseProvider) {
        return new ScoreDaoFactory(module, databaseProvider);
    }

    public static UploadRequestDao provideScoreDao(DatabaseDaoModule instance, MTDatabase database) {
        // A null from the module raises a NullPointerException here instead of being handed out.
        return Preconditions.checkNotNullFromProvides(instance.provideUploadRequestDao(database));
    }

    @Override
    public UploadRequestDao get() {
        return provideScoreDao(module, databaseProvider.get());
    }
}
