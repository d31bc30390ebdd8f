/*
 * Produces an EntityParentDao on demand: get() resolves the database provider and gives the
 * result, with the module, to provideSettingsDao, which calls getEntityParentDao.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.EntityParentDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies an EntityParentDao through DatabaseDaoModule.getEntityParentDao.
 */
public final class SettingsDaoFactory implements Factory<EntityParentDao> {
    private final DatabaseDaoModule module;

    /**
     * Stored unresolved. Each get() asks it for the database again, since this factory keeps no
     * result.
     */
    private final Provider<MTDatabase> databaseProvider;

    public SettingsDaoFactory(DatabaseDaoModule module,
                              Provider<MTDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static SettingsDaoFactory create(DatabaseDaoModule module,
                                            Provider<MTDatabase> databaseProvider) {
        return new SettingsDaoFactory(module, databaseProvider);
    }

    public static EntityParentDao provideSettingsDao(DatabaseDaoModule instance, MTDatabase database) {
        // Throws a NullPointerException when getEntityParentDao returns null, so callers of get()
        // never receive null.
        return Preconditions.checkNotNullFromProvides(instance.getEntityParentDao(database));
    }

    @Override
    public EntityParentDao get() {
        return provideSettingsDao(module, databaseProvider.get());
    }
}
