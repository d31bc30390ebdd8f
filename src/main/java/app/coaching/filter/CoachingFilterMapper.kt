/*
 * Turns coaching and learner lists into ArrayLists of FilterValue, each holding the id's hashCode,
 * the name and the id itself; a null list gives an empty list.
 */
package app.coaching.filter

import kotlin.collections.map
import app.util.toArrayList
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession

fun toCoachingFilters(list: List<CoachingSession.Coaching>?) = list.orEmpty().map { coaching ->
    FilterValue(coaching.id.hashCode(), coaching.name, coaching.id)
}.toArrayList()

fun toLearnerFilters(list: List<CoachingSession.User>?) = list.orEmpty().map { learner ->
    FilterValue(learner.userId.hashCode(), learner.name, learner.userId)
}.toArrayList()
