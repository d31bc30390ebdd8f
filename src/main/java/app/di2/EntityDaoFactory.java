/*
 * Resolves the TorraNixDao on demand. The constructor stores the DatabaseDaoModule and the
 * database provider without using them. Each get() first draws an MTDatabase, then has the module
 * return the DAO for it, and no DAO is cached between calls.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.TorraNixDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a TorraNixDao, built by DatabaseDaoModule.getTorraNixDao over the
 * MTDatabase the provider yields.
 */
public final class EntityDaoFactory implements Factory<TorraNixDao> {
    private final Provider<MTDatabase> databaseProvider;
    private final DatabaseDaoModule module;

    public EntityDaoFactory(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static EntityDaoFactory create(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        return new EntityDaoFactory(databaseModule, provider);
    }

    /**
     * Static variant taking ready arguments; a null DAO from the module raises a
     * NullPointerException.
     */
    public static TorraNixDao provideEntityDao(DatabaseDaoModule databaseModule, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.getTorraNixDao(database));
    }

    @Override
    public TorraNixDao get() {
        return provideEntityDao(this.module, this.databaseProvider.get());
    }
}
