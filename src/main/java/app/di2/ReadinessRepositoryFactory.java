package app.di2;

import a50.d_2;
import a50.h_2;
import app.util2.EventBus;

/**
 * Stateless, so create() returns one shared instance. The JVM creates it lazily when
 * InstanceHolder is first initialized.
 */
public final class ReadinessRepositoryFactory implements d_2<EventBus> {

    private static final class InstanceHolder {
        private static final ReadinessRepositoryFactory instance = new ReadinessRepositoryFactory();
    }

    public static ReadinessRepositoryFactory create() {
        return InstanceHolder.instance;
    }

    public static EventBus provideReadinessRepository() {
        return h_2.e(AppModule.provideEventBus());
    }

    @Override
    public EventBus get() {
        return provideReadinessRepository();
    }
}
