/*
 * Builds the filter and sort choices for a coaching-session list and turns the user's picks into
 * CoachingSession.Filter query terms plus a sort field and order. All state sits in the
 * SavedStateHandle. The picks are stored under "SELECTED_FILTERS", written by setSelectedFilters.
 * The offered filters are stored under "FILTERS", which subclasses fill in applyFilters.
 * Subclasses build their screens from the protected builders, which tie each Filter to a
 * FilterOption id and each sort FilterValue to a CoachingSessionCombinedSortOrder constant name.
 * toCoachingFilters, getSortField and getSortOrder read the picks again on every call, so they
 * always reflect the list that setSelectedFilters stored last.
 */
package app.coaching.filter

import androidx.lifecycle.SavedStateHandle
import app.util.CalendarHelper
import app.util.toArrayList
import app.util2.ResourceProvider
import common.toSeconds
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.coaching.dashboard.R
import filter.DateRange
import filter.FilterViewType
import filter.appendWithSpace
import java.util.concurrent.TimeUnit

/**
 * A subclass supplies applyFilters, and the caller passes in both the handle and resourceHelper;
 * this class uses resourceHelper only to resolve the titles and labels of the options it builds.
 */
abstract class CoachingSessionFilters(
    protected val handle: SavedStateHandle,
    val resourceHelper: ResourceProvider,
) {

    /**
     * Replaces the whole stored selection rather than merging it with earlier picks; every reader
     * below sees the new list on its next call.
     */
    fun setSelectedFilters(selectedFilters: List<Filter>) {
        handle["SELECTED_FILTERS"] = selectedFilters
    }

    /**
     * Reads the handle on each access instead of caching, and gives an empty list when nothing is
     * stored yet. In that case toCoachingFilters yields no filters and the sort getters fall back
     * to session name ascending.
     */
    val selectedFilters: ArrayList<Filter>
        get() {
            return handle.get<List<Filter>>("SELECTED_FILTERS")?.let {
                toArrayList(it)
            } ?: arrayListOf()
        }

    /**
     * Nothing in this class writes "FILTERS", so this stays empty until a subclass's applyFilters
     * stores a list there.
     */
    val filters: ArrayList<Filter>
        get() {
            return handle.get<List<Filter>>("FILTERS")?.let {
                toArrayList(it)
            } ?: arrayListOf()
        }



    /**
     * This uses the same LEARNER_NAME constants as learnerNameSortOrders, and only the titles
     * differ. Because getSortField and getSortOrder resolve by enum name, both lists produce the
     * same sort.
     */
    protected fun reviewerNameSortOrders(): ArrayList<FilterValue> {
        val sortOrders = arrayListOf(
            CoachingSession.Filter.CoachingSessionCombinedSortOrder.LEARNER_NAME_ASC,
            CoachingSession.Filter.CoachingSessionCombinedSortOrder.LEARNER_NAME_DESC
        )
        // In every sort list, value is the enum ordinal and data is the enum constant name. The
        // data must stay the exact name because getSortField and getSortOrder parse it with
        // valueOf.
        return arrayListOf(
            FilterValue(
                value = sortOrders[0].ordinal,
                title = resourceHelper.getString(R.string.filter_reviewer_name_asc),
                data = sortOrders[0].name
            ),
            FilterValue(
                value = sortOrders[1].ordinal,
                title = resourceHelper.getString(R.string.filter_reviewer_name_dsc),
                data = sortOrders[1].name
            )
        )
    }

    /**
     * Latest-first comes before oldest-first. A picked second entry carries data
     * "NEXT_SESSION_SCHEDULED_DATE_OLDEST_FIRST", which getSortField and getSortOrder turn back
     * into that constant's field and order.
     */
    protected fun nextSessionSortOrders(): ArrayList<FilterValue> {
        val sortOrders = arrayListOf(
            CoachingSession.Filter.CoachingSessionCombinedSortOrder.NEXT_SESSION_SCHEDULED_DATE_LATEST_FIRST,
            CoachingSession.Filter.CoachingSessionCombinedSortOrder.NEXT_SESSION_SCHEDULED_DATE_OLDEST_FIRST
        )

        return arrayListOf(
            FilterValue(
                value = sortOrders[0].ordinal,
                title = resourceHelper.getString(R.string.filter_next_session_latest),
                data = sortOrders[0].name
            ),
            FilterValue(
                value = sortOrders[1].ordinal,
                title = resourceHelper.getString(R.string.filter_next_session_oldest),
                data = sortOrders[1].name
            )
        )
    }

    protected fun learnerNameSortOrders(): ArrayList<FilterValue> {
        val sortOrders = arrayListOf(
            CoachingSession.Filter.CoachingSessionCombinedSortOrder.LEARNER_NAME_ASC,
            CoachingSession.Filter.CoachingSessionCombinedSortOrder.LEARNER_NAME_DESC
        )
        return arrayListOf(
            FilterValue(
                value = sortOrders[0].ordinal,
                title = resourceHelper.getString(R.string.filter_learner_name_asc),
                data = sortOrders[0].name
            ),
            FilterValue(
                value = sortOrders[1].ordinal,
                title = resourceHelper.getString(R.string.filter_learner_name_dsc),
                data = sortOrders[1].name
            )
        )
    }

    /**
     * Uses the LAST_SESSION date constants with latest first; lastSelfReviewSortOrders reuses
     * these exact constants, so the matching entry of either list gives the same sort.
     */
    protected fun lastSessionSortOrders(): ArrayList<FilterValue> {
        val sortOrders = arrayListOf(
            CoachingSession.Filter.CoachingSessionCombinedSortOrder.LAST_SESSION_SCHEDULED_DATE_LATEST_FIRST,
            CoachingSession.Filter.CoachingSessionCombinedSortOrder.LAST_SESSION_SCHEDULED_DATE_OLDEST_FIRST
        )

        return arrayListOf(
            FilterValue(
                value = sortOrders[0].ordinal,
                title = resourceHelper.getString(R.string.filter_last_session_latest),
                data = sortOrders[0].name
            ),
            FilterValue(
                value = sortOrders[1].ordinal,
                title = resourceHelper.getString(R.string.filter_last_session_oldest),
                data = sortOrders[1].name
            )
        )
    }

    /**
     * The titles name self-review, but the data names the LAST_SESSION_SCHEDULED_DATE constants,
     * so getSortField and getSortOrder return what the matching lastSessionSortOrders entry
     * returns.
     */
    protected fun lastSelfReviewSortOrders(): ArrayList<FilterValue> {
        val sortOrders = arrayListOf(
            CoachingSession.Filter.CoachingSessionCombinedSortOrder.LAST_SESSION_SCHEDULED_DATE_LATEST_FIRST,
            CoachingSession.Filter.CoachingSessionCombinedSortOrder.LAST_SESSION_SCHEDULED_DATE_OLDEST_FIRST
        )

        return arrayListOf(
            FilterValue(
                value = sortOrders[0].ordinal,
                title = resourceHelper.getString(R.string.filter_last_self_review_session_latest),
                data = sortOrders[0].name
            ),
            FilterValue(
                value = sortOrders[1].ordinal,
                title = resourceHelper.getString(R.string.filter_last_self_review_session_oldest),
                data = sortOrders[1].name
            )
        )
    }

    protected fun sessionNameSortOrders(): ArrayList<FilterValue> {
        val sortOrders = arrayListOf(
            CoachingSession.Filter.CoachingSessionCombinedSortOrder.SESSION_NAME_ASC,
            CoachingSession.Filter.CoachingSessionCombinedSortOrder.SESSION_NAME_DESC
        )

        // The ascending title has the default-filter label appended, matching the session-name
        // ascending fallback in getSortField and getSortOrder.
        return arrayListOf(
            FilterValue(
                value = sortOrders[0].ordinal,
                title = appendWithSpace(resourceHelper.getString(R.string.filter_session_name_asc),
                    resourceHelper.getString(com.caltavik.widgets.R.string.default_filter)),
                data = sortOrders[0].name
            ),
            FilterValue(
                value = sortOrders[1].ordinal,
                title = resourceHelper.getString(R.string.filter_session_name_dsc),
                data = sortOrders[1].name
            )
        )
    }

    /**
     * Returns a one-element set whose single entry is built from the same constant and strings as
     * the first entry of sessionNameSortOrders, so its value, title and data match that entry
     * field for field.
     */
    protected fun sessionNameSortFilters(): HashSet<FilterValue> {
        val sortOrder = CoachingSession.Filter.CoachingSessionCombinedSortOrder.SESSION_NAME_ASC
        return hashSetOf(
            FilterValue(
                value = sortOrder.ordinal,
                title = appendWithSpace(resourceHelper.getString(R.string.filter_session_name_asc),
                    resourceHelper.getString(com.caltavik.widgets.R.string.default_filter)),
                data = sortOrder.name
            )
        )
    }

    /**
     * Builds a switch with one value that starts selected and whose data is the
     * ONE_TO_ONE_COACHING name. Its disabledWhenFilterIdsSelected lists the competency assessment
     * filter and switch, and its disableFilterOption lists the coaching sessions filter.
     * toCoachingFilters ignores the value's data and emits a fixed CoachingType when this switch
     * is selected.
     */
    fun onlyCoachingSessionsSwitch(): Filter {
        return Filter(
            id = FilterOption.SWITCH_COACHING_SESSIONS.value,
            label = resourceHelper.getString(R.string.filter_by_only_coaching_session),
            filterViewType = FilterViewType.SWITCH,
            filterValues = arrayListOf(
                FilterValue(
                    value = FilterOption.SWITCH_COACHING_SESSIONS.ordinal,
                    title = resourceHelper.getString(R.string.filter_by_only_coaching_session),
                    data = EntityType.ONE_TO_ONE_COACHING.name,
                    isSelected = true,
                    disabledWhenFilterIdsSelected = arrayListOf(FilterOption.FILTER_COMPETENCY_ASSESSMENT.value, FilterOption.SWITCH_COMPETENCY_ASSESSMENT.value),
                    disableFilterOption = arrayListOf(FilterOption.FILTER_COACHING_SESSIONS.value)
                )
            )
        )
    }

    /**
     * Mirrors onlyCoachingSessionsSwitch with the two session kinds swapped: data is the
     * PERFORMANCE_EVALUATION_COACHING name, the coaching filter and switch go in
     * disabledWhenFilterIdsSelected, and the competency assessment filter goes in
     * disableFilterOption.
     */
    fun onlyCompetencyAssessmentSwitch(): Filter {
        return Filter(
            id = FilterOption.SWITCH_COMPETENCY_ASSESSMENT.value,
            label = resourceHelper.getString(R.string.filter_by_only_competency_assessment_session),
            filterViewType = FilterViewType.SWITCH,
            filterValues = arrayListOf(
                FilterValue(
                    value = FilterOption.SWITCH_COMPETENCY_ASSESSMENT.ordinal,
                    title = resourceHelper.getString(R.string.filter_by_only_competency_assessment_session),
                    data = EntityType.PERFORMANCE_EVALUATION_COACHING.name,
                    isSelected = true,
                    disabledWhenFilterIdsSelected = arrayListOf(FilterOption.FILTER_COACHING_SESSIONS.value, FilterOption.SWITCH_COACHING_SESSIONS.value),
                    disableFilterOption = arrayListOf(FilterOption.FILTER_COMPETENCY_ASSESSMENT.value)
                )
            )
        )
    }

    /**
     * A multi-select that may be left empty. toCoachingFilters passes each selected value's data
     * straight into Filter.Users, so the values handed in decide what the query receives.
     */
    protected fun learnersFilter(filterValues: ArrayList<FilterValue>): Filter {
        return Filter(
            id = FilterOption.FILTER_LEARNERS.value,
            label = resourceHelper.getString(com.caltavik.core.ui.R.string.filter_by_learners),
            filterViewType = FilterViewType.MULTI_SELECT,
            filterValues = filterValues,
            isFilterSelectionOptional = true
        )
    }

    /**
     * Differs from learnersFilter only in id and label. toCoachingFilters maps both ids to
     * Filter.Users, so a selection that holds both yields two separate Users entries.
     */
    protected fun reviewersFilter(filterValues: ArrayList<FilterValue>): Filter {
        return Filter(
            id = FilterOption.FILTER_REVIEWERS.value,
            label = resourceHelper.getString(R.string.filter_by_reviewers),
            filterViewType = FilterViewType.MULTI_SELECT,
            filterValues = filterValues,
            isFilterSelectionOptional = true
        )
    }

    /**
     * The selected data becomes a Filter.Coaching list; competencyAssessmentFilter maps to the
     * same type under its own id.
     */
    protected fun coachingSessionsFilter(filterValues: ArrayList<FilterValue>): Filter {
        return Filter(
            id = FilterOption.FILTER_COACHING_SESSIONS.value,
            label = resourceHelper.getString(com.caltavik.widgets.R.string.filter_by_sessions),
            filterViewType = FilterViewType.MULTI_SELECT,
            filterValues = filterValues,
            isFilterSelectionOptional = true
        )
    }

    protected fun competencyAssessmentFilter(filterValues: ArrayList<FilterValue>): Filter {
        return Filter(
            id = FilterOption.FILTER_COMPETENCY_ASSESSMENT.value,
            label = resourceHelper.getString(com.caltavik.widgets.R.string.filter_by_competency_assessment),
            filterViewType = FilterViewType.MULTI_SELECT,
            filterValues = filterValues,
            isFilterSelectionOptional = true
        )
    }
    /**
     * Offers single-select date presets whose data is a DateRange string that toCoachingFilters
     * parses back. All presets use one calendar reading, T. Today spans T to T + 86,340,000 ms,
     * and next 7 days ends at T + 604,740,000 ms. The last-7 and last-30 presets start 7 or 30
     * days before T and end where today ends. ALL has no data and UNSCHEDULE_SESSIONS has 0..0.
     * CUSTOM_RANGE has no data but a date label and shouldMaintainTimeForMillis. filterValues2
     * gets defaultFilters().
     */
    fun scheduleDateFilter(): Filter {
        // Read once so that every preset shares the same T; the ranges are fixed when this builder
        // runs, so a Filter built earlier keeps its older bounds.
        val currentCalendarTimeInMillis = CalendarHelper.getCurrentCalendar().timeInMillis
        // Each range ends one minute before its last day boundary
        return Filter(
            id = FilterOption.FILTER_SORT_BY_DATE_RANGE.value,
            label = resourceHelper.getString(R.string.filter_by_schedule_date),
            filterViewType = FilterViewType.SINGLE_SELECT_WITH_ACTION,
            filterValues = arrayListOf(
                FilterValue(
                    value = DateRangePreset.ALL.ordinal,
                    title = resourceHelper.getString(com.caltavik.widgets.R.string.show_all_default_filter)
                ),
                FilterValue(
                    value = DateRangePreset.UNSCHEDULE_SESSIONS.ordinal,
                    title = resourceHelper.getString(R.string.filter_schedule_date_unschedule),
                    data = DateRange(0L, 0L).toString()
                ),
                FilterValue(
                    value = DateRangePreset.TODAYS_SESSION.ordinal,
                    title = resourceHelper.getString(R.string.filter_schedule_date_today),
                    data = DateRange(
                        currentCalendarTimeInMillis,
                        currentCalendarTimeInMillis + TimeUnit.DAYS.toMillis(1L) - TimeUnit.MINUTES.toMillis(1L)
                    ).toString()
                ),
                FilterValue(
                    value = DateRangePreset.NEXT_7_DAYS.ordinal,
                    title = resourceHelper.getString(R.string.filter_schedule_date_next_7_days),
                    data = DateRange(
                        currentCalendarTimeInMillis,
                        currentCalendarTimeInMillis + TimeUnit.DAYS.toMillis(7L) - TimeUnit.MINUTES.toMillis(1L)
                    ).toString()
                ),
                FilterValue(
                    value = DateRangePreset.NEXT_30_DAYS.ordinal,
                    title = resourceHelper.getString(R.string.filter_schedule_date_next_30_days),
                    data = DateRange(
                        currentCalendarTimeInMillis,
                        currentCalendarTimeInMillis + TimeUnit.DAYS.toMillis(30L) - TimeUnit.MINUTES.toMillis(1L)
                    ).toString()
                ),
                FilterValue(
                    value = DateRangePreset.LAST_7_DAYS.ordinal,
                    title = resourceHelper.getString(R.string.filter_schedule_date_last_7_days),
                    data = DateRange(
                        currentCalendarTimeInMillis - TimeUnit.DAYS.toMillis(7L),
                        currentCalendarTimeInMillis + TimeUnit.DAYS.toMillis(1L) - TimeUnit.MINUTES.toMillis(1L)
                    ).toString()
                ),
                FilterValue(
                    value = DateRangePreset.LAST_30_DAYS.ordinal,
                    title = resourceHelper.getString(R.string.filter_schedule_date_last_30_days),
                    data = DateRange(
                        currentCalendarTimeInMillis - TimeUnit.DAYS.toMillis(30L),
                        currentCalendarTimeInMillis + TimeUnit.DAYS.toMillis(1L) - TimeUnit.MINUTES.toMillis(1L)
                    ).toString()
                ),
                FilterValue(
                    value = DateRangePreset.CUSTOM_RANGE.ordinal,
                    title = resourceHelper.getString(R.string.filter_schedule_date_custom_range),
                    date = resourceHelper.getString(R.string.filter_by_schedule_date),
                    shouldMaintainTimeForMillis = true
                )
            ),
            filterValues2 = defaultFilters()
        )
    }

    /**
     * Holds the ALL preset with the same value and title as the first entry of scheduleDateFilter,
     * and is passed there as filterValues2.
     */
    private fun defaultFilters() = hashSetOf(
        FilterValue(
            value = DateRangePreset.ALL.ordinal,
            title = resourceHelper.getString(com.caltavik.widgets.R.string.show_all_default_filter)
        )
    )

    /**
     * Walks the current selection in order and maps each Filter by its id. Ids without a branch,
     * such as FILTER_SORT_BY, give null and mapNotNull drops them, so sorting reaches callers only
     * through getSortField and getSortOrder. An empty selection yields an empty list.
     */
    fun toCoachingFilters(): List<CoachingSession.Filter> {
        val coachingFilters = selectedFilters.mapNotNull { filter ->
            return@mapNotNull when (filter.id) {
                // Learners and reviewers both become Filter.Users, built from the selected values'
                // data in selection order.
                FilterOption.FILTER_LEARNERS.value -> {
                    CoachingSession.Filter.Users(filter.selectedValues.map { it.data })
                }
                FilterOption.FILTER_REVIEWERS.value -> {
                    CoachingSession.Filter.Users(filter.selectedValues.map { it.data })
                }
                // Coaching sessions and competency assessments both become Filter.Coaching from
                // the selected data.
                FilterOption.FILTER_COACHING_SESSIONS.value -> {
                    CoachingSession.Filter.Coaching(filter.selectedValues.map { it.data })
                }
                FilterOption.FILTER_COMPETENCY_ASSESSMENT.value -> {
                    CoachingSession.Filter.Coaching(filter.selectedValues.map { it.data })
                }
                // Each switch branch ignores the filter's values entirely, and the filter's
                // presence alone emits its fixed entity type. If both switches are selected, two
                // CoachingType entries come out.
                FilterOption.SWITCH_COACHING_SESSIONS.value -> {
                    CoachingSession.Filter.CoachingType(listOf(EntityType.ONE_TO_ONE_COACHING))
                }
                FilterOption.SWITCH_COMPETENCY_ASSESSMENT.value -> {
                    CoachingSession.Filter.CoachingType(listOf(EntityType.PERFORMANCE_EVALUATION_COACHING))
                }
                FilterOption.FILTER_SORT_BY_DATE_RANGE.value -> {
                    // Only the first selected value counts. If there is no selection, or
                    // DateRange.parse returns null, no date filter is emitted. This is how ALL
                    // works, since it carries no data.
                    filter.selectedValues.firstOrNull()?.let { filterValue ->
                        DateRange.parse(filterValue.data)?.let { dateRange2 ->
                            // An empty 0..0 range selects sessions without a schedule
                            val isUnschedule = dateRange2.startMillis == 0L && dateRange2.endMillis == 0L
                            // The UNSCHEDULE_SESSIONS preset's DateRange(0L, 0L) lands here. Any
                            // other parsed range goes to the else branch, including one that
                            // starts at 0 but ends later.
                            if(isUnschedule){
                                CoachingSession.Filter.Unscheduled
                            } else {
                                // The preset bounds are in milliseconds and are converted with
                                // toSeconds before they go into the query filter.
                                CoachingSession.Filter.DateRange(
                                    start = dateRange2.startMillis.toSeconds(),
                                    end = dateRange2.endMillis.toSeconds()
                                )
                            }
                        }
                    }

                }
                else -> {
                    // FILTER_SORT_BY and any unknown id end up here and are left out of the
                    // result.
                    null
                }
            }
        }
        return coachingFilters
    }

    /**
     * Returns the same SavedStateHandle given to the constructor, so outside code reads and writes
     * the same keys as this class.
     */
    fun handle(): SavedStateHandle {
        return handle
    }

    /**
     * Uses the first selected Filter with the FILTER_SORT_BY id, and returns SessionName when
     * there is none. Otherwise that filter needs at least one selected value whose data is an
     * exact constant name, because first() throws on an empty list and valueOf throws on an
     * unknown name. For example, data "LEARNER_NAME_DESC" yields that constant's sortField.
     */
    fun getSortField(): CoachingSession.Filter.SortField {
        val sortFilter = selectedFilters.find {
            it.id == FilterOption.FILTER_SORT_BY.value
        } ?: return CoachingSession.Filter.SortField.SessionName
        val sortField =
            CoachingSession.Filter.CoachingSessionCombinedSortOrder.valueOf(sortFilter.selectedValues.first().data)
        return sortField.sortField
    }

    /**
     * Falls back to ASC. Together with getSortField, no selection means session name ascending,
     * which is the entry that sessionNameSortOrders labels as the default.
     */
    fun getSortOrder(): CoachingSession.Filter.SortOrder {
        // Uses the same lookup and failure rules as getSortField, so the field and the order come
        // from one constant.
        val sortFilter = selectedFilters.find {
            it.id == FilterOption.FILTER_SORT_BY.value
        } ?: return CoachingSession.Filter.SortOrder.ASC
        val sortOrder =
            CoachingSession.Filter.CoachingSessionCombinedSortOrder.valueOf(sortFilter.selectedValues.first().data)
        return sortOrder.sortOrder
    }

    /**
     * Carries the option lists handed to applyFilters. Only coachingFilterValues is required,
     * while the competency and user lists default to empty, and the class is open so subclasses
     * can extend it.
     */
    open class FilterValueGroup(
        val coachingFilterValues: ArrayList<FilterValue>,
        val competencyFilterValues: ArrayList<FilterValue> = arrayListOf(),
        val usersFilterValues: ArrayList<FilterValue> = arrayListOf()
    )

    /** Offers the filters made of [filterInfo]'s values, stored under "FILTERS". */
    abstract fun applyFilters(filterInfo: FilterValueGroup)

    companion object

}
