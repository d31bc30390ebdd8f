/*
 * Turns coaching-dashboard UI actions into named analytics events. Each full track method fills a
 * string-to-string map, usually starting with a panel label plus a page and section name. These
 * come from the ReviewType, WidgetType and SessionType it receives, followed by its own
 * identifiers, counts or texts. The map and an event name from Events go through buildEvent to
 * sendEvent, which calls Analytics.track. The short forwarders lower down only rename or reorder
 * arguments, so they emit the same events. No state changes between calls, so the methods may be
 * called in any order.
 */
package analytics

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import app.coaching.filter.FilterOption
import app.coaching.filter.toKey
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession

/**
 * A Kotlin object, so every caller shares one instance; it holds only vals and constants, so calls
 * from different screens cannot affect each other.
 */
object CoachingAnalytics {

    /**
     * Parameter key for the section name, sent by most session-level events; it is a public val
     * outside the private Keys object, so code outside this object can read it.
     */
    val sectionKey = "section"

    // ====================================================================
    // Public Track API
    // ====================================================================

    fun trackSessionTypeClicked(
        from: CoachingSession.ReviewType,
        sessionType: CoachingSession.SessionType,
        sessionCount: String,
    ) {
        // mutableMapOf gives a LinkedHashMap, so parameters keep the order of the put calls, and a
        // key that is never put is absent from the event rather than empty.
        val params = mutableMapOf<String, String>().apply {
            // Panel and page both come from the same review type here, unlike the session actions
            // below, which take the panel from the target type.
            put(Keys.PANEL_TYPE, from.resolvePanelType())
            // No widget is passed, so the page name is the review prefix plus the session label,
            // e.g. SELF_REVIEW with CLOSED gives "Coaching - Self review - Closed".
            put(Keys.PAGE_NAME, from.pageName(sessionType = sessionType))
            put(Keys.SESSION_TYPE, sessionType.sessionTypeLabel())
            // The count is the caller's string, sent unchanged; nothing here computes or validates
            // it.
            put(Keys.SESSION_COUNT, sessionCount)
        }
        sendEvent(
            buildEvent(
                Events.COACHING_PANEL_SESSION_TYPE_CLICKED,
                params,
            ),
        )
    }

    /**
     * Widget type is required but nullable, while session type defaults to null; either may be
     * missing from the page and section names.
     */
    fun trackShowAllClicked(
        from: CoachingSession.ReviewType,
        widgetType: CoachingSession.WidgetType?,
        sessionType: CoachingSession.SessionType? = null,
        sessionCount: String,
    ) {
        val params = mutableMapOf<String, String>().apply {
            put(Keys.PANEL_TYPE, from.resolvePanelType())
            put(Keys.PAGE_NAME, from.pageName(widgetType, sessionType))
            // A null session type sends no session_type key at all, rather than an empty value.
            sessionType?.let { put(Keys.SESSION_TYPE, it.sessionTypeLabel()) }
            put(Keys.SESSION_COUNT, sessionCount)
            // With both widget and session type null the section is the empty string, and the key
            // is still sent.
            put(sectionKey, sectionName(widgetType, sessionType))
        }
        sendEvent(buildEvent(Events.COACHING_SESSION_SHOW_ALL_CLICKED, params))
    }

    /**
     * The source tab may be null, because the pageName extension takes a nullable receiver.
     */
    fun trackTabClicked(
        from: CoachingSession.ReviewType?,
        to: CoachingSession.ReviewType,
    ) {
        val params = mutableMapOf<String, String>().apply {
            // The panel label names the tab being opened, while page_name describes the tab being
            // left.
            put(Keys.PANEL_TYPE, to.resolvePanelType())
            // No widget or session type is given, so the page is only the review prefix, e.g.
            // RECEIVED_REVIEW gives "Coaching - View coaching feedback", and a null source gives
            // an empty page name.
            put(Keys.PAGE_NAME, from.pageName())
        }
        sendEvent(buildEvent(Events.COACHING_PANEL_TAB_CLICKED, params))
    }

