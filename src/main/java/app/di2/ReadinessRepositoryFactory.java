/*
 * Provides the EventBus returned by AppModule.provideEventBus; a null result is rejected with a
 * NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.util2.EventBus;

public final class ReadinessRepositoryFactory implements Factory<EventBus> {

    /**
     * Created on the first create() call, so every caller receives the same factory, which holds
     * no state.
     */
    private static final class InstanceHolder {
        private static final ReadinessRepositoryFactory instance = new ReadinessRepositoryFactory();
    }

    public static ReadinessRepositoryFactory create() {
        return InstanceHolder.instance;
    }

    public static EventBus provideReadinessRepository() {
        return Preconditions.checkNotNullFromProvides(AppModule.provideEventBus());
    }

    @Override
    public EventBus get() {
        return provideReadinessRepository();
    }
}
