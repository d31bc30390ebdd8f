/*
 * Resolves the LevelDao binding lazily. The constructor stores the DatabaseDaoModule and the
 * database provider, and each get() fetches an MTDatabase and asks the module for the DAO over it.
 * No DAO or database is kept between calls.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.LevelDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a LevelDao, built by DatabaseDaoModule.getLevelDao from the MTDatabase the provider
 * yields.
 */
public final class NotificationDaoFactory implements Factory<LevelDao> {
    private final Provider<MTDatabase> databaseProvider;
    private final DatabaseDaoModule module;

    public NotificationDaoFactory(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static NotificationDaoFactory create(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        return new NotificationDaoFactory(databaseModule, provider);
    }

    /**
     * Callable without a factory; a null DAO raises a NullPointerException instead of reaching the
     * injection site.
     */
    public static LevelDao provideNotificationDao(DatabaseDaoModule databaseModule, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.getLevelDao(database));
    }

    @Override
    public LevelDao get() {
        return provideNotificationDao(this.module, this.databaseProvider.get());
    }
}
