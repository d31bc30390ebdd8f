package app.di2;

import a50.d_2;
import a50.h_2;
import app.di.dashboard.StickyDialog;

/**
 * Stateless, so create() shares one instance. The JVM builds it lazily on first access to
 * InstanceHolder.
 */
public final class AnalyticsTrackerFactory implements d_2<StickyDialog> {

    private static final class InstanceHolder {
        private static final AnalyticsTrackerFactory instance = new AnalyticsTrackerFactory();
    }

    public static AnalyticsTrackerFactory create() {
        return InstanceHolder.instance;
    }

    public static StickyDialog provideAnalyticsTracker() {
        // Goes through AppModule.Companion and asks again on every call.
        return h_2.e(AppModule.Companion.provideStickyDialog());
    }

    @Override
    public StickyDialog get() {
        return provideAnalyticsTracker();
    }
}
