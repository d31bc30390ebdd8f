/*
 * Supplies the StickyDialog that AppModule's Companion builds, through one shared factory
 * instance. get() delegates to the static provideAnalyticsTracker, which raises a
 * NullPointerException if the module returns null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.di.dashboard.StickyDialog;

public final class AnalyticsTrackerFactory implements Factory<StickyDialog> {

    private static final class InstanceHolder {
        private static final AnalyticsTrackerFactory instance = new AnalyticsTrackerFactory();
    }

    public static AnalyticsTrackerFactory create() {
        return InstanceHolder.instance;
    }

    public static StickyDialog provideAnalyticsTracker() {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideStickyDialog());
    }

    @Override
    public StickyDialog get() {
        return provideAnalyticsTracker();
    }
}
