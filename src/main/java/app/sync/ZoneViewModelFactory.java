/*
 * Dagger factory whose get() asks its single provider for an EntityRepository and passes it to
 * newInstance, which calls the ReadinessSyncHandler constructor. newInstance can also be called
 * directly by code that already holds a repository.
 */
package app.sync;

import dagger.internal.Factory;

import app.di.providers.EntityRepository;

import javax.inject.Provider;

/**
 * Builds a new ReadinessSyncHandler per get() from an EntityRepository; SessionViewModelFactory
 * takes this handler type as a SyncManager input.
 */
public final class ZoneViewModelFactory implements Factory<ReadinessSyncHandler> {
    private final Provider<EntityRepository> repositoryProvider;

    public ZoneViewModelFactory(Provider<EntityRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ZoneViewModelFactory create(Provider<EntityRepository> repositoryProvider) {
        return new ZoneViewModelFactory(repositoryProvider);
    }

    public static ReadinessSyncHandler newInstance(EntityRepository entityRepository) {
        return new ReadinessSyncHandler(entityRepository);
    }

    @Override
    public ReadinessSyncHandler get() {
        // Nothing is cached here: every call asks the provider again and constructs a new handler.
        return newInstance(this.repositoryProvider.get());
    }
}
