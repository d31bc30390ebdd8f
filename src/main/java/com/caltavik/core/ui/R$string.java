/*
 * Maps each string resource name to an int identifier that code passes to the platform's text
 * lookups, such as getString on Context or Resources, to get text in the current locale. Each
 * field is a compile-time constant that Java copies into every reader, so readers must be rebuilt
 * when a value changes. Ids follow the text order of the names, where upper-case letters sort
 * before the underscore and lower-case letters. The class has no state or methods, and the text,
 * along with any format arguments it takes, lives only in the resources.
 */
package com.caltavik.core.ui;

public final class R$string {
    /**
     * The abbr_module_type_ set has nine ids: assessment, checklist, coaching, course, ilt,
     * mission, quick_update, reinforcement and unknown. It has no competency or quest entry, so
     * code mapping a type to an abbreviation needs its own choice for those, such as the unknown
     * id.
     */
    public static final int abbr_module_type_assessment = 2131951618;
    public static final int abbr_module_type_checklist = 2131951619;
    public static final int abbr_module_type_coaching = 2131951620;
    public static final int abbr_module_type_course = 2131951621;
    public static final int abbr_module_type_ilt = 2131951622;
    public static final int abbr_module_type_mission = 2131951623;
    public static final int abbr_module_type_quick_update = 2131951624;
    public static final int abbr_module_type_reinforcement = 2131951625;
    public static final int abbr_module_type_unknown = 2131951626;
    public static final int action_view = 2131951667;
    public static final int additional_comments = 2131951676;
    public static final int admin_reset = 2131951678;
    public static final int agenda = 2131951680;
    public static final int app_name = 2131951707;
    /**
     * app_upgrade_action and app_upgrade_message are distinct from error_app_upgrade_action_title
     * and error_app_upgrade_message further down. A screen should take its title and message from
     * one pair, since the two pairs are unrelated ids.
     */
    public static final int app_upgrade_action = 2131951708;
    public static final int app_upgrade_message = 2131951709;
    public static final int apply = 2131951712;
    public static final int approx_one_mb = 2131951717;
    public static final int assessment = 2131951723;
    public static final int asset_expired = 2131951747;
    public static final int asset_hub_error_message = 2131951749;
    public static final int asset_hub_save_offline_failed = 2131951752;
    public static final int asset_hub_search_error_message = 2131951753;
    public static final int asset_load_failed = 2131951757;
    public static final int asset_save_offline_failed = 2131951761;
    public static final int asset_unsave_offline_failed = 2131951763;
    public static final int asset_update_bookmark_error = 2131951764;
    public static final int asset_update_rating_error = 2131951765;
    public static final int assets_with_count = 2131951770;
    public static final int asterisk = 2131951773;
    public static final int average_score = 2131951779;
    public static final int bookmark = 2131951785;
    public static final int camera = 2131951793;
    /**
     * cancel and cancel_saving_offline are different ids. The saving-offline names, saving,
     * saving_offline, save_offline, retry_saving_offline and remove_saved_offline, are likewise a
     * set of separate keys.
     */
    public static final int cancel = 2131951795;
    public static final int cancel_saving_offline = 2131951800;
    public static final int certificate_achieved_message = 2131951807;
    public static final int certificate_processing = 2131951815;
    public static final int clear_all = 2131951847;
    public static final int clear_all_filters = 2131951848;
    public static final int click_to_preview = 2131951852;
    public static final int close = 2131951853;
    public static final int close_coaching_session = 2131951856;
    public static final int close_session = 2131951858;
    public static final int closed = 2131951862;
    public static final int coaching_session_unscheduled = 2131951888;
    /**
     * completed, completed_on, completed_status, entity_completed, status_completed and
     * user_progress_completed are six separate ids, and which one a label uses is decided only at
     * its call site.
     */
    public static final int completed = 2131951917;
    public static final int completed_on = 2131951919;
    public static final int completed_quest_title = 2131951920;
    public static final int completed_review_count = 2131951921;
    public static final int completed_status = 2131951924;
    public static final int confirm = 2131951926;
    public static final int confirm_action = 2131951927;
    public static final int continue_text = 2131951934;
    public static final int correct = 2131951937;
    /**
     * data_couldnt_be_loaded, error_could_not_load_data and error_unable_to_load_data are three
     * separate load-failure keys, with values 2131951960, 2131952135 and 2131952162.
     */
    public static final int data_couldnt_be_loaded = 2131951960;
    public static final int days = 2131951961;
    public static final int days_ago = 2131951962;
    /**
     * The db_two_ ids are grouped by prefix only, and back online, offline description, no
     * internet action and go to offline asset page are four independent keys.
     */
    public static final int db_two_back_online = 2131951963;
    public static final int db_two_go_to_offline_asset_page = 2131951964;
    public static final int db_two_no_internet_action = 2131951967;
    public static final int db_two_offline_desc = 2131951970;
    /**
     * default_notification_channel_id is an ordinary string id like the rest. The channel id text
     * itself is in the resource, so a caller reads it with getString before using it.
     */
    public static final int default_notification_channel_id = 2131951977;
    public static final int delete = 2131951982;
    public static final int descriptions = 2131951996;
    public static final int done = 2131952020;
    public static final int dot_separated = 2131952022;
    public static final int double_hyphen = 2131952023;
    public static final int download_to_device = 2131952028;
    public static final int due_date = 2131952047;
    /**
     * The due_in_ ids pair singular and plural names for hour and minute, but days appears only as
     * due_in_days. Nothing here picks by count, so the caller chooses the id from the value.
     */
    public static final int due_in_days = 2131952049;
    public static final int due_in_hour = 2131952050;
    public static final int due_in_hours = 2131952051;
    public static final int due_in_minute = 2131952052;
    public static final int due_in_minutes = 2131952053;
    /**
     * due_on, due_on_ends_today, due_on_ends_tomorrow and tomorrow are separate keys, and a caller
     * reporting a due date decides among them itself.
     */
    public static final int due_on = 2131952054;
    public static final int due_on_ends_today = 2131952055;
    public static final int due_on_ends_tomorrow = 2131952056;
    /**
     * The four duration_in_ ids parallel the four learning_object_media_in_ ids below with
     * matching suffixes. The two sets have different values, so the same span shown in both places
     * reads from two resources.
     */
    public static final int duration_in_hour_and_min = 2131952059;
    public static final int duration_in_hour_and_min_and_seconds = 2131952060;
    public static final int duration_in_min = 2131952061;
    public static final int duration_in_min_and_seconds = 2131952062;
    public static final int edit = 2131952065;
    public static final int edit_review = 2131952067;
    public static final int email_permission_storage_deny_explanation = 2131952075;
    public static final int empty = 2131952080;
    public static final int empty_dashboard = 2131952082;
    public static final int empty_page_description = 2131952093;
    public static final int empty_page_title = 2131952094;
    public static final int empty_review_detail = 2131952095;
    /**
     * ended_on and ends_on are neighbouring but separate ids, 2131952106 and 2131952107.
     */
    public static final int ended_on = 2131952106;
    public static final int ends_on = 2131952107;
    public static final int entity_completed = 2131952111;
    public static final int entity_in_progress = 2131952112;
    /**
     * The entity_state_ ids give one key per state name. Code mapping a state to text must list
     * each case, as no fallback entry exists in this group.
     */
    public static final int entity_state_not_scheduled = 2131952115;
    public static final int entity_state_scheduled = 2131952116;
    public static final int entity_state_session_declined = 2131952117;
    public static final int entity_state_session_reset = 2131952119;
    public static final int entity_state_session_review_in_progress = 2131952120;
    public static final int entity_state_submission_pending = 2131952121;
    public static final int entity_state_submitted = 2131952122;
    /**
     * The error_ ids split into titles, messages and actions by name. For example,
     * error_unexpected and error_unexpected_title are separate keys that a dialog reads one by
     * one.
     */
    public static final int error_account_deactivate_message = 2131952125;
    public static final int error_app_upgrade_action_title = 2131952127;
    public static final int error_app_upgrade_message = 2131952128;
    public static final int error_authentication_required = 2131952130;
    public static final int error_choose_profile_pic = 2131952132;
    public static final int error_could_not_load_data = 2131952135;
    public static final int error_no_internet = 2131952151;
    public static final int error_no_internet_description = 2131952152;
    public static final int error_unable_to_load_data = 2131952162;
    public static final int error_unexpected = 2131952164;
    public static final int error_unexpected_title = 2131952166;
    public static final int esign_pending = 2131952175;
    public static final int exit = 2131952180;
    public static final int feature_not_supported_in_offline = 2131952260;
    public static final int feedback = 2131952262;
    public static final int feedback_hint = 2131952264;
    /**
     * Relative time keys are spread through the list: few_seconds_ago, just_now, yesterday and the
     * _ago ids. Both hour_ago and one_hours_ago exist, as do minute_ago and one_minutes_ago, each
     * with its own value.
     */
    public static final int few_seconds_ago = 2131952269;
    /**
     * filled_paramenter_info, filled_parameter_count and filled_parameters are three ids that
     * share a prefix only, and references must use each name exactly as written.
     */
    public static final int filled_paramenter_info = 2131952278;
    public static final int filled_parameter_count = 2131952279;
    public static final int filled_parameters = 2131952280;
    public static final int filter_by = 2131952281;
    public static final int filter_by_learners = 2131952284;
    public static final int filter_by_mission = 2131952285;
    public static final int filter_modules = 2131952306;
    public static final int filter_search = 2131952319;
    public static final int filter_sort_title = 2131952328;
    /**
     * final_n_score, final_score, form_score, score and score_value each have their own id, so a
     * score label reads one of them and never derives another.
     */
    public static final int final_n_score = 2131952341;
    public static final int final_score = 2131952342;
    public static final int form_item_number = 2131952348;
    public static final int form_score = 2131952350;
    /**
     * full_form_module_type_mission sits apart from the fullform_module_type_ ids below because of
     * its spelling, so a search by the fullform_ prefix does not find it. The full-form set has
     * ten ids, covering competency and quest but not reinforcement.
     */
    public static final int full_form_module_type_mission = 2131952352;
    public static final int full_stop = 2131952354;
    public static final int fullform_module_type_assessment = 2131952355;
    public static final int fullform_module_type_checklist = 2131952356;
    public static final int fullform_module_type_coaching = 2131952357;
    public static final int fullform_module_type_competency = 2131952358;
    public static final int fullform_module_type_course = 2131952359;
    public static final int fullform_module_type_ilt = 2131952360;
    public static final int fullform_module_type_quest = 2131952361;
    public static final int fullform_module_type_quick_update = 2131952362;
    public static final int fullform_module_type_unknown = 2131952363;
    /**
     * goFullscreen (2131952376) comes before go_to_settings (2131952383) because the upper-case F
     * sorts ahead of the underscore.
     */
    public static final int goFullscreen = 2131952376;
    public static final int go_to_settings = 2131952383;
    public static final int got_it_label = 2131952388;
    /**
     * The three greeting_ ids are independent, so choosing among them is up to the caller, and
     * nothing here reads a clock.
     */
    public static final int greeting_afternoon_msg = 2131952393;
    public static final int greeting_evening_msg = 2131952394;
    public static final int greeting_morning_msg = 2131952395;
    /**
     * hasDownloadMenu, hasGlobalSearch, hasLSPopup and hasNotification, like showToolbar,
     * toolbarColor and viewType further down, are plain string ids of the same type as every other
     * field. Their camel-case names get no special handling in this class.
     */
    public static final int hasDownloadMenu = 2131952399;
    public static final int hasGlobalSearch = 2131952400;
    public static final int hasLSPopup = 2131952401;
    public static final int hasNotification = 2131952402;
    public static final int hide = 2131952416;
    public static final int hideToolbar = 2131952417;
    /**
     * Several unit labels exist as separate ids, such as hour, hour_short, hours and hrs, or
     * min_short, mins and minute, and a formatter must pick the one whose text fits its layout.
     */
    public static final int hour = 2131952423;
    public static final int hour_ago = 2131952424;
    public static final int hour_short = 2131952425;
    public static final int hours = 2131952426;
    public static final int hours_ago = 2131952427;
    public static final int hrs = 2131952430;
    public static final int hyphen_two_strings = 2131952446;
    public static final int in_progress_quest_title = 2131952453;
    public static final int input_not_provided = 2131952459;
    public static final int insight_feedback_text = 2131952461;
    public static final int insights_description = 2131952467;
    public static final int insights_title = 2131952468;
    public static final int job_title = 2131952480;
    public static final int just_now = 2131952483;
    public static final int label_error_retry_screen = 2131952490;
    public static final int label_view_rank = 2131952493;
    public static final int learner_submission = 2131952501;
    public static final int learners_review = 2131952503;
    public static final int learning_object_docx_description = 2131952506;
    public static final int learning_object_hangman_description = 2131952509;
    public static final int learning_object_image = 2131952510;
    public static final int learning_object_image_mix_match_description = 2131952511;
    public static final int learning_object_images = 2131952512;
    public static final int learning_object_list_failed = 2131952515;
    public static final int learning_object_lo_embedd_content = 2131952518;
    public static final int learning_object_lo_syndicate = 2131952519;
    public static final int learning_object_map_description = 2131952520;
    public static final int learning_object_mci_description = 2131952521;
    public static final int learning_object_mcq_description = 2131952522;
    /**
     * The learning_object_media_in_ ids form the second set of four duration keys, so changing
     * which one a media item shows means changing the caller's choice, not these values.
     */
    public static final int learning_object_media_in_hour_and_min = 2131952523;
    public static final int learning_object_media_in_hour_and_min_and_seconds = 2131952524;
    public static final int learning_object_media_in_min = 2131952525;
    public static final int learning_object_media_in_min_and_seconds = 2131952526;
    public static final int learning_object_mix_match_description = 2131952527;
    public static final int learning_object_ppt_description = 2131952532;
    public static final int learning_object_scorm = 2131952535;
    public static final int learning_object_text_description = 2131952537;
    public static final int learning_object_text_feedback_description = 2131952539;
    public static final int learning_object_true_false_description = 2131952540;
    public static final int learning_object_xls_description = 2131952545;
    public static final int loading = 2131952567;
    /**
     * max_score and passing_cut_off are independent keys, and any comparison between a score and a
     * cut-off happens in callers, not here.
     */
    public static final int max_score = 2131952629;
    public static final int menu_title_search = 2131952646;
    public static final int message_download_error_no_internet = 2131952649;
    public static final int message_you_are_here = 2131952664;
    public static final int min_short = 2131952667;
    public static final int mins = 2131952670;
    public static final int minute = 2131952671;
    public static final int minute_ago = 2131952672;
    public static final int minutes_ago = 2131952674;
    /**
     * mission_machine_redo_message, mission_reattempt_message and mission_reviewer_redo_message
     * are three unrelated ids, and the message shown depends only on which one a caller passes.
     */
    public static final int mission_machine_redo_message = 2131952686;
    public static final int mission_reattempt_message = 2131952687;
    public static final int mission_reviewer_redo_message = 2131952691;
    public static final int module_count = 2131952708;
    public static final int months_ago = 2131952716;
    /**
     * msg_no and msg_yes have different values from no and yes, which are 2131952780 and
     * 2131953520, so dialogs using one pair do not change if the other pair's text does.
     */
    public static final int msg_no = 2131952719;
    public static final int msg_yes = 2131952721;
    public static final int na = 2131952760;
    public static final int name = 2131952761;
    public static final int nav_title_coaching = 2131952765;
    public static final int nav_title_mission = 2131952768;
    public static final int no = 2131952780;
    public static final int no_asset_found_for_save_hub = 2131952781;
    public static final int no_assigned_series = 2131952783;
    public static final int no_browser_error_message = 2131952788;
    public static final int no_data_with_applied_filter = 2131952791;
    public static final int no_email_app_error_message = 2131952793;
    public static final int no_public_series = 2131952803;
    public static final int no_ratings = 2131952804;
    /**
     * no_results_found, no_search_result_message, no_search_result_message_all_results,
     * search_no_results and search_no_results_description are five distinct empty-result keys, so
     * screens that share wording must share one id.
     */
    public static final int no_results_found = 2131952805;
    public static final int no_search_result_message = 2131952808;
    public static final int no_search_result_message_all_results = 2131952809;
    public static final int none = 2131952813;
    public static final int not_started_quest_title = 2131952825;
    public static final int num_of_parameters = 2131952836;
    public static final int number_with_one_place_of_decimal = 2131952837;
    public static final int of_every_month = 2131952838;
    public static final int offline_hub_msg = 2131952844;
    public static final int ok = 2131952852;
    public static final int once_every_week = 2131952856;
    public static final int one_day_ago = 2131952857;
    public static final int one_hours_ago = 2131952858;
    public static final int one_minutes_ago = 2131952859;
    public static final int one_month_ago = 2131952860;
    public static final int one_year_ago = 2131952861;
    public static final int optional = 2131952866;
    public static final int out_of_memory_exception = 2131952876;
    public static final int overall_feedback = 2131952878;
    public static final int parameter_description = 2131952887;
    public static final int passing_cut_off = 2131952892;
    public static final int paused = 2131952906;
    public static final int pdf_page_count = 2131952907;
    public static final int pending = 2131952908;
    public static final int pending_reviews = 2131952910;
    public static final int percentage = 2131952911;
    public static final int percentage_completed = 2131952912;
    /**
     * The permission_ ids cover camera, record and storage in differing sets. Camera and storage
     * each have deny and never-ask explanations, while record has only
     * permission_explanation_record and permission_denied_record.
     */
    public static final int permission_camera_deny_explanation = 2131952914;
    public static final int permission_camera_never_ask_explanation = 2131952915;
    public static final int permission_denied_camera = 2131952916;
    public static final int permission_denied_record = 2131952917;
    public static final int permission_denied_storage = 2131952918;
    public static final int permission_explanation_record = 2131952919;
    public static final int permission_storage_deny_explanation = 2131952920;
    public static final int permission_storage_never_ask_explanation = 2131952921;
    public static final int please_wait = 2131952931;
    public static final int positive_feedback = 2131952938;
    public static final int privacy_policy = 2131952941;
    /**
     * privacy_url and term_of_service_url are ids of strings, not addresses, so a caller resolves
     * them to text before opening anything.
     */
    public static final int privacy_url = 2131952942;
    public static final int quest_minutes = 2131952953;
    public static final int queued = 2131952961;
    public static final int refresh = 2131952999;
    public static final int remediation = 2131953006;
    public static final int remediation_assigned = 2131953007;
    public static final int remove_bookmark = 2131953008;
    public static final int remove_saved_offline = 2131953014;
    public static final int required = 2131953023;
    public static final int reset_parameters = 2131953028;
    public static final int results = 2131953029;
    public static final int resume = 2131953030;
    public static final int retry = 2131953033;
    public static final int retry_saving_offline = 2131953036;
    public static final int retry_search_error_message = 2131953037;
    public static final int review_count = 2131953043;
    /**
     * review_score_percent and review_score_percentage are distinct ids, as are the two
     * review_submitted_ ids below, and each call site reads only the one it names.
     */
    public static final int review_score_percent = 2131953055;
    public static final int review_score_percentage = 2131953056;
    public static final int review_submitted_succesfully = 2131953057;
    public static final int review_submitted_successfully = 2131953058;
    public static final int reviewed_on = 2131953066;
    public static final int reviewed_on_with_date = 2131953067;
    public static final int reviewers_review = 2131953091;
    public static final int save = 2131953101;
    public static final int save_offline = 2131953108;
    public static final int saved_content_size = 2131953115;
    public static final int saving = 2131953119;
    public static final int saving_asset = 2131953120;
    public static final int saving_offline = 2131953121;
    public static final int scenario = 2131953126;
    public static final int scheduled = 2131953134;
    public static final int scheduled_maintenance = 2131953135;
    public static final int scheduled_on = 2131953136;
    public static final int score = 2131953139;
    public static final int score_value = 2131953147;
    public static final int search_hint = 2131953170;
    public static final int search_no_results = 2131953175;
    public static final int search_no_results_description = 2131953176;
    public static final int search_try_a_new_search = 2131953179;
    public static final int sec_short = 2131953180;
    public static final int seconds = 2131953181;
    public static final int see_all = 2131953182;
    public static final int select = 2131953184;
    public static final int select_date = 2131953185;
    public static final int select_sections_to_review = 2131953190;
    public static final int send_feedback = 2131953209;
    public static final int series = 2131953211;
    public static final int series_filter_a_to_z = 2131953218;
    public static final int session = 2131953223;
    public static final int session_cannot_be_scheduled_in_the_past = 2131953224;
    public static final int sessions_per_month = 2131953236;
    public static final int sessions_per_week = 2131953237;
    /**
     * setScreenOrientation (2131953238) precedes settings (2131953239) because upper-case S sorts
     * before lower-case t. For the same reason, showBottomNavigation and its camel-case neighbours
     * precede show_filled_parameters.
     */
    public static final int setScreenOrientation = 2131953238;
    public static final int settings = 2131953239;
    public static final int share_email_mismatch_error = 2131953241;
    public static final int share_generic_error = 2131953242;
    public static final int showBottomNavigation = 2131953248;
    public static final int showCompanyName = 2131953249;
    public static final int showToolbar = 2131953250;
    public static final int show_filled_parameters = 2131953252;
    public static final int sign_in = 2131953255;
    public static final int sign_out = 2131953256;
    public static final int single = 2131953259;
    public static final int skip = 2131953263;
    public static final int sort_by = 2131953267;
    public static final int statusBarColor = 2131953279;
    public static final int status_completed = 2131953281;
    public static final int status_in_progress = 2131953282;
    /**
     * status_completed, status_in_progress and status_not_started form one status set, while
     * entity_completed and entity_in_progress are a second, smaller set with other values.
     */
    public static final int status_not_started = 2131953284;
    public static final int submission_not_relevant = 2131953294;
    public static final int submission_number = 2131953299;
    public static final int submit = 2131953300;
    public static final int submit_review = 2131953306;
    public static final int submitted = 2131953309;
    public static final int symbol_bullet = 2131953331;
    public static final int tags = 2131953341;
    public static final int target_range = 2131953345;
    public static final int target_range_value = 2131953346;
    public static final int target_range_value_mins = 2131953347;
    public static final int task_count = 2131953348;
    public static final int term_of_service_url = 2131953351;
    public static final int text_answer_done = 2131953354;
    public static final int text_input = 2131953361;
    /**
     * The time_ ids pair singular and plural names for day, hour, minute, month, second, week and
     * year. time_out sits among them only through name order and has no pair, so code choosing a
     * unit label by count must skip it.
     */
    public static final int time_day = 2131953366;
    public static final int time_days = 2131953367;
    public static final int time_hour = 2131953368;
    public static final int time_hours = 2131953369;
    public static final int time_minute = 2131953370;
    public static final int time_minutes = 2131953371;
    public static final int time_month = 2131953372;
    public static final int time_months = 2131953373;
    public static final int time_out = 2131953374;
    public static final int time_second = 2131953375;
    public static final int time_seconds = 2131953376;
    public static final int time_week = 2131953380;
    public static final int time_weeks = 2131953381;
    public static final int time_year = 2131953382;
    public static final int time_years = 2131953383;
    public static final int title_attributes = 2131953391;
    public static final int title_modules = 2131953394;
    public static final int tomorrow = 2131953406;
    public static final int toolbarColor = 2131953407;
    public static final int transcript = 2131953419;
    public static final int try_again = 2131953423;
    public static final int try_changing_your_filters = 2131953424;
    public static final int turn_on = 2131953425;
    public static final int un_stable_internet_connection = 2131953436;
    public static final int unknown = 2131953445;
    public static final int unscheduled = 2131953446;
    public static final int user_progress_completed = 2131953464;
    public static final int username = 2131953465;
    public static final int video_quality_selector_popup_description = 2131953470;
    public static final int video_quality_selector_popup_title = 2131953471;
    public static final int viewType = 2131953473;
    public static final int view_all_insight_details = 2131953475;
    public static final int view_more = 2131953483;
    public static final int view_older_reviews = 2131953485;
    public static final int view_sections = 2131953489;
    public static final int waiting_for_wifi = 2131953500;
    /**
     * web_client_id is another string id, and its text comes from the resource at run time.
     */
    public static final int web_client_id = 2131953511;
    public static final int wrong = 2131953516;
    public static final int years_ago = 2131953519;
    public static final int yes = 2131953520;
    public static final int yesterday = 2131953521;
    public static final int you = 2131953523;
    /**
     * your_rating closes the list with the highest string id here, 2131953526.
     */
    public static final int your_rating = 2131953526;

    /**
     * Private, so the class is never instantiated and acts only as a namespace for these
     * constants.
     */
    private R$string() {
    }
}
