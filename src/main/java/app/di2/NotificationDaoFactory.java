package app.di2;

import a50.d_2;
import a50.h_2;
import app.entity2.LevelDao;
import com.caltavik.android.database.MTDatabase;
import k80.a_2;

/**
 * Supplies a LevelDao, built by DatabaseModule.provideLevelDao from the MTDatabase the provider
 * yields.
 */
public final class NotificationDaoFactory implements d_2<LevelDao> {
    private final a_2<MTDatabase> databaseProvider;
    private final DatabaseModule module;

    public NotificationDaoFactory(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static NotificationDaoFactory create(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        return new NotificationDaoFactory(databaseModule, provider);
    }

    public static LevelDao provideNotificationDao(DatabaseModule databaseModule, MTDatabase database) {
        return h_2.e(databaseModule.provideLevelDao(database));
    }

    @Override
    public LevelDao get() {
        // Resolves the database each call and caches nothing, so sharing rests on provider and
        // module.
        return provideNotificationDao(this.module, this.databaseProvider.get());
    }
}
