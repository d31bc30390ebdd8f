/*
 * Converts nullable enums from the felix beans package to their database and parser counterparts,
 * passing the constant's name to each target's from and using a fixed default for null.
 */
package app.util

import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.parser.dwo.coaching.session.ReviewerState
import com.caltavik.android.parser.dwo.coaching.session.SessionState

fun com.caltavik.felix.beans.enums.EntityType?.toEntityType(): EntityType {
    if (this == null) {
        return EntityType.UNKNOWN
    }
    return EntityType.from(this.name)
}

/**
 * Null maps to UNSCHEDULED here, to UNKNOWN for entity types and to NOT_STARTED for session
 * states.
 */
fun com.caltavik.felix.beans.enums.ReviewerState?.toReviewerState(): ReviewerState {
    return this?.let {
        ReviewerState.from(name)
    } ?: ReviewerState.UNSCHEDULED
}

fun com.caltavik.felix.beans.enums.SessionState?.toSessionState(): SessionState {
    return this?.let {
        SessionState.from(name)
    } ?: SessionState.NOT_STARTED
}
