/*
 * Holds the active tracker, which is a no-op until start builds an SdkTracker from the
 * configuration, and stop swaps it back. The started flag is set after the tracker is replaced.
 */
package app.analytics

import config.SdkConfiguration.Features.TrackerConfig
import components.RequestPolicy
import components.SettingsProvider
import components.TrackerStore
import tracking.ContentViewFactory
import com.datadog.android.v2.api.SdkCore
import lifecycle.NoOpLifecycle
import lifecycle.SdkTracker
import timing.TimeProvider
import java.util.concurrent.atomic.AtomicBoolean

class AnalyticsManager(
    private val sdkCore: SdkCore
) {
    /**
     * Starting with a no-op means callers can use tracker before start without a null check.
     */
    var tracker: ContentViewFactory = NoOpLifecycle()
        private set

    private val started = AtomicBoolean(false)

    /**
     * Each call builds a new TrackerStore and records TimeProvider.now() as the creation time.
     */
    private fun createTracker(configuration: TrackerConfig): ContentViewFactory {
        return SdkTracker(
            sdkCore,
            TrackerStore(),
            SettingsProvider(configuration.settings()),
            RequestPolicy(),
            TimeProvider.now()
        )
    }

    /**
     * Calling start again replaces the current tracker with a new one.
     */
    fun start(configuration: TrackerConfig) {
        tracker = createTracker(configuration)
        started.set(true)
    }

    fun stop() {
        tracker = NoOpLifecycle()
        started.set(false)
    }

    companion object
}
