/*
 * Resolves the GamificationDao on demand. The constructor keeps the module and the database
 * provider without using them. get() draws an MTDatabase and asks DatabaseDaoModule for the DAO
 * over it, and both steps repeat on every get() since nothing is cached.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.GamificationDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a GamificationDao, built by DatabaseDaoModule.getGamificationDao from the MTDatabase
 * the provider yields.
 */
public final class ReportDaoFactory implements Factory<GamificationDao> {
    private final Provider<MTDatabase> databaseProvider;
    private final DatabaseDaoModule module;

    public ReportDaoFactory(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ReportDaoFactory create(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        return new ReportDaoFactory(databaseModule, provider);
    }

    /**
     * Callable without an instance; a null DAO causes a NullPointerException instead of a null
     * injection.
     */
    public static GamificationDao provideReportDao(DatabaseDaoModule databaseModule, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.getGamificationDao(database));
    }

    @Override
    public GamificationDao get() {
        return provideReportDao(this.module, this.databaseProvider.get());
    }
}
