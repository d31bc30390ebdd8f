/*
 * Names the string resources of this package as int keys. The text comes from a resource lookup
 * such as getString, which also fills in any format arguments the resource declares. Field order
 * mostly follows the names, but values are not strictly ascending: album_count (2131951684) is
 * declared before alarm_permission_description (2131951682). Every value falls within 2131951682
 * to 2131953525, apart from the ranges of the other holder classes.
 */
package com.caltavik.content;

public final class R$string {
    public static final int album_count = 2131951684;

    public static final int alarm_permission_description = 2131951682;

    public static final int alarm_permission_title = 2131951683;

    /**
     * R$id.anonymous shares the name but holds 2131361979; passing that view id where this string
     * key is expected looks up the wrong resource.
     */
    public static final int anonymous = 2131951700;

    public static final int answered_count = 2131951702;

    public static final int assessment = 2131951723;

    public static final int assessment_cutoff_passed = 2131951725;

    public static final int assessment_max_score = 2131951728;

    public static final int assessment_passing_score = 2131951730;

    public static final int assessment_penalty = 2131951731;

    public static final int assessment_pre_timeout_message = 2131951732;

    public static final int assessment_reCertify_confirm = 2131951733;

    public static final int assessment_reattempt_confirm = 2131951734;

    public static final int assessment_resume_error = 2131951737;

    public static final int assessment_summary_failed = 2131951738;

    public static final int assessment_summary_passed = 2131951740;

    public static final int assessment_time_limit = 2131951742;

    public static final int assessment_time_taken = 2131951744;

    public static final int attempt_later = 2131951774;

    public static final int back_to_series = 2131951784;

    public static final int certificate = 2131951805;

    public static final int certificate_achieved = 2131951806;

    public static final int certificate_achieved_message = 2131951807;

    public static final int certificate_expired = 2131951810;

    public static final int certificate_validity = 2131951816;

    public static final int checking_in_progress_assessments = 2131951845;

    public static final int complete_esign = 2131951915;

    public static final int completed_module_status = 2131951918;

    public static final int content_is_not_supported_message = 2131951930;

    public static final int content_locked_message = 2131951931;

    public static final int content_not_supported_title = 2131951932;

    public static final int content_unlock_message = 2131951933;

    public static final int correct_text_answer = 2131951938;

    public static final int course_details = 2131951939;

    public static final int course_map_description = 2131951940;

    public static final int descriptions = 2131951996;

    public static final int dislike = 2131952015;

    public static final int do_it_later = 2131952017;

    public static final int download_certificate = 2131952026;

    public static final int download_transcript = 2131952029;

    public static final int due_on = 2131952054;

    public static final int e_sign = 2131952063;

    public static final int elo_data_inconsistency = 2131952070;

    /**
     * Same name as R$layout.elo_mandatory (2131558599); this key resolves to text.
     */
    public static final int elo_mandatory = 2131952071;

    public static final int entity_learner_removed = 2131952113;

    public static final int entity_learner_removed_message = 2131952114;

    public static final int error_content_unlock_message = 2131952134;

    public static final int error_start_assessment = 2131952158;

    public static final int error_unable_to_change_opt_status = 2131952161;

    public static final int error_unable_to_reset_entity = 2131952163;

    public static final int error_unsupported_file = 2131952168;

    public static final int esign_completed = 2131952173;

    public static final int esign_pending = 2131952175;

    public static final int esign_to_complete = 2131952177;

    public static final int esigned_on = 2131952178;

    public static final int factopedia = 2131952245;

    public static final int failed_image_loading = 2131952246;

    /**
     * Pairs with true_text (2131953422); the two are separate keys, far apart in value.
     */
    public static final int false_text = 2131952253;

    public static final int favorite = 2131952256;

    public static final int feedback_lo_hint = 2131952265;

    public static final int filter_by = 2131952281;

    public static final int final_score = 2131952342;

    public static final int form_score = 2131952350;

    public static final int fullform_module_type_course = 2131952359;

    public static final int fullform_module_type_quick_update = 2131952362;

    public static final int go_to_mission = 2131952379;

    public static final int go_to_next_module = 2131952381;

    public static final int go_to_series = 2131952382;

    /**
     * Same name as R$id.groups (2131362720); this one is the text key.
     */
    public static final int groups = 2131952396;

    public static final int handout_msg = 2131952397;

    public static final int hidden_reveal_answer = 2131952415;

    public static final int hint = 2131952421;

    public static final int in_video_question = 2131952455;

    public static final int instructor = 2131952476;

    public static final int jump_to_top = 2131952481;

    public static final int jump_to_you = 2131952482;

    public static final int label_completed_on = 2131952488;

    public static final int label_correct_match = 2131952489;

    public static final int label_view_rank = 2131952493;

    public static final int leaderboard_user_score = 2131952498;

    public static final int learning_object_poll_description = 2131952530;

    public static final int learning_object_randomize_message = 2131952534;

    public static final int learning_object_view_image_mix_match_description = 2131952542;

    public static final int learning_object_view_mix_match_description = 2131952543;

    public static final int like = 2131952558;

    public static final int loading_video = 2131952570;

    public static final int mark_for_review = 2131952605;

    public static final int marked_for_review = 2131952606;

    public static final int max_score = 2131952629;

    public static final int menu_download = 2131952641;

    public static final int message_download_in_progress = 2131952650;

    public static final int message_download_in_success = 2131952651;

    public static final int message_empty_leaderboard = 2131952653;

    public static final int message_entity_reattempt = 2131952655;

    public static final int message_entity_reattempt_successful = 2131952656;

    public static final int message_locked_content = 2131952657;

