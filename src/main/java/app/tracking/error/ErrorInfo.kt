package app.tracking.error

import app.tracking.EventCategory
import app.tracking.TrackingEvent

/**
 * The tracking event of a reported error: its code, where it arose, whether the app expects it and whether the user saw it.
 */
class ErrorInfo(
    private val errorCode: String,
    private val errorSource: ErrorSource,
    private val errorType: ErrorExpectedness,
    private val errorVisibility: ErrorVisibility,
) : TrackingEvent {
    override val message: String get() = "mobileapp_error"

    override val headers: HashMap<String, String>
        get() = hashMapOf(
            "event_category" to EventCategory.ERROR.name,
            "error_code" to errorCode,
            "error_source" to errorSource.name,
            "error_type" to errorType.name,
            "error_visibility" to errorVisibility.name,
        )
}
