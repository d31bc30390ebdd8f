package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.EntityPendingActionDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies an EntityPendingActionDao, built by DatabaseModule.provideEntityPendingActionDao from
 * the MTDatabase that databaseProvider yields.
 */
public final class ProgressDaoFactory implements Factory<EntityPendingActionDao> {
    private final Provider<MTDatabase> databaseProvider;
    private final DatabaseModule module;

    public ProgressDaoFactory(DatabaseModule databaseModule, Provider<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ProgressDaoFactory create(DatabaseModule databaseModule, Provider<MTDatabase> provider) {
        return new ProgressDaoFactory(databaseModule, provider);
    }

    public static EntityPendingActionDao provideProgressDao(DatabaseModule databaseModule, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideEntityPendingActionDao(database));
    }

    @Override
    public EntityPendingActionDao get() {
        // The database is resolved on every call and nothing is stored, so repeat calls return
        // whatever provider and module hand back.
        return provideProgressDao(this.module, this.databaseProvider.get());
    }
}
