/*
 * Produces an EntityLearnerDao on demand: get() takes an MTDatabase from the provider and passes
 * it with the module to provideQuizDao, which calls getEntityLearnerDao and null-checks the
 * result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.EntityLearnerDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies an EntityLearnerDao from DatabaseDaoModule.getEntityLearnerDao.
 */
public final class QuizDaoFactory implements Factory<EntityLearnerDao> {
    private final DatabaseDaoModule module;

    /**
     * Looked up on each get(), never in the constructor, so the database need not be available
     * when the factory is built.
     */
    private final Provider<MTDatabase> databaseProvider;

    public QuizDaoFactory(DatabaseDaoModule module,
                          Provider<MTDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static QuizDaoFactory create(DatabaseDaoModule module,
                                        Provider<MTDatabase> databaseProvider) {
        return new QuizDaoFactory(module, databaseProvider);
    }

    public static EntityLearnerDao provideQuizDao(DatabaseDaoModule instance, MTDatabase database) {
        // A null DAO from the module causes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.getEntityLearnerDao(database));
    }

    @Override
    public EntityLearnerDao get() {
        return provideQuizDao(module, databaseProvider.get());
    }
}
