/*
 * Checks app resources under Robolectric in two ways. One test pins two resource ids to fixed
 * numbers, reads back a layout's entry name, and inflates that layout under a Material theme to
 * read the tag data binding sets on its root. The other formats each string listed in a table,
 * keyed by the kinds of values the code passes, using sample values built from those kinds. It
 * collects every name that is missing from R.string, fails to format, or leaves out any of the
 * values it was given.
 */
package com.caltavik.android

import android.app.Application
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.harley_davidson.hdu.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Configuring a plain Application keeps the app's own Application class out of these resource
 * checks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    /**
     * Pins the two ids as literal numbers and checks the entry name and the inflated root's tag.
     */
    @Test
    fun linkedTableKeepsTheFirstCommitsIdsAndInflatesItsLayouts() {
        val context = RuntimeEnvironment.getApplication()
        // Any resource change that moves these entries to other ids fails here, even if the
        // resources still work.
        assertEquals(0x7f0d001d, R.layout.activity_splash)
        assertEquals(0x7f1401dd, R.style.SplashTheme)
        assertEquals("activity_splash", context.resources.getResourceEntryName(R.layout.activity_splash))
        // Wraps the application in a Material theme so the layout's theme attributes resolve
        // during inflation.
        val themed = android.view.ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val root = LayoutInflater.from(themed).inflate(R.layout.activity_splash, null)
        // A data-binding layout's root carries the tag layout/<name>_0, so this tag shows that
        // activity_splash was processed as a binding layout.
        assertEquals("layout/activity_splash_0", root.tag)
    }

    /** The strings the code formats, by the values it passes them (i: a whole number, s: a text, f: a fraction). */
    private val formatted = mapOf(
        "f" to "number_with_one_place_of_decimal percentage_round_to_2digits",
        "i" to "active_count all_results and_count_more any_items assets_to_be_saved_offline assets_with_count " +
            "closed_count coaching_active_empty_state_msg coaching_closed_empty_state_msg " +
            "course_started_topic_count course_un_started_topic_count days_ago did_not_start draft_count " +
            "draft_name_position due_in_days due_in_hours due_in_minutes duesoon_review_count duration_in_min " +
            "email_length_counter entity_completed entity_in_progress failed_saving_hub_partial_try_again_title " +
            "files_with_count form_item_number form_score hours_ago hub_filter_bookmarked_by_me_with_count " +
            "hub_filter_recently_modified_with_count hub_filter_shared_by_me_with_count leaderboard_user_score " +
            "learning_object_docx_description learning_object_images learning_object_ppt_description " +
            "learning_object_randomize_message learning_object_xls_description mandatory_params_error " +
            "minimum_characters_required minutes_ago module_count modules_with_count months_ago " +
            "more_pending_reviews notification_review_failed num_of_parameters offline_assets_title offline_hubs " +
            "once_every_week overdue_review_count page_number_count partial_saving_offline_hub_subtitle " +
            "percentage percentage_completed question_no question_title randomize_view_message " +
            "reached_maximum_character_limit recently_assigned_sessions_title recently_reviewed_sessions_title " +
            "remaining_answer remove_saved_offline_success_count resume_sessions_title " +
            "retry_saved_hub_offline_title review_score_percentage score_out_of search_results_found series_count " +
            "series_with_count storage_check_failed submission_count summary_max_score summary_passing_score " +
            "survey_title text_session_completed time_up_description title_modules title_wrong_attempts_left " +
            "top_submission_score topic_title unattempted_desc upcoming_sessions_title visit_later_desc years_ago",
        "s" to "all_tab app_version approve_result_title_reviewer assessment_penalty assessment_time_limit " +
            "assessment_time_taken asterisk attempts_allowed avg_time_spent certificate_expired " +
            "certificate_expired_on certificate_validity completed_on correct_text_answer " +
            "disapprove_result_title_reviewer draft_description due_on due_on_ends_today due_on_ends_tomorrow " +
            "ended_on ends_on entity_state_submitted entity_webview_message error_app_upgrade_message " +
            "esign_completed esign_failed esign_to_complete esigned_on featured_category_prefix " +
            "greeting_afternoon_msg greeting_evening_msg greeting_morning_msg has_not_submitted_any_self_review " +
            "insight_generating insight_initializing insight_processing insight_uploading " +
            "instruction_for_alloted_time label_correct_match last_un_reviewed_session learner_submission " +
            "learners_review learning_object_media_in_min login_option_title maintenance_status_text " +
            "mandatory_field marked_tab mission_draft_insight_failed mission_draft_insight_notification_title " +
            "mission_review_score mission_review_score_without_percentage msg_topic_indicator " +
            "no_search_list_available_filter no_search_result_message no_tag_search_result_filter " +
            "notification_data_updated_desc permission_explanation_record rate_experience release_date " +
            "review_completed review_due_on review_message_marked review_message_unattempted review_score_percent " +
            "reviewed_days_ago reviewed_offline_days_ago reviewed_on_with_date reviewed_time saved_content_size " +
            "schedule_today scorm_not_supported search_hint_label search_no_results_description " +
            "self_approve_result_title_reviewer self_disapprove_result_title_reviewer self_reviewed_on_with_date " +
            "session_reviewer_name signing_tap_description single_reviewer_reattempt skip_learning_object_title " +
            "submitted_days_ago submitted_on subscribe_to_series succesful_review_detail_text " +
            "sync_time_offline_hub_title sync_time_offline_hub_title_partial_failure synced_at_label " +
            "text_expandable_show_more_with_count unanswered_tab unsubscribe_to_series updated " +
            "uploading_file_notification viewed webview_entity_action_text",
        "ii" to "album_count answered_count completed_module_status completed_status duration_in_hour_and_min " +
            "duration_in_min_and_seconds filled_paramenter_info filled_parameter_count " +
            "learning_object_list_score_value page_number_info partial_failure_saving_hub_offline_title " +
            "pdf_page_count rank_among_peers rank_percentage review_pending saved_offline_assets score_value " +
            "task_count unattempt_visit_later_description uploading_count",
        "is" to "page_number session_number submission_number",
        "si" to "delete_draft_popup_title filter_description",
        "ss" to "assessment_final_score assessment_passing_score attempts_left coaching_last_self_reviewed_session " +
            "criteria_score_on criteria_status_on dot_separated draft_description_with_time hyphen_two_strings " +
            "learning_object_media_in_hour_and_min learning_object_media_in_min_and_seconds machine_redo_reviewer " +
            "mission_review_success_message nth_submission_date permission_camera_never_ask_explanation " +
            "permission_storage_never_ask_explanation questions_and_points reopen_confirmation_description " +
            "review_message_both skip_learning_object_message succesful_review_detail_text_offline " +
            "target_range_value target_range_value_mins",
        "iii" to "duration_in_hour_and_min_and_seconds",
        "sss" to "learning_object_media_in_hour_and_min_and_seconds maintenance_timing reviewer_redo_reviewer",
        "ssss" to "questions_and_points_out_of_total wrong_penalty_description"
    )

    /**
     * Flattens the table into one list of failing string names, so a single assertion reports all
     * of them together.
     */
    @Test
    fun everyStringTheCodeFormatsShowsEachValueItIsPassed() {
        val context = RuntimeEnvironment.getApplication()
        val lacking = formatted.flatMap { (kinds, names) ->
            val values = kinds.mapIndexed { i, kind -> when (kind) { 'i' -> 71 + i; 'f' -> 71.0 + i; else -> "${71 + i}" } }
            names.split(' ').filter { name ->
                val shown = runCatching { context.getString(R.string::class.java.getField(name).getInt(null), *values.toTypedArray()) }
                // A name counts as lacking if formatting failed (getOrDefault(true)) or if any
                // position's number is absent from the text. For "ii", a string showing only %1$d
                // gives text containing 71 but not 72, so it is listed. A fraction passes when its
                // output contains "71", as "71.0" does.
                shown.map { text -> values.indices.any { "${71 + it}" !in text } }.getOrDefault(true)
            }
        }
        // Comparing with an empty list puts every lacking name into the failure message.
        assertEquals(emptyList<String>(), lacking)
    }
}
