/*
 * Builds coaching analytics events and sends them to Analytics.logEvent. Most public methods turn
 * a CoachingAnalyticsData into a base string map with getCoachingData and add their own keys to
 * it. They then pair the map with a fixed event name in an AnalyticsEvent and log it through
 * logCoachingEvent. The filter event instead builds its map from separate arguments. The object
 * keeps no state between calls, so the methods can be called in any order.
 */
package com.caltavik.android.vos.coaching.analytics

import app.analytics2.AnalyticsEvent
import app.analytics2.Analytics
import com.caltavik.android.widgets.filter.Filter

object CoachingAnalyticsLogger {

    /**
     * Every key is always present: a null score, learner id, session number or reviewer id becomes
     * an empty string, and enums are written by name. For example, sessionNo 3 gives "3" and null
     * gives "". pageName is never put in this map.
     */
    private fun getCoachingData(formData: CoachingAnalyticsData): Map<String, String> = mapOf(
        Pair<String, String>("score", formData.score?.toString() ?: ""),
        Pair<String, String>("learner_id", formData.learnerId ?: ""),
        Pair<String, String>("session_number", formData.sessionNo?.toString() ?: ""),
        Pair<String, String>("module_type", formData.entityType.name),
        Pair<String, String>("mission_status", formData.sessionState.name),
        Pair<String, String>("module_id", formData.entityId),
        Pair<String, String>("module_name", formData.entityName),
        Pair<String, String>("reviewer_id", formData.reviewerId ?: "")
    )

    private fun getEvent(eventName: String, map: Map<String, String>): AnalyticsEvent =
            AnalyticsEvent(eventName, map)

    private fun logCoachingEvent(event: AnalyticsEvent) {
        Analytics.logEvent(event)
    }

    /**
     * Maps each filter name to the values of its selected entries, in list order. A later filter
     * with the same name replaces the earlier value but keeps the earlier key's position, because
     * LinkedHashMap preserves first-insertion order.
     */
    private fun getSelectedFilterHashMapForCoachingFormSections(filters: MutableList<Filter>): Map<String, List<String>> {
        val map = LinkedHashMap<String, List<String>>()
        for (filter: Filter in filters) {
            map[filter.name] = filter.selectedValues.map { it.value }
        }
        return map
    }


    /**
     * The lists are joined with commas, so ids ["a","b"] give "a,b" and an empty list gives "".
     * total_sections comes from sectionsCount as passed and is not checked against the list sizes.
     */
    fun logMobileappModuleSectionsReviewFiltered(
            coachingAnalyticsData: CoachingAnalyticsData,
            sectionNames: List<String>,
            sectionIds: List<String>,
            sectionsCount: Int
    ) {
        // toMutableMap gives a mutable copy so event-specific keys can be added to the base
        // fields.
        val map = getCoachingData(coachingAnalyticsData).toMutableMap()
        map["section_id"] = sectionIds.joinToString(separator = ",")
        map["section_name"] = sectionNames.joinToString(separator = ",")
        map["total_sections"] = sectionsCount.toString()
        return logCoachingEvent(getEvent("mobileapp_module_sections_review_filtered", map))
    }

    fun logMobileappModuleSectionsExpaned(coachingAnalyticsData: CoachingAnalyticsData, sectionId: String) {
        val map = getCoachingData(coachingAnalyticsData).toMutableMap()
        map["section_id"] = sectionId
        return logCoachingEvent(getEvent("mobileapp_module_sections_expaned", map))
    }

    /**
     * Adds the remediation, section and parameter ids to the base fields, the same keys as
     * logModuleRemediationDeleted.
     */
    fun logModuleRemediationAdded(coachingAnalyticsData: CoachingAnalyticsData, remediationId: String, sectionId:String, parameterId: String) {
        val map = getCoachingData(coachingAnalyticsData).toMutableMap()
        map["remediation_module_id"] = remediationId
        map["section_id"] = sectionId
        map["parameter_id"] = parameterId
        return logCoachingEvent(getEvent("module_remediation_added", map))
    }

