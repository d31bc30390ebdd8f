/*
 * Produces a VersionedDataDao on demand: get() resolves the database provider and hands the
 * MTDatabase, with the module, to provideReminderDao.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.VersionedDataDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a VersionedDataDao through DatabaseDaoModule.getVersionedDao.
 */
public final class ReminderDaoFactory implements Factory<VersionedDataDao> {
    private final DatabaseDaoModule module;

    /**
     * Read at get() time, not in the constructor. Nothing is cached, so each get() resolves it
     * again.
     */
    private final Provider<MTDatabase> databaseProvider;

    public ReminderDaoFactory(DatabaseDaoModule module,
                              Provider<MTDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ReminderDaoFactory create(DatabaseDaoModule module,
                                            Provider<MTDatabase> databaseProvider) {
        return new ReminderDaoFactory(module, databaseProvider);
    }

    public static VersionedDataDao provideReminderDao(DatabaseDaoModule instance, MTDatabase database) {
        // checkNotNullFromProvides turns a null from getVersionedDao into a NullPointerException
        // rather than returning it.
        return Preconditions.checkNotNullFromProvides(instance.getVersionedDao(database));
    }

    @Override
    public VersionedDataDao get() {
        return provideReminderDao(module, databaseProvider.get());
    }
}
