/*
 * Sets up a Snowplow tracker under a fixed namespace when an instance is built, then turns app
 * analytics events into Snowplow events sent through it. Construction reads the shared client
 * config. Without that config no tracker is created, so sends only reach a tracker already
 * registered under the namespace. Each send builds an event with the fixed category and dispatch
 * target and converts the event's entity contexts using the schema from the dashboard analytics
 * bean. It then looks the tracker up by namespace on every call, instead of holding a reference to
 * it.
 */
package com.caltavik.felix.analytics

import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.BufferOptionBuilder
import com.snowplowanalytics.snowplow.configuration.Emitter
import com.snowplowanalytics.snowplow.configuration.SessionConfig
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.caltavik.felix.analytics.contexts.createActionContext
import com.caltavik.felix.analytics.contexts.createGlobalContexts
import com.caltavik.felix.analytics.contexts.createModuleContext
import com.caltavik.felix.analytics.contexts.createWidgetContext
import com.caltavik.felix.core.AndroidConfig
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.network.globalSnowPlowClient
import com.caltavik.felix.widget.beans.dashboard.Analytics
import com.caltavik.felix.widget.beans.dashboard.Schema
import com.snowplowanalytics.snowplow.emitter.BufferOption
import com.snowplowanalytics.snowplow.event.SnowplowEvent
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.payload.SnowplowContext
import com.snowplowanalytics.snowplow.util.TimeDuration
import java.util.concurrent.TimeUnit

class SnowplowAnalyticsProvider(val analytics: Analytics?) {


    /**
     * Runs on every construction, so each new instance with a config calls createTracker again
     * with the same namespace.
     */
    init {
        // create the emitter
        val config =  globalSnowPlowClient.get()
        // Null when the shared client holds no config, and this null is the only thing that stops
        // tracker creation below.
        val emitter = config?.let {
            Emitter(it.endpoint, HttpMethod.POST)
        }
        // configure the tracker
        val trackerConfiguration = TrackerConfiguration(AnalyticsConstants.APP_ID)
            .setSessionContext(true)
            .setPlatformContext(true)
            .setGeoLocationContext(true)
            .setLifecycleAutotracking(true)
            .setScreenViewAutotracking(false)
            .setExceptionAutotracking(true)
            .setInstallAutotracking(true)
            .setAppContext(true)
            .setDeviceContext(true)
            .userAnonymisation(false)


        // Sessions time out after 30 seconds, both in the foreground and in the background.
        val sessionConfiguration = SessionConfig(
            foregroundTimeout = TimeDuration(
                30,
                TimeUnit.SECONDS
            ),
            backgroundTimeout =  TimeDuration(
                30,
                TimeUnit.SECONDS
            )
        )

        // Null when there is no config; otherwise built from the config and the bean's schema,
        // which may itself be null.
        val globalContexts =
            globalSnowPlowClient.get()?.let { createGlobalContexts(it, analytics?.schema) }
        val bufferOption = BufferOptionBuilder().bufferOption(
            BufferOption.DefaultGroup
        )

        // Skipping creation here means later getTracker calls return null unless another tracker
        // already uses this namespace.
        if (emitter != null) {
            // create the tracker
            Snowplow.createTracker(
                androidContext = AndroidConfig.androidConfig.context,
                namespace = AnalyticsConstants.NAMESPACE,
                emitter = emitter,
                trackerConfig = trackerConfiguration,
                session = sessionConfiguration,
                globalContexts = globalContexts,
                bufferOption = bufferOption
            )
        }
    }

    /**
     * Maps the contexts one to one and in order by subtype. The when covers every subtype of the
     * sealed class, so a new subtype must get a branch here.
     */
    private fun getContexts(entityContexts: List<EntityContext>, asAnalyticsSchema: Schema?): List<SnowplowContext>{
        return entityContexts.map {
            when(it){
                is EntityContext.ModuleContext -> createModuleContext(it.moduleId, asAnalyticsSchema)
                is EntityContext.WidgetContext -> createWidgetContext(it.widgetId, asAnalyticsSchema)
                is EntityContext.ActionContext -> createActionContext(it.eventName,it.params, asAnalyticsSchema )
            }
        }
    }

    /**
     * Passes the event's type with the fixed category. For example, an event with two module
     * contexts becomes one Snowplow event carrying two converted contexts.
     */
    fun sendEvent(event: AnalyticsEventInterface) {
        // create event
        val snowplowEvent = SnowplowEvent(AnalyticsConstants.CATEGORY, event.type)
        snowplowEvent.dispatch = AnalyticsConstants.DISPATCH_TO
        // add contexts
        snowplowEvent.contexts.addAll(getContexts(event.contextList, analytics?.schema))

        // get the tracker from the namespace and use it
        val tracker: Tracker? = Snowplow.getTracker(namespace = AnalyticsConstants.NAMESPACE)
        // Logging happens before the null check, so the event is logged even when no tracker
        // exists and nothing is sent.
        Logger.i("Snowplow", event.toString())
        tracker?.track(snowplowEvent)
    }
}