    /**
     * Session actions share one parameter set: panel from the target review type; page and section
     * from the source type plus widget and session type; module, reviewer, learner and session
     * identifiers passed through unchanged.
     */
    fun trackScheduleClicked(
        from: CoachingSession.ReviewType,
        to: CoachingSession.ReviewType,
        moduleName: String,
        moduleId: String,
        reviewerId: String,
        learnerId: String,
        sessionNo: String,
        widgetType: CoachingSession.WidgetType? = null,
        sessionType: CoachingSession.SessionType? = null,
    ) {
        val params = mutableMapOf<String, String>().apply {
            put(Keys.PANEL_TYPE, to.resolvePanelType())
            put(Keys.PAGE_NAME, from.pageName(widgetType, sessionType))
            put(sectionKey, sectionName(widgetType, sessionType))
            put(Keys.MODULE_NAME, moduleName)
            put(Keys.MODULE_ID, moduleId)
            put(Keys.REVIEWER_ID, reviewerId)
            put(Keys.LEARNER_ID, learnerId)
            // The session number is reported under session_id, and nothing checks that it is
            // numeric or non-empty.
            put(Keys.SESSION_ID, sessionNo)
        }
        sendEvent(buildEvent(Events.COACHING_SESSION_SCHEDULE_CLICKED, params))
    }

    /**
     * Same parameter set and order as trackScheduleClicked; only the event name differs, so a
     * change to one of them usually belongs in its siblings too.
     */
    fun trackSelfReviewClicked(
        from: CoachingSession.ReviewType,
        to: CoachingSession.ReviewType,
        moduleName: String,
        moduleId: String,
        reviewerId: String,
        learnerId: String,
        sessionNo: String,
        widgetType: CoachingSession.WidgetType? = null,
        sessionType: CoachingSession.SessionType? = null,
    ) {
        val params = mutableMapOf<String, String>().apply {
            put(Keys.PANEL_TYPE, to.resolvePanelType())
            put(Keys.PAGE_NAME, from.pageName(widgetType, sessionType))
            put(sectionKey, sectionName(widgetType, sessionType))
            put(Keys.MODULE_NAME, moduleName)
            put(Keys.MODULE_ID, moduleId)
            put(Keys.REVIEWER_ID, reviewerId)
            put(Keys.LEARNER_ID, learnerId)
            put(Keys.SESSION_ID, sessionNo)
        }
        sendEvent(buildEvent(Events.COACHING_SESSION_SELF_REVIEW_CLICKED, params))
    }

    /**
     * Base method for the review events; the shorter trackReviewClicked overload and
     * trackSessionReminderClicked forward here positionally, so reordering these parameters would
     * silently swap fields in their events.
     */
    fun trackReviewClicked(
        from: CoachingSession.ReviewType,
        to: CoachingSession.ReviewType,
        moduleName: String,
        moduleId: String,
        reviewerId: String,
        learnerId: String,
        sessionNo: String,
        widgetType: CoachingSession.WidgetType? = null,
        sessionType: CoachingSession.SessionType? = null,
    ) {
        val params = mutableMapOf<String, String>().apply {
            put(Keys.PANEL_TYPE, to.resolvePanelType())
            put(Keys.PAGE_NAME, from.pageName(widgetType, sessionType))
            put(sectionKey, sectionName(widgetType, sessionType))
            put(Keys.MODULE_NAME, moduleName)
            put(Keys.MODULE_ID, moduleId)
            put(Keys.REVIEWER_ID, reviewerId)
            put(Keys.LEARNER_ID, learnerId)
            put(Keys.SESSION_ID, sessionNo)
        }
        sendEvent(buildEvent(Events.COACHING_SESSION_REVIEW_CLICKED, params))
    }

