/*
 * Assigns a fixed int id to each string resource name of the mission learner package, so text is
 * fetched through an id rather than a name. Every field is a static final int with a literal
 * value, making it a compile-time constant that is copied into each reading class, so a changed
 * value takes effect there only after rebuilding. The names are listed alphabetically and the
 * values rise in the same order, from 2131951673 to 2131953522.
 */
package com.caltavik.mission.learner;

public final class R$string {
    /**
     * add_slide and add_slide_show are separate ids one apart, 2131951673 and 2131951674.
     */
    public static final int add_slide = 2131951673;
    public static final int add_slide_show = 2131951674;
    public static final int admin_added_ppt_info = 2131951677;
    public static final int admin_reset_learner_side_message = 2131951679;
    public static final int all_drafts = 2131951687;
    public static final int all_reviews = 2131951692;
    public static final int allowed_attachment_from_storage_error = 2131951695;
    /**
     * The three any_ ids are consecutive, 2131951703 to 2131951705.
     */
    public static final int any_items = 2131951703;
    public static final int any_optional = 2131951704;
    public static final int any_required = 2131951705;
    public static final int back_to_drafts = 2131951782;
    /**
     * certificate_achieved_message and certificate_achieved_message_mission are distinct,
     * 2131951807 and 2131951808.
     */
    public static final int certificate_achieved_message = 2131951807;
    public static final int certificate_achieved_message_mission = 2131951808;
    public static final int certificate_expired = 2131951810;
    public static final int certificate_validity = 2131951816;
    /**
     * delete_draft_info and delete_draft_popup_title are adjacent, 2131951988 and 2131951989, as
     * are delete_file and delete_file_message at 2131951991 and 2131951992.
     */
    public static final int delete_draft_info = 2131951988;
    public static final int delete_draft_popup_title = 2131951989;
    public static final int delete_file = 2131951991;
    public static final int delete_file_message = 2131951992;
    public static final int discard_and_record = 2131952011;
    public static final int discard_info = 2131952013;
    public static final int discard_this_recording = 2131952014;
    /**
     * Eleven draft_ ids run without a gap from 2131952035 here to draft_submitted_title at
     * 2131952045.
     */
    public static final int draft_auto_deleted_message = 2131952035;
    public static final int draft_auto_deleted_title = 2131952036;
    public static final int draft_count = 2131952037;
    public static final int draft_deleted_message = 2131952038;
    public static final int draft_deleted_title = 2131952039;
    /**
     * draft_description and draft_description_with_time are separate ids, 2131952040 and
     * 2131952041.
     */
    public static final int draft_description = 2131952040;
    public static final int draft_description_with_time = 2131952041;
    public static final int draft_name_position = 2131952042;
    public static final int draft_saved_successfull = 2131952043;
    public static final int draft_submitted_message = 2131952044;
    public static final int draft_submitted_title = 2131952045;
    public static final int editor_hint = 2131952069;
    public static final int email_length_counter = 2131952073;
    public static final int email_only_subtitle = 2131952074;
    public static final int email_task_both_subtitle = 2131952077;
    public static final int email_task_fragment = 2131952078;
    /**
     * empty_draft, empty_draft_error and empty_email_error hold 2131952085 to 2131952087.
     */
    public static final int empty_draft = 2131952085;
    public static final int empty_draft_error = 2131952086;
    public static final int empty_email_error = 2131952087;
    /**
     * exit, exit_recording and exit_recording_info are consecutive, 2131952180 to 2131952182.
     */
    public static final int exit = 2131952180;
    public static final int exit_recording = 2131952181;
    public static final int exit_recording_info = 2131952182;
    /**
     * The file_ ids fall at 2131952270 to 2131952272 and the files_ ids at 2131952274 to
     * 2131952276.
     */
    public static final int file_already_attached = 2131952270;
    public static final int file_do_not_exists = 2131952271;
    public static final int file_path_not_found = 2131952272;
    public static final int files_not_exist_error = 2131952274;
    public static final int files_range_to_upload = 2131952275;
    public static final int files_to_upload = 2131952276;
    public static final int final_score = 2131952342;
    /**
     * Seven generating_insights ids run 2131952366 to 2131952372; get_ai_insights follows at
     * 2131952373 and getting_ai_insights at 2131952375.
     */
    public static final int generating_insights = 2131952366;
    public static final int generating_insights_failed = 2131952367;
    public static final int generating_insights_failure_resons = 2131952368;
    public static final int generating_insights_info = 2131952369;
    public static final int generating_insights_recommendation = 2131952370;
    public static final int generating_insights_success = 2131952371;
    public static final int generating_insights_success_reasons = 2131952372;
    public static final int get_ai_insights = 2131952373;
    public static final int getting_ai_insights = 2131952375;
    public static final int hide_detailed_review = 2131952419;
    public static final int in_recording_exit_info = 2131952454;
    public static final int initial_time_for_recording = 2131952458;
    public static final int insight_details = 2131952460;
    /**
     * The four insight_ ids from here are consecutive, 2131952462 to 2131952465, after
     * insight_details at 2131952460.
     */
    public static final int insight_generating = 2131952462;
    public static final int insight_initializing = 2131952463;
    public static final int insight_processing = 2131952464;
    public static final int insight_uploading = 2131952465;
    public static final int less_attachment_error = 2131952551;
    /**
     * link_dialog_title sits at 2131952559, and the four link_title and link_url ids with their
     * _error partners run 2131952561 to 2131952564.
     */
    public static final int link_dialog_title = 2131952559;
    public static final int link_title = 2131952561;
    public static final int link_title_error = 2131952562;
    public static final int link_url = 2131952563;
    public static final int link_url_error = 2131952564;
    public static final int load_transcript_language_failed = 2131952566;
    public static final int manage_draft = 2131952600;
    /**
     * The four mission_cutoff_ ids are consecutive, 2131952676 to 2131952679.
     */
    public static final int mission_cutoff_failed = 2131952676;
    public static final int mission_cutoff_failed_can_reattempt = 2131952677;
    public static final int mission_cutoff_not_cleared = 2131952678;
    public static final int mission_cutoff_passed = 2131952679;
    public static final int mission_draft_insight_failed = 2131952682;
    public static final int mission_learner_reviewer_toolbar_title = 2131952685;
    /**
     * Six mission_score_info ids run 2131952692 to 2131952697.
     */
    public static final int mission_score_info = 2131952692;
    public static final int mission_score_info_mandatory_one_required = 2131952693;
    public static final int mission_score_info_optional = 2131952694;
    public static final int mission_score_info_optional_zero = 2131952695;
    public static final int mission_score_info_pending = 2131952696;
    public static final int mission_score_info_pending_mandatory = 2131952697;
    public static final int more_attachment_error = 2131952717;
    public static final int multiple_reviewer_reattempt = 2131952758;
    public static final int new_recording = 2131952775;
    public static final int new_recording_info = 2131952776;
    public static final int no_attachment_error = 2131952784;
    public static final int no_attachment_range_error = 2131952785;
    public static final int on_count_down_recording_exit_info = 2131952855;
    public static final int page_number_info = 2131952886;
    public static final int percentage_round_to_2digits = 2131952913;
    /**
     * reattempt through reattempt_confirmation_info are consecutive, 2131952976 to 2131952979,
     * separate from the recertify_ ids at 2131952991 and 2131952992.
     */
    public static final int reattempt = 2131952976;
    public static final int reattempt_assessment = 2131952977;
    public static final int reattempt_confirmation = 2131952978;
    public static final int reattempt_confirmation_info = 2131952979;
    public static final int recertify_assessment = 2131952991;
    public static final int recertify_confirmation = 2131952992;
    /**
     * The four record_ and recording_ ids span 2131952994 to 2131952997.
     */
    public static final int record_new = 2131952994;
    public static final int record_submission = 2131952995;
    public static final int record_your_submission = 2131952996;
    public static final int recording_language = 2131952997;
    public static final int review_completed_on = 2131953041;
    public static final int review_declined = 2131953044;
    public static final int review_not_assigned = 2131953050;
    public static final int review_pending = 2131953052;
    public static final int review_summary = 2131953060;
    /**
     * review_summary, review_summary_optional and review_summary_score are consecutive, 2131953060
     * to 2131953062.
     */
    public static final int review_summary_optional = 2131953061;
    public static final int review_summary_score = 2131953062;
    /**
     * reviewer_asked_to_redo through reviewer_has_scored_you run 2131953070 to 2131953073.
     */
    public static final int reviewer_asked_to_redo = 2131953070;
    public static final int reviewer_assigned_reattempt = 2131953071;
    public static final int reviewer_assignment_pending = 2131953072;
    public static final int reviewer_has_scored_you = 2131953073;
    /**
     * The three reviewer_not_assigned ids are consecutive, 2131953075 to 2131953077.
     */
    public static final int reviewer_not_assigned = 2131953075;
    public static final int reviewer_not_assigned_mandatory = 2131953076;
    public static final int reviewer_not_assigned_optional = 2131953077;
    /**
     * Nine reviewer_review_ ids run without a gap from 2131953079 to 2131953087.
     */
    public static final int reviewer_review_criteria_all = 2131953079;
    public static final int reviewer_review_declined = 2131953080;
    public static final int reviewer_review_mandatory_one = 2131953081;
    public static final int reviewer_review_not_counted = 2131953082;
    public static final int reviewer_review_not_counted_optional = 2131953083;
    public static final int reviewer_review_optional_zero = 2131953084;
    public static final int reviewer_review_pending = 2131953085;
    public static final int reviewer_review_pending_mandatory = 2131953086;
    public static final int reviewer_review_summary = 2131953087;
    public static final int reviewer_summary_suffix = 2131953089;
    public static final int reviews_completed = 2131953092;
    public static final int role_play_info = 2131953096;
    public static final int role_play_title = 2131953097;
    public static final int roleplay_fragment = 2131953098;
    public static final int save_draft = 2131953106;
    public static final int select_recording_language = 2131953187;
    public static final int single_reviewer_reattempt = 2131953260;
    public static final int start_new_submission = 2131953273;
    /**
     * The three storage_ ids are consecutive, 2131953286 to 2131953288.
     */
    public static final int storage_check_failed = 2131953286;
    public static final int storage_check_success = 2131953287;
    public static final int storage_checking = 2131953288;
    public static final int submission_error = 2131953291;
    public static final int submission_in_progress_error = 2131953293;
    public static final int submit_draft = 2131953302;
    public static final int submit_draft_info = 2131953303;
    public static final int submit_recording = 2131953305;
    public static final int submit_unsaved_draft_info = 2131953308;
    public static final int task_only_subtitle = 2131953349;
    /**
     * The three tooltip_ ids are consecutive, 2131953408 to 2131953410.
     */
    public static final int tooltip_mandatory = 2131953408;
    public static final int tooltip_optional = 2131953409;
    public static final int tooltip_optional_not_counted = 2131953410;
    public static final int transcription_language_updated = 2131953421;
    public static final int un_supported_file_format = 2131953438;
    public static final int upload = 2131953454;
    public static final int uploading_file_notification = 2131953457;
    /**
     * uploading_submission_failed and uploading_submission_success are adjacent, 2131953460 and
     * 2131953461.
     */
    public static final int uploading_submission_failed = 2131953460;
    public static final int uploading_submission_success = 2131953461;
    public static final int view_ai_insights = 2131953474;
    public static final int view_detailed_review = 2131953479;
    public static final int voice_over_ppt = 2131953495;
    public static final int vop_title = 2131953496;
    public static final int waiting_for_ppt_rendering = 2131953499;
    public static final int yet_to_review = 2131953522;

    /**
     * Private so the holder cannot be instantiated from outside the class.
     */
    private R$string() {
    }
}
