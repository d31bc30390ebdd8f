/*
 * Times page loads with SessionTimer and, in parallel, records an OpenTracing span from the global
 * tracer. A span is created only when SessionTimer accepts the start. On the end call, the span is
 * finished and removed only if a timer session existed. The timer key appends "page_load_time" to
 * the unique id but the span key does not; for page "home" with id "" these are
 * "home-page_load_time" and "home".
 */
package app.tracking2

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import io.opentracing.Span
import io.opentracing.Tracer
import io.opentracing.util.GlobalTracer

object PageLoadTracker {
    /**
     * Process-wide, unsynchronised map of open spans, keyed by page name and unique id without the
     * "page_load_time" suffix.
     */
    private val spans: HashMap<String, Span> = HashMap<String, Span>()
    private val tracer: Tracer = GlobalTracer.get()

    fun startPageLoad(
        pageName: String,
        values: Map<String, String>,
        uniqueID: String,
        startIfNested: Boolean
    ) {
        // Returns early when SessionTimer refuses the start (the sentinel page name, or an
        // existing session with startIfNested false), so no span is replaced.
        if(!SessionTimer.startSession(
                pageName,
                values,
                uniqueID + "page_load_time",
                startIfNested,
                "page_load_time"
            )) return

        spans[SessionTimer.buildSessionKey(pageName, uniqueID)] =
            tracer.buildSpan(pageName).withTag("event_name", "page_load_time").start()

    }

    fun endPageLoad(pageName:String, values: Map<String, String>, uniqueID:String){
        // Runs only when a start time existed; it adds page_name to SessionTimer's result map,
        // sends the event, then finishes and drops the matching span.
        SessionTimer.stopSession(pageName,values, uniqueID + "page_load_time")?.run {
            put("page_name", pageName)
            Analytics.trackEvent(AnalyticsEvent("page_load_time", this))

            spans[SessionTimer.buildSessionKey(pageName, uniqueID)]?.apply {
                finish()
            }
            spans.remove(SessionTimer.buildSessionKey(pageName, uniqueID))
        }
    }
}