    /**
     * Edit-schedule events; trackEditSchedule forwards here with entity and admin names standing
     * for module and reviewer.
     */
    fun trackEditScheduleClicked(
        from: CoachingSession.ReviewType,
        to: CoachingSession.ReviewType,
        moduleName: String,
        moduleId: String,
        reviewerId: String,
        learnerId: String,
        sessionNo: String,
        widgetType: CoachingSession.WidgetType? = null,
        sessionType: CoachingSession.SessionType? = null,
    ) {
        val params = mutableMapOf<String, String>().apply {
            put(Keys.PANEL_TYPE, to.resolvePanelType())
            put(Keys.PAGE_NAME, from.pageName(widgetType, sessionType))
            put(sectionKey, sectionName(widgetType, sessionType))
            put(Keys.MODULE_NAME, moduleName)
            put(Keys.MODULE_ID, moduleId)
            put(Keys.REVIEWER_ID, reviewerId)
            put(Keys.LEARNER_ID, learnerId)
            put(Keys.SESSION_ID, sessionNo)
        }
        sendEvent(buildEvent(Events.COACHING_SESSION_EDIT_SCHEDULE_CLICKED, params))
    }

    /**
     * View events; trackWidgetClicked and trackSessionView forward here, leaving sessionType at
     * its null default.
     */
    fun trackViewed(
        from: CoachingSession.ReviewType,
        to: CoachingSession.ReviewType,
        moduleName: String,
        moduleId: String,
        reviewerId: String,
        learnerId: String,
        sessionNo: String,
        widgetType: CoachingSession.WidgetType? = null,
        sessionType: CoachingSession.SessionType? = null,
    ) {
        val params = mutableMapOf<String, String>().apply {
            put(Keys.PANEL_TYPE, to.resolvePanelType())
            put(Keys.PAGE_NAME, from.pageName(widgetType, sessionType))
            put(sectionKey, sectionName(widgetType, sessionType))
            put(Keys.MODULE_NAME, moduleName)
            put(Keys.MODULE_ID, moduleId)
            put(Keys.REVIEWER_ID, reviewerId)
            put(Keys.LEARNER_ID, learnerId)
            put(Keys.SESSION_ID, sessionNo)
        }
        sendEvent(buildEvent(Events.COACHING_SESSION_VIEWED, params))
    }

    /**
     * The search text is sent as given, even when empty; panel and page both come from the single
     * source review type.
     */
    fun trackSearched(
        from: CoachingSession.ReviewType,
        widgetType: CoachingSession.WidgetType? = null,
        sessionType: CoachingSession.SessionType? = null,
        searchText: String,
    ) {
        val params = mutableMapOf<String, String>().apply {
            put(Keys.PANEL_TYPE, from.resolvePanelType())
            put(Keys.PAGE_NAME, from.pageName(widgetType, sessionType))
            put(sectionKey, sectionName(widgetType, sessionType))
            put(Keys.SEARCH_TEXT, searchText)
        }
        sendEvent(buildEvent(Events.COACHING_SESSION_SEARCHED, params))
    }

    /**
     * The only track method that sends no page_name; sort field and order are free strings from
     * the caller.
     */
    fun trackSorted(
        to: CoachingSession.ReviewType,
        widgetType: CoachingSession.WidgetType? = null,
        sessionType: CoachingSession.SessionType? = null,
        sortBy: String,
        sortByOrder: String,
    ) {
        val params = mutableMapOf<String, String>().apply {
            put(Keys.PANEL_TYPE, to.resolvePanelType())
            put(sectionKey, sectionName(widgetType, sessionType))
            put(Keys.SORTBY, sortBy)
            put(Keys.SORTBY_ORDER, sortByOrder)
        }
        sendEvent(buildEvent(Events.COACHING_SESSION_SORTED, params))
    }

