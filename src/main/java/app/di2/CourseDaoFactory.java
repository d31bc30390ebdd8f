/*
 * Backs the LearnerProfileDao binding and reads the database lazily. The constructor only keeps
 * the module and provider, so building the factory never touches storage. get() fetches an
 * MTDatabase, then asks DatabaseDaoModule for the DAO, and each get() repeats both steps.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.LearnerProfileDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a LearnerProfileDao, built by DatabaseDaoModule.getLearnerProfileDao over the
 * MTDatabase the provider yields.
 */
public final class CourseDaoFactory implements Factory<LearnerProfileDao> {
    private final Provider<MTDatabase> databaseProvider;
    private final DatabaseDaoModule module;

    public CourseDaoFactory(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static CourseDaoFactory create(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        return new CourseDaoFactory(databaseModule, provider);
    }

    /**
     * Usable without an instance; a null DAO becomes a NullPointerException instead of a null
     * injection.
     */
    public static LearnerProfileDao provideCourseDao(DatabaseDaoModule databaseModule, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.getLearnerProfileDao(database));
    }

    @Override
    public LearnerProfileDao get() {
        return provideCourseDao(this.module, this.databaseProvider.get());
    }
}
