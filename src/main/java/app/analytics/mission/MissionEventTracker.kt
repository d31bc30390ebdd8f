/*
 * Turns mission screen actions, recording and upload steps into analytics events. Each public
 * track method builds the shared base parameter map from MissionAnalyticsData through
 * buildMissionParams. Methods with extra keys first copy that map with toMutableMap. The result is
 * wrapped by createEvent and handed to sendEvent, which passes it to Analytics.track. The object
 * holds no state, so calls need no order. Every method that takes nullable data sends nothing when
 * the data is null. All values are strings, so numbers are turned into text and missing optional
 * numbers become empty strings.
 */
package app.analytics.mission

import app.analytics2.AnalyticsEvent
import app.analytics2.Analytics
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData

object MissionEventTracker {

    /**
     * Pairs the name and parameter map into an AnalyticsEvent; because it is private, outside code
     * can only create events through the public methods.
     */
    private fun createEvent(
        eventName: String,
        eventParams: Map<String, String>,
    ) = AnalyticsEvent(eventName, eventParams)

    /**
     * Every event in this object leaves through this one call to Analytics.track, so the delivery
     * path can be changed in this one place.
     */
    private fun sendEvent(event: AnalyticsEvent) = Analytics.track(event)

    /**
     * Builds the eight base keys shared by every event, all as non-null text. A null score or
     * sessionNo becomes an empty string: score=null and sessionNo=3 give score="" and
     * submission_number="3".
     */
    fun buildMissionParams(missionAnalyticsData: MissionAnalyticsData): Map<String, String> {
        val score = missionAnalyticsData.score?.toString().orEmpty()
        val submissionNo = missionAnalyticsData.sessionNo?.toString().orEmpty()
        val missionType = missionAnalyticsData.entityType.name
        // mission_type and module_type both read entityType.name, so the two keys always carry the
        // same value.
        val moduleType = missionAnalyticsData.entityType.name
        // The enum constant name is sent as-is, so renaming a sessionState constant changes the
        // value that is reported.
        val missionStatus = missionAnalyticsData.sessionState.name
        val moduleId = missionAnalyticsData.entityId
        val moduleName = missionAnalyticsData.entityName
        val seriesId = missionAnalyticsData.seriesId
        // The returned map is read-only; callers that add keys first copy it with toMutableMap.
        return mapOf(
            "score" to score,
            "submission_number" to submissionNo,
            "mission_type" to missionType,
            "module_type" to moduleType,
            "mission_status" to missionStatus,
            "module_id" to moduleId,
            "module_name" to moduleName,
            "series_id" to seriesId,
        )
    }

    // Submission tab clicked on module in module details
    fun trackTopSubmissionTabClicked(missionAnalyticsData: MissionAnalyticsData) {
        // Sends the base parameters only, with no extra keys.
        val eventName = "mobileapp_module_top_submission_tab_clicked"
        sendEvent(
            createEvent(
                eventName,
                buildMissionParams(missionAnalyticsData)
            )
        )
    }

    // Review tab clicked on module in module details
    fun trackReviewTabClicked(missionAnalyticsData: MissionAnalyticsData) {
        val eventName = "mission_learner_review_tab_clicked"
        sendEvent(
            createEvent(
                eventName,
                buildMissionParams(missionAnalyticsData)
            )
        )
    }

    // Reviewer clicked in review tab of module
    fun trackReviewerClicked(
        missionAnalyticsData: MissionAnalyticsData,
        reviewerId: String,
    ) {
        val eventName = "mission_learner_reviewer_clicked"
        sendEvent(
            createEvent(
                eventName,
                buildMissionParams(missionAnalyticsData).toMutableMap().apply {
                    // The key is added to a copy of the base map. reviewer_id is not one of the
                    // base keys, so it is added and overwrites nothing.
                    put("reviewer_id", reviewerId)
                }
            )
        )
    }

    // Feedback on insight
    fun trackInsightsFeedback(
        missionAnalyticsData: MissionAnalyticsData,
        feedback: String,
    ) {
        val eventName = "insights_feedback"
        sendEvent(
            createEvent(
                eventName,
                buildMissionParams(missionAnalyticsData).toMutableMap().apply {
                    // The feedback text goes under the generic key value, which
                    // trackStopRecordingClicked also uses for its Int argument.
                    put("value", feedback)
                }
            )
        )

    }

    // Record your submission clicked
    fun trackRecordYourSubmissionClicked(missionAnalyticsData: MissionAnalyticsData) {
        val eventName = "mobile_record_your_submission_clicked"
        sendEvent(
            createEvent(
                eventName = eventName,
                eventParams = buildMissionParams(missionAnalyticsData)
            )
        )
    }