    /**
     * Reports the active filters in three forms, all derived from groupFilters.
     */
    fun trackFilterApplied(
        from: CoachingSession.ReviewType,
        widgetType: CoachingSession.WidgetType? = null,
        sessionType: CoachingSession.SessionType? = null,
        filters: List<Filter>,
    ) {
        val params = mutableMapOf<String, String>().apply {
            put(Keys.PANEL_TYPE, from.resolvePanelType())
            put(Keys.PAGE_NAME, from.pageName(widgetType, sessionType))
            put(sectionKey, sectionName(widgetType, sessionType))
            // groupFilters runs once for each of these three values; it has no side effects, so
            // all three see the same map. The count is distinct keys, not selections: two filters
            // mapping to one key count as 1.
            put(Keys.FILTER_COUNT, groupFilters(filters).size.toString())
            // Keys render through Kotlin's collection toString, e.g. "[k1, k2]".
            put(Keys.FILTER_TYPE, groupFilters(filters).keys.toString())
            // The whole map renders as e.g. "{k1=[a, b], k2=[c]}", in first-seen key order.
            put(Keys.FILTER_VALUES, groupFilters(filters).toString())
        }
        sendEvent(buildEvent(Events.COACHING_SESSION_FILTER_APPLIED, params))
    }

    /**
     * A reset reports only how many filter keys were in use, with no types or values.
     */
    fun trackFilterReset(
        from: CoachingSession.ReviewType,
        widgetType: CoachingSession.WidgetType? = null,
        sessionType: CoachingSession.SessionType? = null,
        filters: List<Filter>,
    ) {
        val params = mutableMapOf<String, String>().apply {
            put(Keys.PANEL_TYPE, from.resolvePanelType())
            put(Keys.PAGE_NAME, from.pageName(widgetType, sessionType))
            put(sectionKey, sectionName(widgetType, sessionType))
            put(Keys.FILTER_COUNT, groupFilters(filters).size.toString())
        }
        sendEvent(buildEvent(Events.COACHING_SESSION_FILTER_RESET, params))
    }

    /**
     * Here sessionNo comes before reviewerId, unlike the other session actions, and
     * trackSessionActionClicked relies on this order when it forwards positionally.
     */
    fun trackResumeClicked(
        from: CoachingSession.ReviewType,
        to: CoachingSession.ReviewType,
        moduleName: String,
        moduleId: String,
        sessionNo: String,
        reviewerId: String,
        learnerId: String,
        widgetType: CoachingSession.WidgetType? = null,
        sessionType: CoachingSession.SessionType? = null,
    ) {
        val params = mutableMapOf<String, String>().apply {
            put(Keys.PANEL_TYPE, to.resolvePanelType())
            put(Keys.PAGE_NAME, from.pageName(widgetType, sessionType))
            put(sectionKey, sectionName(widgetType, sessionType))
            put(Keys.MODULE_NAME, moduleName)
            put(Keys.MODULE_ID, moduleId)
            put(Keys.REVIEWER_ID, reviewerId)
            put(Keys.LEARNER_ID, learnerId)
            put(Keys.SESSION_ID, sessionNo)
        }
        sendEvent(buildEvent(Events.COACHING_SESSION_RESUME_CLICKED, params))
    }

    /**
     * Panel and page both come from the source review type; the two flags choose the action text.
     */
    fun trackMenuActionClicked(
        from: CoachingSession.ReviewType,
        moduleName: String,
        moduleId: String,
        reviewerId: String,
        learnerId: String,
        sessionNo: String,
        reopen: Boolean = false,
        close: Boolean = false,
        widgetType: CoachingSession.WidgetType? = null,
        sessionType: CoachingSession.SessionType? = null,
    ) {
        val params = mutableMapOf<String, String>().apply {
            put(Keys.PANEL_TYPE, from.resolvePanelType())
            put(Keys.PAGE_NAME, from.pageName(widgetType, sessionType))
            put(sectionKey, sectionName(widgetType, sessionType))
            put(Keys.MODULE_NAME, moduleName)
            put(Keys.MODULE_ID, moduleId)
            put(Keys.REVIEWER_ID, reviewerId)
            put(Keys.LEARNER_ID, learnerId)
            put(Keys.SESSION_ID, sessionNo)
            // With neither flag set, no action key is sent; if both are true, the close branch
            // runs second and overwrites this, so "Close" is reported.
            if (reopen) put(Keys.ACTION, "Re-open coaching session")
            if (close) put(Keys.ACTION, "Close")
        }
        sendEvent(buildEvent(Events.COACHING_SESSION_MENU_ACTION_CLICKED, params))
    }

