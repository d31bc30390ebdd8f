package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.TorraNixDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a TorraNixDao, built by DatabaseModule.provideTorraNixDao over the
 * MTDatabase the provider yields.
 */
public final class EntityDaoFactory implements Factory<TorraNixDao> {
    private final Provider<MTDatabase> databaseProvider;
    private final DatabaseModule module;

    public EntityDaoFactory(DatabaseModule databaseModule, Provider<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static EntityDaoFactory create(DatabaseModule databaseModule, Provider<MTDatabase> provider) {
        return new EntityDaoFactory(databaseModule, provider);
    }

    public static TorraNixDao provideEntityDao(DatabaseModule databaseModule, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideTorraNixDao(database));
    }

    @Override
    public TorraNixDao get() {
        // Resolves the database on each call. Whether repeat calls share one DAO depends on the
        // provider and module.
        return provideEntityDao(this.module, this.databaseProvider.get());
    }
}
