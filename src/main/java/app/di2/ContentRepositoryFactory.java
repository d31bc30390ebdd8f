/*
 * Wraps one DatabaseDaoModule call in a Dagger Factory: get() resolves the database and hands it
 * to the static provideContentRepository, which returns the module's DAO after a null check.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.TagResourceRelationshipDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a TagResourceRelationshipDao built by DatabaseDaoModule.provideTagResourceRelationshipDao.
 * The MTDatabase is taken from its provider only when get() runs, not when the factory is built.
 */
public final class ContentRepositoryFactory implements Factory<TagResourceRelationshipDao> {
    private final DatabaseDaoModule module;

    /**
     * Consulted on each get(). Nothing is cached here, so repeated calls ask the provider and the
     * module again.
     */
    private final Provider<MTDatabase> databaseProvider;

    public ContentRepositoryFactory(DatabaseDaoModule module,
                                    Provider<MTDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ContentRepositoryFactory create(DatabaseDaoModule module,
                                                  Provider<MTDatabase> databaseProvider) {
        return new ContentRepositoryFactory(module, databaseProvider);
    }

    /**
     * Static entry that callers already holding an MTDatabase can use directly. A null return from
     * the module becomes a NullPointerException here instead of reaching the injection site.
     */
    public static TagResourceRelationshipDao provideContentRepository(DatabaseDaoModule instance,
                                                                      MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.provideTagResourceRelationshipDao(database));
    }

    @Override
    public TagResourceRelationshipDao get() {
        return provideContentRepository(module, databaseProvider.get());
    }
}
