/*
 * Backs the EntityPendingActionDao binding. Building the factory only stores the module and
 * provider. get() is where the database is fetched and the DAO created, and both happen again on
 * every call because neither is kept.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.EntityPendingActionDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies an EntityPendingActionDao, built by DatabaseDaoModule.getEntityPendingActionDao from
 * the MTDatabase that databaseProvider yields.
 */
public final class ProgressDaoFactory implements Factory<EntityPendingActionDao> {
    private final Provider<MTDatabase> databaseProvider;
    private final DatabaseDaoModule module;

    public ProgressDaoFactory(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ProgressDaoFactory create(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        return new ProgressDaoFactory(databaseModule, provider);
    }

    /**
     * Takes already-resolved arguments, so it can be called without a factory; a null DAO from
     * DatabaseDaoModule raises a NullPointerException rather than being injected.
     */
    public static EntityPendingActionDao provideProgressDao(DatabaseDaoModule databaseModule, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.getEntityPendingActionDao(database));
    }

    @Override
    public EntityPendingActionDao get() {
        return provideProgressDao(this.module, this.databaseProvider.get());
    }
}
