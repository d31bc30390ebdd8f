package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.LevelDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a LevelDao, built by DatabaseModule.provideLevelDao from the MTDatabase the provider
 * yields.
 */
public final class NotificationDaoFactory implements Factory<LevelDao> {
    private final Provider<MTDatabase> databaseProvider;
    private final DatabaseModule module;

    public NotificationDaoFactory(DatabaseModule databaseModule, Provider<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static NotificationDaoFactory create(DatabaseModule databaseModule, Provider<MTDatabase> provider) {
        return new NotificationDaoFactory(databaseModule, provider);
    }

    public static LevelDao provideNotificationDao(DatabaseModule databaseModule, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideLevelDao(database));
    }

    @Override
    public LevelDao get() {
        // Resolves the database each call and caches nothing, so sharing rests on provider and
        // module.
        return provideNotificationDao(this.module, this.databaseProvider.get());
    }
}
