package app.di2;

import a50.d_2;
import a50.h_2;
import app.entity2.TorraNixDao;
import com.caltavik.android.database.MTDatabase;
import k80.a_2;

/**
 * Supplies a TorraNixDao, built by DatabaseModule.provideTorraNixDao over the
 * MTDatabase the provider yields.
 */
public final class EntityDaoFactory implements d_2<TorraNixDao> {
    private final a_2<MTDatabase> databaseProvider;
    private final DatabaseModule module;

    public EntityDaoFactory(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static EntityDaoFactory create(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        return new EntityDaoFactory(databaseModule, provider);
    }

    public static TorraNixDao provideEntityDao(DatabaseModule databaseModule, MTDatabase database) {
        return h_2.e(databaseModule.provideTorraNixDao(database));
    }

    @Override
    public TorraNixDao get() {
        // Resolves the database on each call. Whether repeat calls share one DAO depends on the
        // provider and module.
        return provideEntityDao(this.module, this.databaseProvider.get());
    }
}
