package app.di2;

import a50.d_2;
import a50.h_2;
import app.entity2.LearnerProfileDao;
import com.caltavik.android.database.MTDatabase;
import k80.a_2;

/**
 * Supplies a LearnerProfileDao, built by DatabaseModule.provideLearnerProfileDao over the
 * MTDatabase the provider yields.
 */
public final class CourseDaoFactory implements d_2<LearnerProfileDao> {
    private final a_2<MTDatabase> databaseProvider;
    private final DatabaseModule module;

    public CourseDaoFactory(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static CourseDaoFactory create(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        return new CourseDaoFactory(databaseModule, provider);
    }

    public static LearnerProfileDao provideCourseDao(DatabaseModule databaseModule, MTDatabase database) {
        return h_2.e(databaseModule.provideLearnerProfileDao(database));
    }

    @Override
    public LearnerProfileDao get() {
        // The database is resolved on every call. This class caches no DAO, so sharing rests
        // elsewhere.
        return provideCourseDao(this.module, this.databaseProvider.get());
    }
}