    public static final int message_opt_status_successfully = 2131952658;

    public static final int message_share_media = 2131952660;

    public static final int message_text_feddback_submit = 2131952661;

    public static final int message_text_feddback_submit_edit = 2131952662;

    public static final int message_updatinng_opt_status = 2131952663;

    public static final int mission_score_warning_note = 2131952698;

    public static final int mission_submission_failed = 2131952699;

    public static final int mission_submission_passed = 2131952701;

    public static final int mission_submission_pending = 2131952702;

    public static final int mission_submission_submitted = 2131952706;

    public static final int module_is_expired_cannot_reattempt = 2131952709;

    public static final int module_is_expired_cannot_recertify = 2131952710;

    public static final int msg_topic_indicator = 2131952720;

    public static final int next_module = 2131952778;

    public static final int opt_in = 2131952863;

    public static final int opt_out = 2131952864;

    public static final int opt_status = 2131952865;

    public static final int options = 2131952867;

    public static final int page_number = 2131952884;

    public static final int page_number_count = 2131952885;

    public static final int passing_score = 2131952893;

    public static final int player_content_more_no_more = 2131952924;

    public static final int player_content_refresh_failed = 2131952925;

    public static final int player_content_update_desc = 2131952926;

    public static final int player_content_update_heading = 2131952927;

    public static final int poll = 2131952934;

    public static final int progress = 2131952944;

    public static final int question = 2131952955;

    public static final int question_no = 2131952956;

    public static final int randomize_view_message = 2131952962;

    /**
     * R$id.rank shares the name and holds 2131363415; the rank_* keys that follow are separate
     * strings.
     */
    public static final int rank = 2131952965;

    public static final int rank_among_peers = 2131952966;

    public static final int rank_description = 2131952967;

    public static final int rank_percentage = 2131952968;

    public static final int rank_percentile = 2131952969;

    public static final int re_attempt_mission = 2131952973;

    public static final int reattempt = 2131952976;

    public static final int reattempt_course_subtitle = 2131952980;

    public static final int reattempt_course_title = 2131952981;

    public static final int refresh = 2131952999;

    public static final int release_date = 2131953001;

    public static final int remaining_answer = 2131953005;

    public static final int reset_answer = 2131953027;

    public static final int resume = 2131953030;

    public static final int resume_video = 2131953032;

    public static final int rewatch = 2131953094;

    public static final int save_offline = 2131953108;

    /**
     * R$layout.score_breakdown has the same name but holds 2131558969.
     */
    public static final int score_breakdown = 2131953140;

    /**
     * Starts five score_card_* keys at consecutive values 2131953141 to 2131953145; nothing in
     * this class links a key to a score, so choosing among them is up to the caller.
     */
    public static final int score_card_below_50 = 2131953141;

    public static final int score_card_below_70 = 2131953142;

    public static final int score_card_full = 2131953143;

    public static final int score_card_swipe = 2131953144;

    public static final int score_card_zero = 2131953145;

    public static final int score_out_of = 2131953146;

    public static final int scorm_not_supported = 2131953148;

    public static final int select_group = 2131953186;

    /**
     * The field name repeats the resource name exactly, so renaming the field without renaming the
     * resource breaks the link; the same holds for the two long keys below.
     */
    public static final int share_your_score_with_your_peers_and_see_where_you_stand_against_them_in_the_leaderboard = 2131953245;

    public static final int skills_covered_in_this_course = 2131953262;

    public static final int skip_learning_object_message = 2131953264;

    public static final int skip_learning_object_title = 2131953265;

    public static final int start = 2131953269;

    public static final int starting_assessment = 2131953278;

    public static final int sub_title = 2131953289;

    public static final int submitting_assessment = 2131953312;

    public static final int summary_max_score = 2131953322;

    public static final int summary_passing_score = 2131953323;

    public static final int summary_title = 2131953324;

    public static final int summary_user_rank = 2131953325;

    public static final int supported_docs = 2131953326;

    /**
     * tag_is_loaded and tag_is_view_attached hold 2131953339 and 2131953340; their values differ
     * from every R$id field.
     */
    public static final int tag_is_loaded = 2131953339;

    public static final int tag_is_view_attached = 2131953340;

    public static final int text_answer_hint = 2131953355;

    public static final int text_answer_same_answer = 2131953356;

    public static final int text_feedback_non_empty = 2131953360;

    public static final int time_out = 2131953374;

    public static final int titile_entity_summary = 2131953386;

    public static final int titile_hall_of_fame = 2131953387;

    public static final int title_wrong_attempts_left = 2131953403;

    public static final int top_bar_question_number = 2131953412;

    public static final int topicState = 2131953417;

    public static final int true_text = 2131953422;

    public static final int user = 2131953463;

    public static final int video_score = 2131953472;

    public static final int view_esign = 2131953480;

    public static final int view_less = 2131953482;

    public static final int view_original = 2131953486;

    public static final int view_responsive = 2131953487;

    public static final int viewing_responsive_file = 2131953491;

    public static final int visit_later_label = 2131953494;

    public static final int waiting_for_ppt_rendering = 2131953499;

    public static final int wrong_answer = 2131953517;

    public static final int wrong_penalty_description = 2131953518;

    public static final int you_can_always_choose_to_opt_out_from_showing_your_score_later = 2131953524;

    public static final int you_can_opt_out_of_leaderboard_and_stop_sharing_your_score_to_everyone_if_you_do_so_you_won_t_be_able_to_see_peer_s_score_as_well = 2131953525;

    /**
     * Private and not called anywhere in the class, so the class only holds constants.
     */
    private R$string() { }
}
