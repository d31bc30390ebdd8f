package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.EntityParentDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies an EntityParentDao through DatabaseModule.provideEntityParentDao.
 */
public final class SettingsDaoFactory implements Factory<EntityParentDao> {
    private final DatabaseModule module;

    private final Provider<MTDatabase> databaseProvider;

    public SettingsDaoFactory(DatabaseModule module,
                              Provider<MTDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static SettingsDaoFactory create(DatabaseModule module,
                                            Provider<MTDatabase> databaseProvider) {
        return new SettingsDaoFactory(module, databaseProvider);
    }

    /**
     * Static, so callers with a module and database need no factory instance. A null dao throws
     * NullPointerException.
     */
    public static EntityParentDao provideSettingsDao(DatabaseModule instance, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.provideEntityParentDao(database));
    }

    /**
     * Each call fetches the database again and repeats the module call; nothing is cached.
     */
    @Override
    public EntityParentDao get() {
        return provideSettingsDao(module, databaseProvider.get());
    }
}
