/*
 * Resolves the LearnerActivityDao lazily. The constructor only stores the DatabaseDaoModule and
 * the database provider. get() fetches an MTDatabase, passes it to the module and returns the DAO,
 * repeating both steps on every call with no result kept.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.database.coaching.LearnerActivityDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a LearnerActivityDao from the coaching package, built by
 * DatabaseDaoModule.getLearnerActivityDao over the provided MTDatabase.
 */
public final class ScheduleDaoFactory implements Factory<LearnerActivityDao> {
    /**
     * Left untouched until get() runs, so constructing the factory does no database work.
     */
    private final Provider<MTDatabase> databaseProvider;
    private final DatabaseDaoModule module;

    public ScheduleDaoFactory(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ScheduleDaoFactory create(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        return new ScheduleDaoFactory(databaseModule, provider);
    }

    /**
     * A null DAO becomes a NullPointerException.
     */
    public static LearnerActivityDao provideScheduleDao(DatabaseDaoModule databaseModule, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.getLearnerActivityDao(database));
    }

    @Override
    public LearnerActivityDao get() {
        return provideScheduleDao(this.module, this.databaseProvider.get());
    }
}