    /**
     * Error code and message are passed through unchanged, and the page name is only the
     * review-type prefix.
     */
    fun trackRefreshClicked(
        from: CoachingSession.ReviewType,
        errorCode: String,
        errorMessage: String,
    ) {
        val params = mutableMapOf<String, String>().apply {
            put(Keys.PANEL_TYPE, from.resolvePanelType())
            put(Keys.PAGE_NAME, from.pageName())
            put(Keys.ERROR_CODE, errorCode)
            put(Keys.ERROR_MESSAGE, errorMessage)
        }
        sendEvent(buildEvent(Events.COACHING_SESSION_REFRESH_CLICKED, params))
    }

    /** A session's review, as the self-review widgets report it: the page and panel are both the widget's kind of review. */
    fun trackReviewClicked(
        pageType: CoachingSession.ReviewType,
        sessionType: CoachingSession.ReviewType,
        contentName: String,
        contentId: String,
        feedbackSession: String,
        reviewer: String,
        learnerId: String,
        widgetType: CoachingSession.WidgetType?,
    ): Unit = trackReviewClicked(pageType, sessionType, contentName, contentId, reviewer, learnerId, feedbackSession, widgetType, null)

    /** A widget's session card opened, as the self-review widgets report it. */
    fun trackWidgetClicked(
        pageType: CoachingSession.ReviewType,
        sessionType: CoachingSession.ReviewType,
        contentName: String,
        contentId: String,
        reviewer: String,
        learnerId: String,
        feedbackSession: String,
        widgetType: CoachingSession.WidgetType?,
    ): Unit = trackViewed(pageType, sessionType, contentName, contentId, reviewer, learnerId, feedbackSession, widgetType)

    /* The feedback and received-review widgets' events, under the names their row actions call them. */

    /** A session to resume. */
    fun trackSessionActionClicked(
        from: CoachingSession.ReviewType, to: CoachingSession.ReviewType, moduleName: String, moduleId: String,
        sessionNo: String, reviewerId: String, learnerId: String, widgetType: CoachingSession.WidgetType?,
    ): Unit = trackResumeClicked(from, to, moduleName, moduleId, sessionNo, reviewerId, learnerId, widgetType)

    /** A session to review, from its reminder. */
    fun trackSessionReminderClicked(
        from: CoachingSession.ReviewType, to: CoachingSession.ReviewType, moduleName: String, moduleId: String,
        reviewerId: String, learnerId: String, sessionNo: String, widgetType: CoachingSession.WidgetType?,
    ): Unit = trackReviewClicked(from, to, moduleName, moduleId, reviewerId, learnerId, sessionNo, widgetType, null)

    /** A session to schedule. */
    fun trackScheduleActionClicked(
        from: CoachingSession.ReviewType, to: CoachingSession.ReviewType, moduleName: String, moduleId: String,
        reviewerId: String, learnerId: String, sessionNo: String, widgetType: CoachingSession.WidgetType?,
    ): Unit = trackScheduleClicked(from, to, moduleName, moduleId, reviewerId, learnerId, sessionNo, widgetType)

    /**
     * Forwarder with other argument names: entityType is sent as module_name, entityId as
     * module_id and adminId as reviewer_id, and sessionType stays null.
     */
    fun trackEditSchedule(
        componentType: CoachingSession.ReviewType, reviewType: CoachingSession.ReviewType, entityType: String, entityId: String,
        adminId: String, learnerId: String, sessionNumber: String, widgetType: CoachingSession.WidgetType?,
    ): Unit = trackEditScheduleClicked(componentType, reviewType, entityType, entityId, adminId, learnerId, sessionNumber, widgetType)

