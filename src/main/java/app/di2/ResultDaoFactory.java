package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.WelbeTraDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a WelbeTraDao, built by DatabaseModule.provideWelbeTraDao from the
 * MTDatabase the provider yields.
 */
public final class ResultDaoFactory implements Factory<WelbeTraDao> {
    private final Provider<MTDatabase> databaseProvider;
    private final DatabaseModule module;

    public ResultDaoFactory(DatabaseModule databaseModule, Provider<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ResultDaoFactory create(DatabaseModule databaseModule, Provider<MTDatabase> provider) {
        return new ResultDaoFactory(databaseModule, provider);
    }

    public static WelbeTraDao provideResultDao(DatabaseModule databaseModule, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideWelbeTraDao(database));
    }

    @Override
    public WelbeTraDao get() {
        // Resolves the database each call and stores nothing, so repeat calls defer to provider
        // and module.
        return provideResultDao(this.module, this.databaseProvider.get());
    }
}
