package app.sync;

import dagger.internal.Factory;

import app.di.providers.EntityRepository3;

import javax.inject.Provider;

/**
 * Builds a new ReadinessSyncHandler per get() from an EntityRepository3; SessionViewModelFactory
 * takes this handler type as a SyncManager input.
 */
public final class ZoneViewModelFactory implements Factory<ReadinessSyncHandler> {
    private final Provider<EntityRepository3> repositoryProvider;

    public ZoneViewModelFactory(Provider<EntityRepository3> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ZoneViewModelFactory create(Provider<EntityRepository3> repositoryProvider) {
        return new ZoneViewModelFactory(repositoryProvider);
    }

    public static ReadinessSyncHandler newInstance(EntityRepository3 entityRepository3) {
        return new ReadinessSyncHandler(entityRepository3);
    }

    @Override
    public ReadinessSyncHandler get() {
        return newInstance(this.repositoryProvider.get());
    }
}