    /**
     * Same renaming as trackEditSchedule, but it emits the schedule event.
     */
    fun trackScheduleSession(
        componentType: CoachingSession.ReviewType, reviewType: CoachingSession.ReviewType, entityType: String, entityId: String,
        adminId: String, learnerId: String, sessionNumber: String, widgetType: CoachingSession.WidgetType?,
    ): Unit = trackScheduleClicked(componentType, reviewType, entityType, entityId, adminId, learnerId, sessionNumber, widgetType)

    /**
     * Same renaming again, emitting the viewed event.
     */
    fun trackSessionView(
        componentType: CoachingSession.ReviewType, reviewType: CoachingSession.ReviewType, entityType: String, entityId: String,
        adminId: String, learnerId: String, sessionNumber: String, widgetType: CoachingSession.WidgetType?,
    ): Unit = trackViewed(componentType, reviewType, entityType, entityId, adminId, learnerId, sessionNumber, widgetType)

    /** A dashboard's refresh, by the name the dashboards call it. */
    fun trackDashboardRefresh(from: CoachingSession.ReviewType, errorCode: String, errorMessage: String) =
        trackRefreshClicked(from, errorCode, errorMessage)

    /** The name analytics gives a dashboard widget. */
    fun getWidgetsName(widgetType: CoachingSession.WidgetType): String = sectionName(widgetType)

    /** A session list's page name: its review type and widget. */
    fun screenTitle(reviewType: CoachingSession.ReviewType, widgetType: CoachingSession.WidgetType) = reviewType.pageName(widgetType)

    /** A session list's page name, as the give-feedback list names it. */
    fun pageName(reviewType: CoachingSession.ReviewType, widgetType: CoachingSession.WidgetType) = reviewType.pageName(widgetType)

    /** A see-all page's name: its review type and session type. */
    fun pageName(reviewType: CoachingSession.ReviewType, sessionType: CoachingSession.SessionType) =
        reviewType.pageName(sessionType = sessionType)

    /** The section a session list tracks: its widget's name. */
    fun sectionValue(widgetType: CoachingSession.WidgetType) = sectionName(widgetType)

    /** The section a session list tracks, as the self-review list names it. */
    fun widgetLabel(widgetType: CoachingSession.WidgetType) = sectionName(widgetType)

    /**
     * Unlike the schedule and review actions, this takes no target type, so panel and page both
     * come from the source review type; widget and session type have no defaults and must be
     * passed, even as null.
     */
    fun trackPastSessionsClicked(
        from: CoachingSession.ReviewType,
        moduleName: String,
        moduleId: String,
        reviewerId: String,
        learnerId: String,
        sessionNo: String,
        widgetType: CoachingSession.WidgetType?,
        sessionType: CoachingSession.SessionType?,
    ) {
        val params = mutableMapOf<String, String>().apply {
            put(Keys.PANEL_TYPE, from.resolvePanelType())
            put(Keys.PAGE_NAME, from.pageName(widgetType, sessionType))
            put(sectionKey, sectionName(widgetType, sessionType))
            put(Keys.MODULE_NAME, moduleName)
            put(Keys.MODULE_ID, moduleId)
            put(Keys.REVIEWER_ID, reviewerId)
            put(Keys.LEARNER_ID, learnerId)
            put(Keys.SESSION_ID, sessionNo)
        }
        sendEvent(buildEvent(Events.COACHING_SESSION_PAST_SESSIONS_CLICKED, params))
    }

    // ====================================================================
    // Page name: "Coaching - {ReviewType} - {SectionName} - {SessionType}"
    // ====================================================================

