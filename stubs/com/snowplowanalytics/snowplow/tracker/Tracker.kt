// Stand-in for the Snowplow tracker of one namespace: it keeps the events it is given, with the global contexts added, and sends nothing.
package com.snowplowanalytics.snowplow.tracker

import com.snowplowanalytics.snowplow.configuration.Emitter
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.event.SnowplowEvent
import com.snowplowanalytics.snowplow.globalcontexts.PlayerEvents

class Tracker(
    val namespace: String,
    val emitter: Emitter,
    val config: TrackerConfiguration,
    private val globalContexts: PlayerEvents?,
) {
    val tracked = mutableListOf<SnowplowEvent>()

    fun track(event: SnowplowEvent) {
        globalContexts?.contextGenerators?.values?.forEach { event.contexts.addAll(it.staticContexts) }
        synchronized(tracked) { tracked += event }
    }
}