    // Recording draft delete successful
    fun trackDraftDeleteSuccess(
        missionAnalyticsData: MissionAnalyticsData?,
        videoLength: Long,
        draftId: String,
    ) {
        // When the data is null the whole block is skipped and no event is sent. Inside the block
        // the smart-cast parameter is used, which is the same object as it.
        missionAnalyticsData?.let {
            val eventName = "mission_draft_delete_success"
            sendEvent(
                createEvent(
                    eventName = eventName,
                    eventParams = buildMissionParams(missionAnalyticsData).toMutableMap().apply {
                        // The length is sent as plain Long text, for example 4500 becomes "4500".
                        // The unit is whatever the caller passes.
                        put("video_length", videoLength.toString())
                        put("draft_id", draftId)
                    }
                )
            )
        }
    }


    /** A mission submitted from its editor (an e-mail or task): its submit click, with no recording length or draft. */
    fun trackEvent(missionAnalyticsData: MissionAnalyticsData?, videoLength: Long, draftId: String) =
        trackDraftSubmitClicked(missionAnalyticsData, videoLength, draftId)

    // Submit clicked on manage submission screen
    fun trackDraftSubmitClicked(
        missionAnalyticsData: MissionAnalyticsData?,
        videoLength: Long,
        draftId: String,
    ) {
        // This method is also reached through trackEvent, which forwards its three arguments
        // unchanged. Null data sends nothing.
        missionAnalyticsData?.let {
            val eventName = "mission_draft_submit_clicked"
            sendEvent(
                createEvent(
                    eventName = eventName,
                    eventParams = buildMissionParams(it).toMutableMap().apply {
                        // Uses the same extra keys as trackDraftDeleteSuccess; only the event name
                        // differs.
                        put("video_length", videoLength.toString())
                        put("draft_id", draftId)
                    }
                )
            )
        }
    }

    // Recording draft viewed
    fun trackDraftViewed(
        missionAnalyticsData: MissionAnalyticsData?,
        videoLength: Long,
        draftId: String,
    ) {
        // Null data skips the event. The keys are put in the reverse order from the submit event.
        // This affects only the map's iteration order, because toMutableMap returns an
        // insertion-ordered map.
        missionAnalyticsData?.let {
            val eventName = "mission_draft_viewed"

            sendEvent(
                createEvent(
                    eventName = eventName,
                    eventParams = buildMissionParams(it).toMutableMap().apply {
                        put("draft_id", draftId)
                        put("video_length", videoLength.toString())
                    }
                )
            )


        }
    }

    // Manage submission clicked on module in module details
    fun trackManageDraftsClicked(
        missionAnalyticsData: MissionAnalyticsData?,
    ) {
        // Sends the base parameters only, and sends nothing at all when the data is null.
        missionAnalyticsData?.let {
            val eventName = "mobileapp_mission_manage_drafts_clicked"

            sendEvent(
                createEvent(
                    eventName = eventName,
                    eventParams = buildMissionParams(it)
                )
            )


        }
    }

    // Overview tab click within a module in module details
    fun trackOverviewTabClicked(missionAnalyticsData: MissionAnalyticsData) {
        // Takes non-null data, unlike the draft events, so this method always sends its event with
        // the base parameters.
        val eventName = "mobileapp_module_overview_tab_clicked"
        sendEvent(
            createEvent(
                eventName, buildMissionParams(missionAnalyticsData)
            )
        )
    }

    // Processing complete
    fun trackProcessingComplete(
        missionAnalyticsData: MissionAnalyticsData,
        fileSizeList: List<Long>,
        videoLength: Long,
        timeTakenToProcess: Long,
    ) {
        val eventName = "processing_complete"
        sendEvent(
            createEvent(
                eventName, buildMissionParams(missionAnalyticsData).toMutableMap().apply {
                    // Sizes are summed as Doubles, so the text always has a decimal part. [1000,
                    // 2000] gives "3000.0" and an empty list gives "0.0". Totals of 10^7 or more
                    // switch to exponent form: [4000000, 6000000] gives "1.0E7".
                    put("file_size", fileSizeList.sumOf { it.toDouble() }.toString())
                    // This is the number of files, so an empty list reports file_size "0.0" with
                    // file_size_count "0".
                    put("file_size_count", fileSizeList.size.toString())
                    put("video_length", videoLength.toString())
                    // The duration is turned into text as given; no unit conversion happens here.
                    put("time_taken_to_process", timeTakenToProcess.toString())
                }

            )
        )
    }

    // Video recording saved
    fun trackRecordingSaved(
        missionAnalyticsData: MissionAnalyticsData?,
        videoLength: Long?,
    ) {
        // The name is assigned before the null check, but the event is still never sent for null
        // data.
        val eventName = "mission_recording_saved"
        // The missionAnalyticsData ?: return inside the argument list exits the whole function
        // while the arguments are built, so sendEvent is never reached when the data is null.
        sendEvent(
            createEvent(
                eventName = eventName,
                eventParams = buildMissionParams(missionAnalyticsData ?: return).toMutableMap()
                    .apply {
                        // A null length becomes an empty string rather than being left out, so
                        // video_length is always present.
                        put("video_length", videoLength?.toString().orEmpty())
                    })
        )
    }