    fun CoachingSession.ReviewType?.pageName(
        widgetType: CoachingSession.WidgetType? = null,
        sessionType: CoachingSession.SessionType? = null,
    ): String {
        // The else branch also catches a null receiver, which contributes no prefix, so the result
        // is just the section, e.g. null with PENDING_SESSIONS gives "Resume sessions".
        var name = when (this) {
            CoachingSession.ReviewType.FEEDBACK_REVIEW -> "Coaching - Coach others"
            CoachingSession.ReviewType.SELF_REVIEW -> "Coaching - Self review"
            CoachingSession.ReviewType.RECEIVED_REVIEW -> "Coaching - View coaching feedback"
            else -> ""
        }

        // The separator is added only when both parts are non-blank, so no leading or dangling " -
        // " appears; e.g. FEEDBACK_REVIEW, PENDING_SESSIONS and ACTIVE give "Coaching - Coach
        // others - Resume sessions - Active".
        val sectionName = sectionName(widgetType, sessionType)
        if (sectionName.isBlank().not()) {
            if (name.isBlank().not()) name += " - "
            name += sectionName
        }

        return name
    }

    // ====================================================================
    // Helpers
    // ====================================================================

    private fun CoachingSession.ReviewType.resolvePanelType() =
        when (this) {
            // This when has no else, so it must list every ReviewType; a new value stops
            // compilation until it gets a label here, while pageName, having an else, would give
            // it an empty prefix.
            CoachingSession.ReviewType.FEEDBACK_REVIEW -> "Coach others"
            CoachingSession.ReviewType.SELF_REVIEW -> "Self review"
            CoachingSession.ReviewType.RECEIVED_REVIEW -> "View coaching feedback"
        }

    /**
     * Also without an else, so every SessionType must appear here for the code to compile, and no
     * session label is ever blank.
     */
    private fun CoachingSession.SessionType.sessionTypeLabel() =
        when (this) {
            CoachingSession.SessionType.ACTIVE -> "Active"
            CoachingSession.SessionType.CLOSED -> "Closed"
        }

    /**
     * Builds "{SectionName}" or "{SectionName} - {SessionType}".
     */
    fun sectionName(
        widgetType: CoachingSession.WidgetType? = null,
        sessionType: CoachingSession.SessionType? = null,
    ): String {
        // Null and any widget type not listed map to an empty name; the session label is then used
        // alone, e.g. a null widget with ACTIVE gives "Active".
        var name = when (widgetType) {
            CoachingSession.WidgetType.RECENTLY_ASSIGNED_SESSIONS -> "Recently assigned"
            CoachingSession.WidgetType.RECENTLY_REVIEWED_SESSIONS -> "Recently reviewed"
            CoachingSession.WidgetType.UPCOMING_SESSIONS -> "Upcoming sessions"
            CoachingSession.WidgetType.PENDING_SESSIONS -> "Resume sessions"
            CoachingSession.WidgetType.ALL_SESSIONS -> "View all sessions"
            else -> ""
        }
        // The session label is appended only when a session type is given, e.g. UPCOMING_SESSIONS
        // alone stays "Upcoming sessions".
        sessionType?.let {
            if (name.isBlank().not()) name += " - "
            name += it.sessionTypeLabel()
        }
        return name
    }

    /**
     * Collapses the selected filters into a key-to-values map, which the filter events count and
     * render as strings.
     */
    private fun groupFilters(filters: List<Filter>): Map<String, List<String>> {
        val result = mutableMapOf<String, List<String>>()

        for (filter in filters) {
            // The filter id selects the FilterOption, which decides both the reported key and
            // whether each selection's name or value is sent.
            val filterType = FilterOption.findByValue(filter.id)
            val values = filter.selectedValues.map {
                // For the date-range option each selection's name is reported; for every other
                // option its value is reported.
                if (filterType == FilterOption.FILTER_SORT_BY_DATE_RANGE) {
                    it.name
                } else {
                    it.value
                }
            }

            val key = filterType.toKey()

            // Filters whose key is blank are dropped, so they count toward neither filter_count
            // nor the reported values.
            if (!key.isBlank()) {
                // A repeated key is merged into the earlier list through a LinkedHashSet, dropping
                // duplicates while keeping first-seen order: [a, b] then [b, c] gives [a, b, c].
                if (result.containsKey(key)) {
                    val existing = result[key].orEmpty().toMutableSet()
                    existing.addAll(values)
                    result[key] = existing.toList()
                } else {
                    // A key seen once keeps its list exactly as mapped, duplicates included.
                    result[key] = values
                }
            }
        }

        // The map keeps insertion order, so the reported keys follow the order of the incoming
        // filters.
        return result
    }

