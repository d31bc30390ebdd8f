// Stand-in for the Snowplow Android tracker's entry point (com.snowplowanalytics.snowplow.Snowplow): keeps one tracker per namespace in memory.
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.configuration.BufferOptionBuilder
import com.snowplowanalytics.snowplow.configuration.Emitter
import com.snowplowanalytics.snowplow.configuration.SessionConfig
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.globalcontexts.PlayerEvents
import com.snowplowanalytics.snowplow.tracker.Tracker

object Snowplow {
    private val trackers = HashMap<String, Tracker>()

    /**
     * Here session and bufferOption are ignored and nothing is sent, while the Snowplow tracker
     * applies session timeouts and batches events to the collector.
     */
    fun createTracker(
        androidContext: Context,
        namespace: String,
        emitter: Emitter,
        trackerConfig: TrackerConfiguration,
        session: SessionConfig,
        globalContexts: PlayerEvents?,
        bufferOption: BufferOptionBuilder,
    ): Tracker = Tracker(namespace, emitter, trackerConfig, globalContexts).also {
        synchronized(trackers) { trackers[namespace] = it }
    }

    fun getTracker(namespace: String): Tracker? = synchronized(trackers) { trackers[namespace] }
}
