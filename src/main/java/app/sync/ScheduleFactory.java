/*
 * Dagger factory that wraps the SyncExecutorFactory from its provider in a new SyncExecutor on
 * each get(); CourseSyncFactory is a factory for that SyncExecutorFactory input.
 */
package app.sync;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleFactory implements Factory<SyncExecutor> {
    private final Provider<SyncExecutorFactory> sourceProvider;

    public ScheduleFactory(Provider<SyncExecutorFactory> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static ScheduleFactory create(Provider<SyncExecutorFactory> sourceProvider) {
        return new ScheduleFactory(sourceProvider);
    }

    public static SyncExecutor newInstance(SyncExecutorFactory syncExecutorFactory) {
        return new SyncExecutor(syncExecutorFactory);
    }

    @Override
    public SyncExecutor get() {
        // There is one provider lookup for each executor built.
        return newInstance(this.sourceProvider.get());
    }
}
