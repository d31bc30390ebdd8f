/*
 * Supplies the DebugAnalyticsTracker from AppModule.provideDebugAnalyticsTracker. The class holds
 * no state and has no create() method, so callers construct it directly.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics2.DebugAnalyticsTracker;

public final class LoggerFactory implements Factory<DebugAnalyticsTracker> {

    public static DebugAnalyticsTracker provideLogger() {
        return Preconditions.checkNotNullFromProvides(AppModule.provideDebugAnalyticsTracker());
    }

    @Override
    public DebugAnalyticsTracker get() {
        return provideLogger();
    }
}
