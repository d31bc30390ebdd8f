/*
 * Resolves the LearnerAccountDao per request. The constructor stores the DatabaseDaoModule and the
 * database provider without using them. get() fetches an MTDatabase and asks the module for the
 * DAO over it, and repeats both steps each time since nothing is cached.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.LearnerAccountDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a LearnerAccountDao, built by DatabaseDaoModule.getLearnerAccountDao from the
 * MTDatabase the provider yields.
 */
public final class UserDaoFactory implements Factory<LearnerAccountDao> {
    private final Provider<MTDatabase> databaseProvider;
    private final DatabaseDaoModule module;

    public UserDaoFactory(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static UserDaoFactory create(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        return new UserDaoFactory(databaseModule, provider);
    }

    /**
     * Static form for already-resolved arguments; a null DAO causes a NullPointerException.
     */
    public static LearnerAccountDao provideUserDao(DatabaseDaoModule databaseModule, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.getLearnerAccountDao(database));
    }

    @Override
    public LearnerAccountDao get() {
        return provideUserDao(this.module, this.databaseProvider.get());
    }
}
