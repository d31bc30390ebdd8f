/*
 * Builds a UserActivityDao on demand: get() resolves an MTDatabase from the stored provider and
 * passes it, with the stored module, to provideDownloadDao.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.database.coaching.UserActivityDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a UserActivityDao through DatabaseDaoModule.provideUserActivityDao.
 */
public final class DownloadDaoFactory implements Factory<UserActivityDao> {
    private final DatabaseDaoModule module;
    private final Provider<MTDatabase> databaseProvider;

    public DownloadDaoFactory(DatabaseDaoModule module, Provider<MTDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DownloadDaoFactory create(DatabaseDaoModule module, Provider<MTDatabase> databaseProvider) {
        return new DownloadDaoFactory(module, databaseProvider);
    }

    /**
     * Throws a NullPointerException if provideUserActivityDao returns null. The module is called
     * once per invocation with the given database.
     */
    public static UserActivityDao provideDownloadDao(DatabaseDaoModule instance, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.provideUserActivityDao(database));
    }

    @Override
    public UserActivityDao get() {
        // No result is kept, so every get() repeats both the provider lookup and the module call.
        return provideDownloadDao(module, databaseProvider.get());
    }
}
