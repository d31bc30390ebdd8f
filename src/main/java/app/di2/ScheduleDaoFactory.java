package app.di2;

import a50.d_2;
import a50.h_2;
import app.database.coaching.LearnerActivityDao;
import com.caltavik.android.database.MTDatabase;
import k80.a_2;

/**
 * Supplies a LearnerActivityDao from the coaching package, built by
 * DatabaseModule.provideLearnerActivityDao over the provided MTDatabase.
 */
public final class ScheduleDaoFactory implements d_2<LearnerActivityDao> {
    private final a_2<MTDatabase> databaseProvider;
    private final DatabaseModule module;

    public ScheduleDaoFactory(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ScheduleDaoFactory create(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        return new ScheduleDaoFactory(databaseModule, provider);
    }

    public static LearnerActivityDao provideScheduleDao(DatabaseModule databaseModule, MTDatabase database) {
        return h_2.e(databaseModule.provideLearnerActivityDao(database));
    }

    @Override
    public LearnerActivityDao get() {
        // The database is resolved each call and nothing is cached, so repeat calls defer to
        // provider and module.
        return provideScheduleDao(this.module, this.databaseProvider.get());
    }
}
