/*
 * Builds the global context set: a company context from the configuration and a user context from
 * the current global user id, each under its schema override or the default. Both contexts go into
 * one bundle, which is stored under a single tag and wrapped in PlayerEvents.
 */
package com.caltavik.felix.analytics.contexts

import com.snowplowanalytics.snowplow.globalcontexts.ContextBundle
import com.caltavik.felix.analytics.AnalyticsConstants
import com.caltavik.felix.core.network.FelixConfig
import com.caltavik.felix.globalUserId
import com.caltavik.felix.widget.beans.dashboard.Schema
import com.snowplowanalytics.snowplow.payload.SnowplowContext
import com.snowplowanalytics.snowplow.globalcontexts.PlayerEvents

fun createGlobalContexts(felixConfig: FelixConfig, schemaOverrides: Schema?): PlayerEvents {
    return PlayerEvents(object : HashMap<String, ContextBundle>() {
        // The map is filled in the anonymous subclass's initializer, so it already holds the
        // bundle when PlayerEvents receives it.
        init {
            // The user id is read once, during this call, so a later change shows up only after a
            // new call.
            ContextBundle(
                listOf(
                    SnowplowContext(
                        schemaOverrides?.companySchema
                            ?: AnalyticsConstants.Schema.COMPANY_SCHEMA,
                        ContextSchemas.getCompanySchema(felixConfig)
                    ),
                    SnowplowContext(
                        schemaOverrides?.userSchema
                            ?: AnalyticsConstants.Schema.USER_SCHEMA,
                        ContextSchemas.getUserSchema(globalUserId.get())
                    )
                )
            ).let {
                put("staticTag", it)
            }
        }
    })
}
