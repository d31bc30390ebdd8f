package app.di2;

import a50.d_2;
import a50.h_2;
import app.entity2.WelbeTraDao;
import com.caltavik.android.database.MTDatabase;
import k80.a_2;

/**
 * Supplies a WelbeTraDao, built by DatabaseModule.provideWelbeTraDao from the
 * MTDatabase the provider yields.
 */
public final class ResultDaoFactory implements d_2<WelbeTraDao> {
    private final a_2<MTDatabase> databaseProvider;
    private final DatabaseModule module;

    public ResultDaoFactory(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ResultDaoFactory create(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        return new ResultDaoFactory(databaseModule, provider);
    }

    public static WelbeTraDao provideResultDao(DatabaseModule databaseModule, MTDatabase database) {
        return h_2.e(databaseModule.provideWelbeTraDao(database));
    }

    @Override
    public WelbeTraDao get() {
        // Resolves the database each call and stores nothing, so repeat calls defer to provider
        // and module.
        return provideResultDao(this.module, this.databaseProvider.get());
    }
}
