/*
 * Produces a TopicWelbeTraDao on demand: get() resolves an MTDatabase from the provider and passes
 * it, with the module, to provideProgressDao.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.TopicWelbeTraDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a TopicWelbeTraDao through DatabaseDaoModule.provideTopicContentDao.
 */
public final class TopicWelbeTraDaoFactory implements Factory<TopicWelbeTraDao> {
    private final DatabaseDaoModule module;

    /**
     * Not touched in the constructor. Each get() resolves it again, as the factory keeps no
     * result.
     */
    private final Provider<MTDatabase> databaseProvider;

    public TopicWelbeTraDaoFactory(DatabaseDaoModule module,
                               Provider<MTDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static TopicWelbeTraDaoFactory create(DatabaseDaoModule module,
                                             Provider<MTDatabase> databaseProvider) {
        return new TopicWelbeTraDaoFactory(module, databaseProvider);
    }

    /**
     * Returns whatever provideTopicContentDao gives for the database. checkNotNullFromProvides
     * throws a NullPointerException instead of returning null.
     */
    public static TopicWelbeTraDao provideProgressDao(DatabaseDaoModule instance,
                                                            MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.provideTopicContentDao(database));
    }

    @Override
    public TopicWelbeTraDao get() {
        return provideProgressDao(module, databaseProvider.get());
    }
}
