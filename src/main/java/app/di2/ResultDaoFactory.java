/*
 * Backs the WelbeTraDao binding. The database is requested only when get() runs, never at
 * construction, and every get() asks the provider and DatabaseDaoModule afresh, keeping no DAO.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.WelbeTraDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a WelbeTraDao, built by DatabaseDaoModule.getWelbeTraDao from the
 * MTDatabase the provider yields.
 */
public final class ResultDaoFactory implements Factory<WelbeTraDao> {
    /**
     * Whether repeated get() calls see one MTDatabase is up to this provider.
     */
    private final Provider<MTDatabase> databaseProvider;
    private final DatabaseDaoModule module;

    public ResultDaoFactory(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ResultDaoFactory create(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        return new ResultDaoFactory(databaseModule, provider);
    }

    /**
     * A null DAO raises a NullPointerException.
     */
    public static WelbeTraDao provideResultDao(DatabaseDaoModule databaseModule, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.getWelbeTraDao(database));
    }

    @Override
    public WelbeTraDao get() {
        return provideResultDao(this.module, this.databaseProvider.get());
    }
}
