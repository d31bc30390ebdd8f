/*
 * Holds the ids of string resources, each beginning with 0x7f13, for getString, getText or
 * TextView.setText(int). The text returned for an id depends on the device locale's resource
 * qualifiers. getString(id, args...) fills any format placeholders through String.format using the
 * current locale.
 */
package com.caltavik.android;

public final class R$string {
  /**
   * _0 holds the id 0x7f130000, not the number 0. getString(R$string._0) returns whatever text
   * that resource stores.
   */
  public static final int _0=0x7f130000;
  public static final int _5=0x7f130001;
  public static final int active_count=0x7f130036;
  public static final int activity_details=0x7f130038;
  public static final int add_writeup_upload_files=0x7f13003b;
  public static final int alarm_permission_description=0x7f130042;
  public static final int alarm_permission_title=0x7f130043;
  public static final int album_count=0x7f130044;
  public static final int all=0x7f130045;
  public static final int all_results=0x7f13004b;
  public static final int all_self_reviewed_sessions_appear_here=0x7f13004d;
  public static final int answered_count=0x7f130056;
  public static final int appDefault=0x7f13005a;
  public static final int approve_comment_title=0x7f130061;
  public static final int approve_review=0x7f130063;
  public static final int approved_result_title=0x7f130064;
  public static final int assessment_cutoff_passed=0x7f13006d;
  public static final int assessment_final_score=0x7f13006e;
  public static final int assessment_in_progress=0x7f13006f;
  public static final int assessment_passing_score=0x7f130072;
  public static final int assessment_penalty=0x7f130073;
  public static final int assessment_pre_timeout_message=0x7f130074;
  public static final int assessment_reCertify_confirm=0x7f130075;
  public static final int assessment_reattempt_confirm=0x7f130076;
  public static final int assessment_reattempt_description=0x7f130077;
  public static final int assessment_result=0x7f130078;
  public static final int assessment_resume_error=0x7f130079;
  public static final int assessment_summary_failed_msg=0x7f13007b;
  public static final int assessment_summary_passed_msg=0x7f13007d;
  public static final int assessment_time_limit=0x7f13007e;
  public static final int assessment_time_out=0x7f13007f;
  public static final int assessment_time_taken=0x7f130080;
  public static final int assessment_topics=0x7f130081;
  public static final int asset_dashboard_no_internet=0x7f130082;
  public static final int asset_hub_detail_un_authorized_access=0x7f130084;
  public static final int asset_hub_loading_message=0x7f130086;
  public static final int asset_hub_save_offline_failed=0x7f130088;
  public static final int asset_internet_error=0x7f13008c;
  public static final int asset_offline_results_msg=0x7f13008e;
  public static final int asset_play=0x7f130090;
  public static final int assets=0x7f130098;
  public static final int asterisk=0x7f13009d;
  public static final int attempt_later=0x7f13009e;
  public static final int attempts_allowed=0x7f13009f;
  public static final int attempts_left=0x7f1300a0;
  public static final int back_to_series=0x7f1300a8;
  public static final int bookmark=0x7f1300a9;
  public static final int bottom=0x7f1300aa;
  public static final int bottom_left=0x7f1300ab;
  public static final int bottom_right=0x7f1300ac;
  public static final int by=0x7f1300b0;
  public static final int can_reattempt=0x7f1300b2;
  public static final int cannot_access_camera_subtitle=0x7f1300ba;
  public static final int cannot_access_camera_title=0x7f1300bb;
  public static final int certificate=0x7f1300bd;
  public static final int certificate_achieved=0x7f1300be;
  public static final int certificate_expired=0x7f1300c2;
  public static final int certificate_failed_message=0x7f1300c5;
  public static final int certificate_validity=0x7f1300c8;
  public static final int check_in=0x7f1300d4;
  public static final int checkin_already_marked_error=0x7f1300d5;
  public static final int checkin_code_wrong_error=0x7f1300d6;
  public static final int checkin_dialog_title=0x7f1300d7;
  public static final int checkin_done=0x7f1300d8;
  public static final int checkin_expired_error=0x7f1300d9;
  public static final int checkin_no_enrolled_session_error=0x7f1300da;
  public static final int checkin_no_matching_enrolled_session_error=0x7f1300db;
  public static final int checkin_no_matching_enrolled_session_error_manual=0x7f1300dc;
  public static final int checkin_not_activated_error=0x7f1300dd;
  public static final int checkin_not_enrolled_error=0x7f1300de;
  public static final int checkin_reading_code_error=0x7f1300df;
  public static final int checkin_recorded=0x7f1300e0;
  public static final int checkin_session_cancelled_error=0x7f1300e1;
  public static final int checkin_time_window_expired_error=0x7f1300e2;
  public static final int checkin_time_window_not_active_error=0x7f1300e3;
  public static final int checkin_time_window_not_started_error=0x7f1300e4;
  public static final int closed_count=0x7f1300f9;
  public static final int closed_session_card_details=0x7f1300fc;
  public static final int coaching_last_reviewed_session=0x7f13010c;
  public static final int coaching_review_score_percentage=0x7f13010e;
  public static final int code_validating_msg=0x7f130112;
  /**
   * Firebase Crashlytics looks this resource up by name at run time rather than through the field,
   * so renaming the resource breaks that lookup even though nothing in Java refers to it.
   */
  public static final int com_google_firebase_crashlytics_mapping_file_id=0x7f130113;
  public static final int completed_session_count=0x7f130133;
  public static final int completion_points=0x7f130135;
  public static final int contentAuthority=0x7f130139;
  public static final int content_is_not_supported_message=0x7f13013a;
  public static final int content_locked_message=0x7f13013b;
  public static final int content_not_supported_title=0x7f13013c;
  public static final int content_unlock_message=0x7f13013d;
  public static final int copied_to_clipboard=0x7f13013f;
  public static final int correct_text_answer=0x7f130142;
  public static final int course_details=0x7f130143;
  public static final int course_map_description=0x7f130144;
  public static final int course_reattempt=0x7f130145;
  public static final int course_started_topic_count=0x7f130146;
  public static final int course_un_started_topic_count=0x7f130147;
  public static final int current_usertype_coach=0x7f130155;
  public static final int current_usertype_learner=0x7f130156;
  public static final int cut_off_achieved=0x7f130157;
  public static final int deactivated=0x7f130165;
  public static final int default_page=0x7f13016b;
  public static final int default_web_client_id=0x7f13016d;
  public static final int descriptions=0x7f13017c;
  public static final int diagonal_from_top_left=0x7f13017d;
  public static final int diagonal_from_top_right=0x7f13017e;
  public static final int did_not_start=0x7f13017f;
  public static final int disapprove_comment_title=0x7f130187;
  public static final int disapprove_result_title=0x7f130188;
  public static final int disapprove_review=0x7f13018a;
  public static final int dislike=0x7f13018f;
  public static final int dismiss=0x7f130190;
  public static final int do_it_later=0x7f130191;
  public static final int dot=0x7f130195;
  public static final int double_hyphen=0x7f130197;
  public static final int download_transcript=0x7f13019d;
  public static final int downloadable_content_not_available_message=0x7f13019f;
  public static final int draft_description=0x7f1301a8;
  public static final int draft_description_with_time=0x7f1301a9;
  public static final int due_date_title=0x7f1301b0;
  public static final int edit_self_review=0x7f1301c4;
  public static final int elo_data_inconsistency=0x7f1301c6;
  public static final int elo_mandatory=0x7f1301c7;
  public static final int empty_search_message=0x7f1301e0;
  public static final int empty_search_result_msg=0x7f1301e1;
  public static final int empty_search_title=0x7f1301e2;
  public static final int empty_session=0x7f1301e3;
  public static final int entity_learner_removed=0x7f1301f1;
  public static final int entity_learner_removed_message=0x7f1301f2;
  public static final int entity_state_session_failed=0x7f1301f6;
  public static final int entity_summary_badge_title=0x7f1301fb;
  public static final int entity_webview_message=0x7f1301fc;
  public static final int error_content_unlock_message=0x7f130206;
  public static final int error_module_unlock_message=0x7f130215;
  public static final int error_start_assessment=0x7f13021e;
  public static final int error_unable_to_change_opt_status=0x7f130221;
  public static final int error_unable_to_reset_entity=0x7f130223;
  public static final int error_unsupported_file=0x7f130228;
  public static final int esign_to_complete=0x7f130231;
  public static final int esigned_on=0x7f130232;
  public static final int expied_module_message=0x7f13026c;
  public static final int expired=0x7f13026e;
  public static final int factopedia=0x7f130275;
  public static final int failed_image_loading=0x7f130276;
  public static final int failed_saving_hub_offline_title=0x7f130277;
  public static final int false_text=0x7f13027d;
  public static final int favorite=0x7f130280;
  public static final int feedback_lo_hint=0x7f130289;
  public static final int fetch_performance_stats_failed=0x7f13028c;
  public static final int files_with_count=0x7f130295;
  /**
   * Firebase reads firebase_database_url, gcm_defaultSenderId, google_api_key, google_app_id,
   * google_storage_bucket and project_id by resource name when it builds its default options.
   * FirebaseApp.initializeApp(context) returns null when google_app_id is absent.
   */
  public static final int firebase_database_url=0x7f1302d7;
  public static final int forgot_url_info1=0x7f1302d9;
  public static final int forgot_url_info2=0x7f1302da;
  public static final int forgot_url_requesting=0x7f1302db;
  public static final int form_parameter_filled_validation=0x7f1302dd;
  public static final int gcm_defaultSenderId=0x7f1302ed;
  public static final int go_to_mission=0x7f1302fb;
  public static final int google_api_key=0x7f130300;
  public static final int google_app_id=0x7f130301;
  public static final int google_crash_reporting_api_key=0x7f130302;
  public static final int google_storage_bucket=0x7f130303;
  public static final int got_to_next_module=0x7f130305;
  public static final int got_to_series=0x7f130307;
  public static final int handout_msg=0x7f13030d;
  public static final int hasCallAI=0x7f13030e;
  public static final int hello_user=0x7f13031e;
  public static final int hidden_reveal_answer=0x7f13031f;
  public static final int hint=0x7f130325;
  public static final int home=0x7f130326;
  public static final int hrs_no=0x7f13032f;
  public static final int hub_retry_search_error_message=0x7f13033a;
  public static final int hyphen_two_strings=0x7f13033e;
  public static final int in_video_question=0x7f130347;
  public static final int initial_time_for_recording=0x7f13034a;
  public static final int instruction_for_alloted_time=0x7f130355;
  public static final int instruction_for_stable_internet=0x7f130356;
  public static final int instruction_for_timeout=0x7f130357;
  public static final int instruction_for_timer_start=0x7f130358;
  public static final int instruction_for_timer_will_not_pause=0x7f130359;
  public static final int instructions=0x7f13035a;
  public static final int instructions_for_reviewer=0x7f13035b;
  public static final int instructor=0x7f13035c;
  /**
   * getString on a name such as this returns text, never a boolean. A flag check would have to
   * parse it, for example with Boolean.parseBoolean, which yields true only for "true" in any
   * letter case.
   */
  public static final int isBackPressAllowed=0x7f13035e;
  public static final int jump_to_top=0x7f130361;
  public static final int jump_to_you=0x7f130362;
  public static final int label_completed_on=0x7f130368;
  public static final int label_correct_match=0x7f130369;
  public static final int label_view_rank=0x7f13036d;
  public static final int landscape=0x7f13036e;
  public static final int last_reviewed_session=0x7f130370;
  public static final int leaderboard_user_score=0x7f130372;
  public static final int learner_role=0x7f130374;
  public static final int learning_object_poll_description=0x7f130392;
  public static final int learning_site_url_forget=0x7f1303a4;
  public static final int left=0x7f1303a6;
  public static final int less_attachment_range_error=0x7f1303a8;
  public static final int lets_get_started=0x7f1303a9;
  public static final int like=0x7f1303ae;
  public static final int loading_video=0x7f1303ba;
  public static final int locked_module_message=0x7f1303bb;
  /**
   * The R$id constants manual_code_subtitle, manual_code_title and qr_code_title share names with
   * these strings but carry 0x7f0a values. setText needs the 0x7f13 ones from this class.
   */
  public static final int manual_code_subtitle=0x7f1303db;
  public static final int manual_code_title=0x7f1303dc;
  /**
   * max_notification_count (0x7f1303f4) and notification_max_count (0x7f1304bd) are separate
   * resources, so the two can hold different text.
   */
  public static final int max_notification_count=0x7f1303f4;
  public static final int menu_download=0x7f130401;
  public static final int menu_title_callAI=0x7f130402;
  public static final int menu_title_download=0x7f130403;
  public static final int menu_title_notification=0x7f130404;
  public static final int message_device_rooted=0x7f130407;
  public static final int message_different_branch_credentials=0x7f130408;
  public static final int message_empty_coaching=0x7f13040c;
  public static final int message_entity_reattempt=0x7f13040f;
  public static final int message_entity_reattempt_successful=0x7f130410;
  public static final int message_locked_content=0x7f130411;
  public static final int message_opt_status_successfully=0x7f130412;
  public static final int message_same_branch_credentials=0x7f130413;
  public static final int message_share_media=0x7f130414;
  public static final int message_text_feddback_submit=0x7f130415;
  public static final int message_text_feddback_submit_edit=0x7f130416;
  public static final int message_updatinng_opt_status=0x7f130417;
  /**
   * R$attr.min (0x7f040335) is unrelated to this string id, 0x7f13041a, despite the shared name.
   */
  public static final int min=0x7f13041a;
  public static final int minutes=0x7f130421;
  public static final int mission=0x7f130423;
  public static final int mission_review_score_without_percentage=0x7f130431;
  public static final int mission_score_warning_note=0x7f13043a;
  public static final int mission_submission_failed=0x7f13043b;
  public static final int mission_submission_passed=0x7f13043d;
  public static final int mission_submission_pending=0x7f13043e;
  public static final int mission_submission_saving_draft=0x7f130440;
  public static final int mission_submission_saving_draft_success=0x7f130441;
  public static final int mission_submission_submitted=0x7f130442;
  public static final int module_is_expired_cannot_reattempt=0x7f130445;
  public static final int module_is_expired_cannot_recertify=0x7f130446;
  public static final int module_update_message=0x7f130449;
  public static final int module_updated=0x7f13044a;
  public static final int modules_with_count=0x7f13044b;
  public static final int msg_topic_indicator=0x7f130450;
  public static final int nav_title_callai=0x7f13047c;
  public static final int nav_title_home=0x7f13047f;
  public static final int nav_title_more=0x7f130481;
  public static final int nav_title_performance=0x7f130482;
  public static final int nav_title_profile=0x7f130483;
  public static final int nav_title_series=0x7f130484;
  public static final int next_module=0x7f13048a;
  public static final int no_asset_found_for_save_hub=0x7f13048d;
  public static final int no_internet_asset_search_message=0x7f13049e;
  public static final int no_longer_access=0x7f1304a1;
  public static final int no_top_submissions=0x7f1304ac;
  public static final int not_performed_any_self_review=0x7f1304b4;
  public static final int not_scored_yet=0x7f1304b7;
  public static final int notification_data_updated_desc=0x7f1304ba;
  public static final int notification_max_count=0x7f1304bd;
  public static final int offline_asset_error_msg=0x7f1304c8;
  public static final int offline_hub_msg=0x7f1304cc;
  public static final int offline_hubs=0x7f1304cd;
  public static final int offline_hubs_and_assets_empty_message=0x7f1304ce;
  public static final int opt_in=0x7f1304df;
  public static final int opt_out=0x7f1304e0;
  public static final int opt_status=0x7f1304e1;
  public static final int other_bottom_left=0x7f1304e5;
  public static final int other_bottom_right=0x7f1304e6;
  public static final int other_top_left=0x7f1304e8;
  public static final int other_top_right=0x7f1304e9;
  public static final int overview_video=0x7f1304f2;
  public static final int overview_video_tooltip_text=0x7f1304f3;
  public static final int page_number_info=0x7f1304f6;
  public static final int partial_failure_saving_hub_offline_title=0x7f1304f9;
  public static final int partial_saved_hub_offline_title=0x7f1304fa;
  public static final int passing_score=0x7f1304fd;
  public static final int percentage_round_to_2digits=0x7f130511;
  public static final int playback_channel_name=0x7f13051b;
  public static final int player_content_more_no_more=0x7f13051c;
  public static final int player_content_refresh_failed=0x7f13051d;
  /**
   * A field name this long still stands only for an id. The text shown to users lives in the
   * resource XML and can differ from the name.
   */
  public static final int please_select_the_role_you_want_to_start_with_you_can_change_it_later_anytime=0x7f130522;
  public static final int please_wait_while_we_are_syncing_your_data=0x7f130524;
  public static final int poll=0x7f130526;
  public static final int populate_prevous_score=0x7f130528;
  public static final int portrait=0x7f130529;
  public static final int preparing_to_save=0x7f13052c;
  public static final int profileMode=0x7f13052f;
  public static final int project_id=0x7f130532;
  public static final int qr_code_title=0x7f130537;
  public static final int quest_not_started=0x7f13053a;
  public static final int question=0x7f13053b;
  public static final int question_no=0x7f13053c;
  public static final int rank=0x7f130545;
  public static final int rank_percentage=0x7f130548;
  public static final int re_attempt_mission=0x7f13054d;
  public static final int reattempt=0x7f130550;
  public static final int reattempt_course_subtitle=0x7f130554;
  public static final int reattempt_course_title=0x7f130555;
  public static final int reattempt_question_mark=0x7f130556;
  public static final int recertify=0x7f13055e;
  public static final int recertify_assessment=0x7f13055f;
  public static final int recertify_question_mark=0x7f130561;
  public static final int record_submission=0x7f130563;
  public static final int redo=0x7f130566;
  public static final int release_date=0x7f130569;
  public static final int remaining_answer=0x7f13056d;
  public static final int remove_saved_asset_hub_auto_sync_error=0x7f130573;
  public static final int requesting=0x7f13057e;
  public static final int reset_answer=0x7f130583;
  public static final int resume_video=0x7f130588;
  public static final int retry_saved_hub_offline_partial_title=0x7f13058a;
  public static final int review_and_submit=0x7f13058f;
  public static final int review_completed=0x7f130590;
  public static final int review_parameter_info=0x7f13059b;
  public static final int review_the_submissions_assigned=0x7f1305a7;
  public static final int reviewer_asked_to_redo=0x7f1305ae;
  public static final int reviewer_assignment_pending=0x7f1305b0;
  public static final int reviewer_role=0x7f1305c0;
  public static final int rewatch=0x7f1305c6;
  public static final int right=0x7f1305c7;
  public static final int sample_learning_url=0x7f1305cc;
  public static final int save_asset_offline_failed=0x7f1305ce;
  public static final int saved_asset_offline=0x7f1305da;
  public static final int saved_hub_offline_title=0x7f1305dd;
  public static final int saved_offline_assets=0x7f1305de;
  public static final int saving_offline_in_progress=0x7f1305e2;
  public static final int scan_qr_code_msg=0x7f1305e3;
  public static final int scan_qr_code_subtitle=0x7f1305e4;
  public static final int scan_qr_code_title=0x7f1305e5;
  public static final int scheduled_this_week=0x7f1305f1;
  public static final int scheduled_today=0x7f1305f2;
  public static final int score_breakdown=0x7f1305f4;
  public static final int scorm_not_supported=0x7f1305fc;
  public static final int search_filter_coaching_reviewer=0x7f1305fd;
  public static final int search_filter_learning_object=0x7f130600;
  public static final int search_filter_mission_reviewer=0x7f130601;
  public static final int search_filter_series=0x7f130602;
  public static final int search_found_attribute=0x7f130603;
  public static final int search_found_hub_names=0x7f130605;
  public static final int search_found_sharing_type=0x7f13060d;
  public static final int search_found_transcript=0x7f130611;
  public static final int see_less=0x7f13061f;
  public static final int select_role_to_continue=0x7f130625;
  public static final int selection_count=0x7f13062c;
  public static final int self_review_coaching_form_edit_submission_title=0x7f130632;
  public static final int self_review_coaching_form_submission_title=0x7f130633;
  public static final int self_review_submitted_successfully=0x7f130634;
  public static final int self_review_succesful_detail_text=0x7f130635;
  public static final int series_with_count=0x7f130646;
  public static final int session_count=0x7f130649;
  public static final int session_time_compulsory_message=0x7f130652;
  public static final int session_time_with_learner=0x7f130653;
  public static final int share_email_mismatch_error=0x7f130659;
  public static final int share_generic_error=0x7f13065a;
  public static final int share_your_score_with_your_peers_and_see_where_you_stand_against_them_in_the_leaderboard=0x7f13065d;
  public static final int shareviaemail=0x7f13065e;
  public static final int sharevialink=0x7f13065f;
  public static final int sign_out=0x7f130668;
  public static final int single_session_already_reviewed=0x7f13066d;
  public static final int skills_covered_in_this_course=0x7f13066e;
  public static final int skip_learning_object_message=0x7f130670;
  public static final int skip_learning_object_title=0x7f130671;
  public static final int start=0x7f130675;
  public static final int start_assessment=0x7f130676;
  public static final int start_course=0x7f130677;
  public static final int start_new_session=0x7f130678;
  public static final int start_self_review=0x7f13067a;
  public static final int starting_assessment=0x7f13067e;
  public static final int submission_count=0x7f13068a;
  public static final int submission_failed=0x7f13068c;
  public static final int submit_assessment=0x7f130695;
  public static final int submit_draft=0x7f130696;
  public static final int submit_message=0x7f130698;
  public static final int submit_recording=0x7f130699;
  public static final int submit_self_review=0x7f13069b;
  public static final int summary_max_score=0x7f1306aa;
  public static final int summary_passing_score=0x7f1306ab;
  public static final int summary_title=0x7f1306ac;
  public static final int summary_user_rank=0x7f1306ad;
  public static final int supported_docs=0x7f1306ae;
  public static final int switch_to_learner=0x7f1306b1;
  public static final int switch_to_reviewer=0x7f1306b2;
  public static final int tag_is_loaded=0x7f1306bb;
  public static final int tag_is_view_attached=0x7f1306bc;
  public static final int target_length=0x7f1306be;
  public static final int target_length_value=0x7f1306bf;
  public static final int target_length_value_mins=0x7f1306c0;
  public static final int text_answer_hint=0x7f1306cb;
  public static final int text_answer_same_answer=0x7f1306cc;
  public static final int text_feedback_non_empty=0x7f1306d0;
  public static final int text_self_review_completed=0x7f1306d2;
  public static final int timeDiff=0x7f1306d4;
  public static final int timeSpend=0x7f1306d5;
  public static final int titile_entity_summary=0x7f1306ea;
  public static final int titile_hall_of_fame=0x7f1306eb;
  public static final int title_hubs=0x7f1306f1;
  public static final int title_wrong_attempts_left=0x7f1306fb;
  public static final int top=0x7f130703;
  public static final int top_left=0x7f130705;
  public static final int top_right=0x7f130706;
  public static final int top_submission_score=0x7f130707;
  public static final int top_submissions=0x7f130708;
  public static final int topicState=0x7f130709;
  public static final int true_text=0x7f13070e;
  public static final int type_code=0x7f130715;
  public static final int un_supported_mission=0x7f13071f;
  public static final int un_timed_instruction=0x7f130720;
  public static final int uploading_count=0x7f130730;
  public static final int uploading_image=0x7f130732;
  public static final int user=0x7f130737;
  public static final int video_score=0x7f130740;
  public static final int view_assigned_and_public_content=0x7f130746;
  public static final int view_detailed_review=0x7f130747;
  public static final int view_esign=0x7f130748;
  public static final int view_original=0x7f13074e;
  public static final int view_responsive=0x7f13074f;
  public static final int viewing_responsive_file=0x7f130753;
  public static final int visit_later_label=0x7f130756;
  public static final int webview_entity_action_text=0x7f130768;
  public static final int what_is_ls=0x7f130769;
  public static final int write_your_feedback=0x7f13076b;
  public static final int wrong_answer=0x7f13076d;
  public static final int wrong_penalty_description=0x7f13076e;
  public static final int you_can_always_choose_to_opt_out_from_showing_your_score_later=0x7f130774;
  public static final int you_can_opt_out_of_leaderboard_and_stop_sharing_your_score_to_everyone_if_you_do_so_you_won_t_be_able_to_see_peer_s_score_as_well=0x7f130775;
  public static final int your_submissions_and_review=0x7f130778;
  /**
   * The private constructor blocks instantiation.
   */
  private R$string() {}
}
