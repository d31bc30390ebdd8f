package app.di2;

import a50.d_2;
import a50.h_2;
import app.entity2.EntityPendingActionDao;
import com.caltavik.android.database.MTDatabase;
import k80.a_2;

/**
 * Supplies an EntityPendingActionDao, built by DatabaseModule.provideEntityPendingActionDao from
 * the MTDatabase that databaseProvider yields.
 */
public final class ProgressDaoFactory implements d_2<EntityPendingActionDao> {
    private final a_2<MTDatabase> databaseProvider;
    private final DatabaseModule module;

    public ProgressDaoFactory(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ProgressDaoFactory create(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        return new ProgressDaoFactory(databaseModule, provider);
    }

    public static EntityPendingActionDao provideProgressDao(DatabaseModule databaseModule, MTDatabase database) {
        return h_2.e(databaseModule.provideEntityPendingActionDao(database));
    }

    @Override
    public EntityPendingActionDao get() {
        // The database is resolved on every call and nothing is stored, so repeat calls return
        // whatever provider and module hand back.
        return provideProgressDao(this.module, this.databaseProvider.get());
    }
}
