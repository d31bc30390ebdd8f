/*
 * Typed wrapper that passes each logged event straight to the given provider.
 */
package com.caltavik.felix.analytics

open class EventSender<T: AnalyticsEventInterface>(private val provider: PlatformAnalyticsProvider) {
    fun logEvent(event: T){
        provider.sendEvent(event)
    }
}
