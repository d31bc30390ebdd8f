package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.EntityVersionedDataDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies an EntityVersionedDataDao through DatabaseModule.provideEntityVersionedDataDao.
 */
public final class CourseDaoFactory2 implements Factory<EntityVersionedDataDao> {
    private final DatabaseModule module;

    private final Provider<MTDatabase> databaseProvider;

    public CourseDaoFactory2(DatabaseModule module,
                             Provider<MTDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static CourseDaoFactory2 create(DatabaseModule module,
                                           Provider<MTDatabase> databaseProvider) {
        return new CourseDaoFactory2(module, databaseProvider);
    }

    /**
     * Static entry point usable without a factory instance. A null dao from the module throws
     * NullPointerException.
     */
    public static EntityVersionedDataDao provideCourseDao(DatabaseModule instance, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.provideEntityVersionedDataDao(database));
    }

    /**
     * The database is looked up on every call, so constructing this factory never reaches
     * MTDatabase.
     */
    @Override
    public EntityVersionedDataDao get() {
        return provideCourseDao(module, databaseProvider.get());
    }
}
