/*
 * Tracking event tied to a page: eventName comes from the TrackingEvent's message, and attributes
 * adds page_name and additional_info to the event's headers. The second constructor builds an
 * ErrorInfo from error code, source, expectedness and visibility and uses it as the event type.
 */
package app.event

import app.tracking.TrackingEvent
import app.tracking.error.ErrorExpectedness
import app.tracking.error.ErrorInfo
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility

data class PageEvent(
    private val pageName: String,
    private val eventType: TrackingEvent,
    private val additionalInfo: String
) {
    val eventName: String get() = eventType.message

    val attributes: HashMap<String, String> get() {
        val attr = eventType.headers

        // Empty strings are skipped, so each key is added only when there is text.
        if(pageName.isNotEmpty()) {
            attr["page_name"] = pageName
        }
        if(additionalInfo.isNotEmpty()) {
            attr["additional_info"] = additionalInfo
        }

        return attr
    }

    constructor(
        pageName: String,
        errorCode: String,
        errorSource: ErrorSource,
        errorType: ErrorExpectedness,
        errorVisibility: ErrorVisibility,
        additionalInfo: String
    ) : this(
        pageName = pageName,
        eventType = ErrorInfo(errorCode, errorSource, errorType, errorVisibility),
        additionalInfo,
    )

    override fun toString(): String =
        "Event(pageName=$pageName, eventType=$eventType, additionalInfo=$additionalInfo)"

    companion object
}