    fun logMobileappModuleSectionsCollapsed(coachingAnalyticsData: CoachingAnalyticsData, sectionId: String) {
        val map = getCoachingData(coachingAnalyticsData).toMutableMap()
        map["section_id"] = sectionId
        return logCoachingEvent(getEvent("mobileapp_module_sections_collapsed", map))
    }

    fun logModuleParameterDescriptionViewed(coachingAnalyticsData: CoachingAnalyticsData, parameterId: String, sectionId:String) {
        val map = getCoachingData(coachingAnalyticsData).toMutableMap()
        map["section_id"] = sectionId
        map["parameter_id"] = parameterId
        return logCoachingEvent(getEvent("module_parameter_description_viewed", map))
    }

    /**
     * Unlike the other events, this one uses no base map, and null arguments leave their keys out
     * entirely instead of sending empty strings.
     */
    fun logCoachingSessionFilterAppliedInsideCoachingReview(pageName: String?, entityId: String?, moduleType: String, entityName: String?, filters: MutableList<Filter>){
        val analyticsData = mutableMapOf<String, String>()

        if (entityId != null) {
            analyticsData["module_id"] = entityId
        }
        if (entityName != null) {
            analyticsData["module_name"] = entityName
        }
        analyticsData["module_type"] = moduleType
        if (pageName != null) {
            analyticsData["page_name"] = pageName
        }
        // The nested map is sent as its toString text, for example {Status=[Open, Closed]}, and
        // not as structured data.
        analyticsData["filter_values"] = getSelectedFilterHashMapForCoachingFormSections(filters).toString()

        return logCoachingEvent(getEvent("coaching_session_filter_applied", analyticsData))
    }

    /**
     * Sends only the base fields, with no extra keys.
     */
    fun logModuleGoToReviewsClicked(coachingAnalyticsData: CoachingAnalyticsData) {
        return logCoachingEvent(getEvent("module_go_to_reviews_clicked", getCoachingData(coachingAnalyticsData)))
    }

    /**
     * fileSize is sent as the decimal string of the Long, in whatever unit the caller uses.
     */
    fun logMobileappReviewerUploadSupportingDocumentSuccess(coachingAnalyticsData: CoachingAnalyticsData, fileSize: Long) {
        val map = getCoachingData(coachingAnalyticsData).toMutableMap()
        map["file_size"] = fileSize.toString()
        return logCoachingEvent(getEvent("mobileapp_reviewer_upload_supporting_document_success", map))
    }

    fun logModuleRemediationDeleted(coachingAnalyticsData: CoachingAnalyticsData, remediationId: String, sectionId:String, parameterId: String) {
        val map = getCoachingData(coachingAnalyticsData).toMutableMap()
        map["remediation_module_id"] = remediationId
        map["section_id"] = sectionId
        map["parameter_id"] = parameterId
        return logCoachingEvent(getEvent("module_remediation_deleted", map))
    }

    /**
     * The flag is sent as the text "On" or "Off".
     */
    fun logModuleParameterFilledShowClicked(coachingAnalyticsData: CoachingAnalyticsData, isFilledOn: Boolean){
        val map = getCoachingData(coachingAnalyticsData).toMutableMap()
        map["action"] = if (isFilledOn) "On"  else "Off"
        return logCoachingEvent(getEvent("module_parameter_filled_show_clicked", map))
    }

    /**
     * The flag only picks which of two event names is logged. The payload is the same base map in
     * both cases.
     */
    fun logModuleLearnerApprovedReview(coachingAnalyticsData: CoachingAnalyticsData, approveReviewClicked: Boolean) {
        val analyticsData = getCoachingData(coachingAnalyticsData).toMutableMap()
        if (approveReviewClicked) {
            return logCoachingEvent(getEvent("module_learner_approved_review", analyticsData))
        }
        else{
            return logCoachingEvent(getEvent("module_learner_disapproved_review", analyticsData))
        }
    }
}
