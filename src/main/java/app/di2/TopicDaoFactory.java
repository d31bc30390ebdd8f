/*
 * Produces a TopicDao on demand: get() resolves the database provider and hands the MTDatabase,
 * with the module, to provideUserDao.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.TopicDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a TopicDao through DatabaseDaoModule.provideTopicDao.
 */
public final class TopicDaoFactory implements Factory<TopicDao> {
    private final DatabaseDaoModule module;

    /**
     * Stored unresolved and read on each get(), so the factory can be built before any database
     * exists.
     */
    private final Provider<MTDatabase> databaseProvider;

    public TopicDaoFactory(DatabaseDaoModule module,
                           Provider<MTDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static TopicDaoFactory create(DatabaseDaoModule module,
                                         Provider<MTDatabase> databaseProvider) {
        return new TopicDaoFactory(module, databaseProvider);
    }

    /**
     * Returns the module's provideTopicDao result for the database. A null result raises a
     * NullPointerException.
     */
    public static TopicDao provideUserDao(DatabaseDaoModule instance, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.provideTopicDao(database));
    }

    @Override
    public TopicDao get() {
        return provideUserDao(module, databaseProvider.get());
    }
}
