package app.coaching.filter

import app.collections.mapItems
import app.util.toArrayList
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession

/**
 * The int id is the string id's hashCode, so the same coaching id always maps to the same int.
 */
fun toCoachingFilters(list: List<CoachingSession.Coaching>) = list.mapItems { coaching ->
    FilterValue(coaching.id.hashCode(), coaching.name, coaching.id)
}.toArrayList()

fun toLearnerFilters(list: List<CoachingSession.User>) = list.mapItems { learner ->
    FilterValue(learner.id.hashCode(), learner.displayName, learner.id)
}.toArrayList()
