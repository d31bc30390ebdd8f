/*
 * Builds an EntityVersionedDataDao on demand: get() resolves the database provider, then
 * provideCourseDao asks the module for the DAO and rejects a null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.EntityVersionedDataDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies an EntityVersionedDataDao through DatabaseDaoModule.getEntityVersionedDataDao.
 */
public final class EntityVersionedDataDaoFactory implements Factory<EntityVersionedDataDao> {
    private final DatabaseDaoModule module;

    /**
     * Not resolved in the constructor, so creating the factory does not require an MTDatabase to
     * exist yet.
     */
    private final Provider<MTDatabase> databaseProvider;

    public EntityVersionedDataDaoFactory(DatabaseDaoModule module,
                             Provider<MTDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static EntityVersionedDataDaoFactory create(DatabaseDaoModule module,
                                           Provider<MTDatabase> databaseProvider) {
        return new EntityVersionedDataDaoFactory(module, databaseProvider);
    }

    /**
     * Returns whatever getEntityVersionedDataDao gives for the database. A null return raises a
     * NullPointerException instead of being handed out.
     */
    public static EntityVersionedDataDao provideCourseDao(DatabaseDaoModule instance, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.getEntityVersionedDataDao(database));
    }

    @Override
    public EntityVersionedDataDao get() {
        return provideCourseDao(module, databaseProvider.get());
    }
}
