package app.di2;

import a50.d_2;
import a50.h_2;
import app.entity2.GamificationDao;
import com.caltavik.android.database.MTDatabase;
import k80.a_2;

/**
 * Supplies a GamificationDao, built by DatabaseModule.provideGamificationDao from the MTDatabase
 * the provider yields.
 */
public final class ReportDaoFactory implements d_2<GamificationDao> {
    private final a_2<MTDatabase> databaseProvider;
    private final DatabaseModule module;

    public ReportDaoFactory(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ReportDaoFactory create(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        return new ReportDaoFactory(databaseModule, provider);
    }

    public static GamificationDao provideReportDao(DatabaseModule databaseModule, MTDatabase database) {
        return h_2.e(databaseModule.provideGamificationDao(database));
    }

    @Override
    public GamificationDao get() {
        // Resolves the database each call and stores nothing, so DAO sharing rests on provider and
        // module.
        return provideReportDao(this.module, this.databaseProvider.get());
    }
}