    // ====================================================================
    // Keys & Events
    // ====================================================================

    private object Keys {
        /**
         * Parameter names as sent to Analytics; renaming one changes that field in every event
         * that uses it.
         */
        const val PANEL_TYPE = "panel_type"
        const val PAGE_NAME = "page_name"
        const val MODULE_NAME = "module_name"
        const val MODULE_ID = "module_id"
        const val SESSION_ID = "session_id"
        const val LEARNER_ID = "learner_id"
        const val REVIEWER_ID = "reviewer_id"
        const val SORTBY = "sortby"
        const val SORTBY_ORDER = "sortby_order"
        const val SESSION_TYPE = "session_type"
        const val FILTER_COUNT = "filter_count"
        const val FILTER_VALUES = "filter_values"
        const val FILTER_TYPE = "filter_type"
        const val SESSION_COUNT = "session_count"
        const val SEARCH_TEXT = "search_text"
        /**
         * Only the menu-action event sets this key, and only when one of its flags is true.
         */
        const val ACTION = "action"
        const val ERROR_CODE = "error_code"
        const val ERROR_MESSAGE = "error_message"
    }

    /**
     * Event names as sent to Analytics; each is passed to buildEvent by exactly one full track
     * method, and the forwarders reuse those methods.
     */
    private object Events {
        const val COACHING_PANEL_SESSION_TYPE_CLICKED =
            "coaching_panel_session_type_clicked"

        /**
         * The sent name is "showall" with no underscore, even though the constant's name has one.
         */
        const val COACHING_SESSION_SHOW_ALL_CLICKED =
            "coaching_session_showall_clicked"

        const val COACHING_PANEL_TAB_CLICKED =
            "coaching_panel_tab_clicked"

        const val COACHING_SESSION_SCHEDULE_CLICKED =
            "coaching_session_schedule_clicked"

        const val COACHING_SESSION_SELF_REVIEW_CLICKED =
            "coaching_session_self_review_clicked"

        const val COACHING_SESSION_REVIEW_CLICKED =
            "coaching_session_review_clicked"

        const val COACHING_SESSION_EDIT_SCHEDULE_CLICKED =
            "coaching_session_edit_schedule_clicked"

        const val COACHING_SESSION_VIEWED =
            "coaching_session_viewed"

        const val COACHING_SESSION_SEARCHED =
            "coaching_session_searched"

        const val COACHING_SESSION_SORTED =
            "coaching_session_sorted"

        const val COACHING_SESSION_FILTER_APPLIED =
            "coaching_session_filter_applied"

        const val COACHING_SESSION_FILTER_RESET =
            "coaching_session_filter_reset"

        const val COACHING_SESSION_RESUME_CLICKED =
            "coaching_session_resume_clicked"

        const val COACHING_SESSION_MENU_ACTION_CLICKED =
            "coaching_session_menu_action_clicked"

        const val COACHING_SESSION_REFRESH_CLICKED =
            "coaching_session_refresh_clicked"

        const val COACHING_SESSION_PAST_SESSIONS_CLICKED =
            "coaching_session_past_sessions_clicked"
    }

    // ====================================================================
    // Analytics bridge
    // ====================================================================

    private fun buildEvent(name: String, params: Map<String, String>) =
        AnalyticsEvent(
            name,
            params,
        )

    /**
     * This is the only place that hands events to Analytics.
     */
    private fun sendEvent(event: AnalyticsEvent) {
        // Nothing is returned to the track methods, so they cannot react to how delivery goes.
        Analytics.track(event)
    }
}
