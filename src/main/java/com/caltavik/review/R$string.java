/*
 * Holds the review module's string resource identifiers as int constants, and Android calls such
 * as getString turn each one into text for the device's current configuration. The constants are
 * distinct and rise in value in the order declared. Each one is copied into any class that reads
 * it when that class is compiled, so a changed value needs those readers to be rebuilt. Only
 * identifiers are kept here; the text itself lives in the string resources.
 */
package com.caltavik.review;

public final class R$string {
    public static final int asked_to_reattempt = 2131951722;
    public static final int certification_cutoff = 2131951819;
    public static final int close_session = 2131951858;
    public static final int close_session_confirmation_description = 2131951859;
    public static final int close_session_confirmation_title = 2131951860;
    public static final int closing_cutoff = 2131951870;
    public static final int coaching_form_edit_submission_title = 2131951882;
    public static final int coaching_form_submission_title = 2131951883;
    /**
     * delete_description and delete_description_coaching are separate ids with distinct values, as
     * are save_description and save_description_coaching below, so a caller picks between the
     * variants by choosing the constant.
     */
    public static final int delete_description = 2131951986;
    public static final int delete_description_coaching = 2131951987;
    public static final int delete_end_text = 2131951990;
    public static final int delete_saved_submission_title = 2131951994;
    public static final int delete_sub_title = 2131951995;
    public static final int discard_changes = 2131952012;
    public static final int feature_blocked_offline = 2131952259;
    public static final int filled_parameter_count = 2131952279;
    public static final int filter_sessions = 2131952322;
    public static final int go_to_coaching_sessions = 2131952377;
    public static final int go_to_mission_reviews = 2131952380;
    public static final int loading_sessions_message = 2131952568;
    public static final int machine_redo_reviewer = 2131952596;
    public static final int mandatory_params_error = 2131952602;
    public static final int mission_review_score = 2131952688;
    public static final int not_reviewed = 2131952821;
    public static final int notification_review_failed = 2131952830;
    public static final int nth_submission_date = 2131952835;
    public static final int offline_review_alert_message = 2131952847;
    public static final int offline_submit_description = 2131952849;
    public static final int offline_submitted_description = 2131952850;
    public static final int offline_submitted_error_description = 2131952851;
    public static final int other_reviewer = 2131952871;
    public static final int out_of_memory = 2131952874;
    public static final int out_of_memory_description = 2131952875;
    public static final int populate_from_previous_confirmation_title = 2131952935;
    public static final int populate_prevous_score = 2131952936;
    public static final int progress_reset = 2131952945;
    public static final int provide_your_feedback_coaching = 2131952948;
    public static final int provide_your_feedback_mission = 2131952949;
    public static final int review_due_on = 2131953046;
    public static final int review_submitted_successfully_offline = 2131953059;
    public static final int reviewer_redo_reviewer = 2131953078;
    public static final int save_description = 2131953104;
    public static final int save_description_coaching = 2131953105;
    public static final int save_end_text = 2131953107;
    public static final int save_submission_offline_title = 2131953112;
    public static final int save_subtitle = 2131953113;
    public static final int scenario_details = 2131953127;
    public static final int select_reviewers_sessions = 2131953188;
    public static final int select_self_review_sessions = 2131953191;
    public static final int select_sessions = 2131953192;
    public static final int self_reviewed_on_with_date = 2131953206;
    public static final int session_frequency = 2131953229;
    public static final int session_time = 2131953233;
    public static final int submitted_on = 2131953311;
    public static final int upload_supporting_file = 2131953455;
    public static final int view_offline_details_click_text = 2131953484;
    public static final int your_review = 2131953527;

    /**
     * The private constructor stops outside code from creating an instance, since the class exists
     * only to group constants.
     */
    private R$string() {
    }
}
