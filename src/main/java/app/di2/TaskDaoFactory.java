/*
 * Produces a DownloadDao on demand: get() resolves an MTDatabase and passes it with the stored
 * module to provideTaskDao, which calls getDownloadDao and null-checks the result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.download.db.DownloadDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a DownloadDao built by DatabaseDaoModule.getDownloadDao from the database provider.
 */
public final class TaskDaoFactory implements Factory<DownloadDao> {
    private final DatabaseDaoModule module;
    /**
     * Read at get() time only. No result is cached, so every get() resolves it and calls the
     * module again.
     */
    private final Provider<MTDatabase> databaseProvider;

    public TaskDaoFactory(DatabaseDaoModule module, Provider<MTDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static TaskDaoFactory create(DatabaseDaoModule module, Provider<MTDatabase> databaseProvider) {
        return new TaskDaoFactory(module, databaseProvider);
    }

    public static DownloadDao provideTaskDao(DatabaseDaoModule instance, MTDatabase database) {
        // A null DAO from the module raises a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.getDownloadDao(database));
    }

    @Override
    public DownloadDao get() {
        return provideTaskDao(module, databaseProvider.get());
    }
}
