package app.di2;

import a50.d_2;
import a50.h_2;
import app.entity2.LearnerAccountDao;
import com.caltavik.android.database.MTDatabase;
import k80.a_2;

/**
 * Supplies a LearnerAccountDao, built by DatabaseModule.provideLearnerAccountDao from the
 * MTDatabase the provider yields.
 */
public final class UserDaoFactory implements d_2<LearnerAccountDao> {
    private final a_2<MTDatabase> databaseProvider;
    private final DatabaseModule module;

    public UserDaoFactory(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static UserDaoFactory create(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        return new UserDaoFactory(databaseModule, provider);
    }

    public static LearnerAccountDao provideUserDao(DatabaseModule databaseModule, MTDatabase database) {
        return h_2.e(databaseModule.provideLearnerAccountDao(database));
    }

    @Override
    public LearnerAccountDao get() {
        // Resolves the database each call and keeps nothing, so sharing depends on provider and
        // module.
        return provideUserDao(this.module, this.databaseProvider.get());
    }
}