    // Start recording clicked
    fun trackStartRecordingClicked(missionAnalyticsData: MissionAnalyticsData) {
        val eventName = "mission_start_recording_clicked"
        sendEvent(
            createEvent(
                eventName = eventName, eventParams = buildMissionParams(missionAnalyticsData)
            )
        )
    }

    // Stop recording clicked
    fun trackStopRecordingClicked(missionAnalyticsData: MissionAnalyticsData?, value: Int) {
        val eventName = "mission_stop_recording_clicked"
        // As in trackRecordingSaved, the elvis return inside the arguments skips sending when the
        // data is null.
        sendEvent(
            createEvent(
                eventName = eventName,
                eventParams = buildMissionParams(missionAnalyticsData ?: return).toMutableMap()
                    .apply {
                        // The Int is turned into text under the key value, for example 12 becomes
                        // "12".
                        put("value", value.toString())
                    }
            )
        )
    }

    // Mission upload start
    fun trackUploadStart(
        missionAnalyticsData: MissionAnalyticsData,
        fileSizeList: List<Long>,
        videoLength: Long,
    ) {
        val eventName = "mission_upload_start"
        sendEvent(
            createEvent(
                eventName, buildMissionParams(missionAnalyticsData).toMutableMap().apply {
                    // Sizes are summed the same way as in trackProcessingComplete, so file_size is
                    // Double text such as "3000.0".
                    put("file_size", fileSizeList.sumOf { it.toDouble() }.toString())
                    put("file_size_count", fileSizeList.size.toString())
                    put("video_length", videoLength.toString())
                }
            )
        )
    }

    // Upload complete
    fun trackUploadComplete(
        missionAnalyticsData: MissionAnalyticsData,
        fileSizeList: List<Long>,
        videoLength: Long,
        timeTakenToUpload: Long,
    ) {
        val eventName = "mission_upload_complete"
        sendEvent(
            createEvent(
                eventName, buildMissionParams(missionAnalyticsData).toMutableMap().apply {
                    put("file_size", fileSizeList.sumOf { it.toDouble() }.toString())
                    put("file_size_count", fileSizeList.size.toString())
                    put("video_length", videoLength.toString())
                    // Carries the same size and length keys as trackUploadStart, plus the upload
                    // duration as given.
                    put("time_taken_to_upload", timeTakenToUpload.toString())
                }
            )
        )
    }

    /**
     * A compact form of the same pattern: the base parameters only, sent under
     * mission_record_new_clicked.
     */
    fun trackRecordNewClicked(missionAnalyticsData: MissionAnalyticsData) {
        sendEvent(createEvent("mission_record_new_clicked", buildMissionParams(missionAnalyticsData)))
    }

    /**
     * Sends the base parameters only. The data is non-null, so the event is always sent.
     */
    fun trackDiscardClicked(missionAnalyticsData: MissionAnalyticsData) {
        sendEvent(createEvent("mission_discard_clicked", buildMissionParams(missionAnalyticsData)))
    }

    // Upload cancelled
    fun trackUploadCancelled(missionAnalyticsData: MissionAnalyticsData) {
        // This is separate from trackSubmissionUploadCancelled below: it has no length or draft
        // keys and uses a different event name.
        val eventName = "mission_upload_cancelled"
        sendEvent(
            createEvent(
                eventName, buildMissionParams(missionAnalyticsData)
            )
        )
    }

    // Submission upload cancelled
    fun trackSubmissionUploadCancelled(
        missionAnalyticsData: MissionAnalyticsData,
        videoLength: Long,
        draftId: String,
    ) {
        // Carries video_length and draft_id like the draft events, but takes non-null data, so it
        // always sends.
        val eventName = "mobileapp_mission_submission_upload_cancelled"
        sendEvent(
            createEvent(
                eventName, buildMissionParams(missionAnalyticsData).toMutableMap().apply {
                    put("video_length", videoLength.toString())
                    put("draft_id", draftId)
                }
            )
        )
    }

    /**
     * Adds file_type exactly as the caller passes it; its value is not checked.
     */
    fun trackSlideshowUploadSuccess(
        missionAnalyticsData: MissionAnalyticsData,
        fileType: String,
    ) {
        val eventName = "mission_upload_slideshow_success"
        sendEvent(
            createEvent(
                eventName,
                buildMissionParams(missionAnalyticsData).toMutableMap().apply {
                    put("file_type",fileType)
                })
        )
    }
}
