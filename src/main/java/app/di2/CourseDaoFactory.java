package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.LearnerProfileDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a LearnerProfileDao, built by DatabaseModule.provideLearnerProfileDao over the
 * MTDatabase the provider yields.
 */
public final class CourseDaoFactory implements Factory<LearnerProfileDao> {
    private final Provider<MTDatabase> databaseProvider;
    private final DatabaseModule module;

    public CourseDaoFactory(DatabaseModule databaseModule, Provider<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static CourseDaoFactory create(DatabaseModule databaseModule, Provider<MTDatabase> provider) {
        return new CourseDaoFactory(databaseModule, provider);
    }

    public static LearnerProfileDao provideCourseDao(DatabaseModule databaseModule, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideLearnerProfileDao(database));
    }

    @Override
    public LearnerProfileDao get() {
        // The database is resolved on every call. This class caches no DAO, so sharing rests
        // elsewhere.
        return provideCourseDao(this.module, this.databaseProvider.get());
    }
}
