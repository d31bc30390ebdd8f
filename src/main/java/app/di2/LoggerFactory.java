package app.di2;

import a50.d_2;
import a50.h_2;
import analytics2.DebugAnalyticsTracker;

/**
 * Has no create() and no shared instance. Construct it with the default constructor.
 */
public final class LoggerFactory implements d_2<DebugAnalyticsTracker> {

    public static DebugAnalyticsTracker provideLogger() {
        return h_2.e(AppModule.provideDebugAnalyticsTracker());
    }

    @Override
    public DebugAnalyticsTracker get() {
        return provideLogger();
    }
}
