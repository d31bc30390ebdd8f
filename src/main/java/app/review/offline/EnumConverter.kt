/*
 * Converts API bean enums into the database and session parser enums by passing the constant's
 * name to each target's from(). Each function maps a null input to a fixed default. One variant
 * maps by ordinal position instead of by name.
 */
package app.review.offline

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enums.SessionState

/**
 * A null type yields UNKNOWN instead of reaching from().
 */
fun toEntityType(type: EntityType?): com.caltavik.android.database.enums.EntityType {
    return if (type != null) com.caltavik.android.database.enums.EntityType.Companion.from(
        type.name
    ) else com.caltavik.android.database.enums.EntityType.UNKNOWN
}

/**
 * A null state yields UNSCHEDULED.
 */
fun toReviewerState(state: ReviewerState?): com.caltavik.android.parser.dwo.coaching.session.ReviewerState {
    return if (state != null) com.caltavik.android.parser.dwo.coaching.session.ReviewerState.Companion.from(
        state.name
    ) else com.caltavik.android.parser.dwo.coaching.session.ReviewerState.UNSCHEDULED
}

/**
 * A null state yields NOT_STARTED.
 */
fun toSessionState(state: SessionState?): com.caltavik.android.parser.dwo.coaching.session.SessionState {
    return if (state != null) com.caltavik.android.parser.dwo.coaching.session.SessionState.Companion.from(
        state.name
    ) else com.caltavik.android.parser.dwo.coaching.session.SessionState.NOT_STARTED
}

// Maps by position, so both enums must declare their constants in the same order.
fun toReviewerStateByOrdinal(reviewerState: ReviewerState): com.caltavik.android.parser.dwo.coaching.session.ReviewerState {
    // values() is indexed directly, so an ordinal past the target's last index throws
    // ArrayIndexOutOfBoundsException.
    return com.caltavik.android.parser.dwo.coaching.session.ReviewerState.values()[reviewerState.ordinal]
}
