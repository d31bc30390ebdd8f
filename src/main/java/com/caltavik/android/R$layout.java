/*
 * Holds the ids of layout resources, each beginning with 0x7f0d. LayoutInflater.inflate,
 * Activity.setContentView and view-binding inflate calls take these ids. Every inflation parses
 * the XML behind the id into a fresh view tree, so two inflations of the same id never share view
 * objects.
 */
package com.caltavik.android;

public final class R$layout {
  public static final int activity_splash=0x7f0d001d;
  public static final int app_toolbar=0x7f0d001f;
  public static final int assessment_instruction_item=0x7f0d0024;
  public static final int assessment_instructions_title=0x7f0d0025;
  public static final int assessment_recycler_view_title=0x7f0d002a;
  public static final int asset_filter_view=0x7f0d0031;
  public static final int asset_no_internet_empty_view=0x7f0d003d;
  public static final int asset_options_popup=0x7f0d003e;
  public static final int asset_suggestion_item=0x7f0d0041;
  public static final int browse_option_title_right=0x7f0d004a;
  public static final int checkin_chooser_popup=0x7f0d0062;
  public static final int chip_searchview_item=0x7f0d0063;
  public static final int coaching_bottom_view_action=0x7f0d0072;
  public static final int coaching_form_learner_submission=0x7f0d0077;
  /**
   * This layout id, 0x7f0d0078, shares its name with R$id.coaching_form_learner_top_layout
   * (0x7f0a01b4). inflate needs this value, and a findViewById call on the result needs the R$id
   * one.
   */
  public static final int coaching_form_learner_top_layout=0x7f0d0078;
  public static final int coaching_learner_bottom_layout=0x7f0d007b;
  public static final int coaching_learner_details=0x7f0d007c;
  public static final int coaching_learner_form_edit_bottom=0x7f0d007d;
  public static final int coaching_learner_form_submission=0x7f0d007e;
  public static final int coaching_learner_form_submission_bottom_view=0x7f0d007f;
  public static final int coaching_learner_tabs=0x7f0d0080;
  public static final int coaching_self_review_succesful=0x7f0d0088;
  public static final int coaching_session_item_overflow=0x7f0d0089;
  public static final int coaching_session_item_overflow_closed=0x7f0d008a;
  public static final int course_map_fragment=0x7f0d009b;
  public static final int course_map_stop=0x7f0d009c;
  public static final int course_map_text_right=0x7f0d009d;
  public static final int dashboard_no_data_available=0x7f0d00a7;
  public static final int dashboard_title_item=0x7f0d00a8;
  public static final int empty_results_search=0x7f0d00cc;
  public static final int entity_assessment_fragment=0x7f0d00d2;
  public static final int entity_course_fragment=0x7f0d00d3;
  public static final int entity_course_progress_view=0x7f0d00d4;
  public static final int entity_details_empty_view=0x7f0d00d6;
  public static final int entity_details_fragment=0x7f0d00d7;
  public static final int entity_details_mission_submission_view=0x7f0d00d8;
  public static final int entity_details_row_item_details=0x7f0d00d9;
  public static final int entity_expied_content_fragment=0x7f0d00da;
  public static final int entity_ilt_fragment=0x7f0d00db;
  public static final int entity_ilt_qrcode_fragment=0x7f0d00dc;
  public static final int entity_locked_content_fragment=0x7f0d00de;
  public static final int entity_quick_update_fragment=0x7f0d00e0;
  public static final int entity_search_error_item=0x7f0d00e1;
  public static final int entity_search_item=0x7f0d00e2;
  public static final int error_view_blue_btn_no_title=0x7f0d00ec;
  /**
   * Same split as above: form_result_layout is 0x7f0d010d here and 0x7f0a037f in R$id, so each
   * value only fits its own kind of call.
   */
  public static final int form_result_layout=0x7f0d010d;
  public static final int form_submission_layout_confirmation=0x7f0d010f;
  public static final int fragment_accredidations_webview=0x7f0d0111;
  public static final int fragment_base_dialog_fragment=0x7f0d0112;
  public static final int fragment_coaching_learner=0x7f0d0118;
  public static final int fragment_coaching_learner_review=0x7f0d0119;
  public static final int fragment_disabled_dasboard=0x7f0d011b;
  public static final int fragment_entity_webview=0x7f0d011c;
  public static final int hint_fragment=0x7f0d0128;
  public static final int home_activity=0x7f0d0133;
  public static final int ilt_fragment_bottom_action_view=0x7f0d0138;
  public static final int in_app_notification=0x7f0d013b;
  public static final int introduction_video_tooltip_textview=0x7f0d0143;
  public static final int learner_form_comment_view=0x7f0d0152;
  public static final int learner_search_child_layout=0x7f0d0160;
  public static final int learner_search_fragment=0x7f0d0161;
  public static final int learning_object_list_fragment=0x7f0d0169;
  public static final int learning_object_search_item=0x7f0d016c;
  public static final int learning_object_shimmer_item=0x7f0d016e;
  public static final int learning_site_full_name_popup=0x7f0d0170;
  public static final int manual_checkin_popup=0x7f0d0180;
  /**
   * Although the name begins with menu_, this is a layout id (0x7f0d0199). MenuInflater.inflate
   * takes ids from R$menu instead.
   */
  public static final int menu_notification=0x7f0d0199;
  public static final int mission_bottom_view_action=0x7f0d019d;
  public static final int mission_entity_details_fragment=0x7f0d019e;
  public static final int mission_entity_details_fragment_overview=0x7f0d019f;
  public static final int mission_entity_details_fragment_top_submission=0x7f0d01a0;
  public static final int mission_submission_item=0x7f0d01b2;
  public static final int mission_submission_review_fragment_popup_reattempt=0x7f0d01b5;
  public static final int mission_submission_review_fragment_popup_submit_review=0x7f0d01b7;
  public static final int mission_submission_review_fragment_submission_list=0x7f0d01ba;
  public static final int mission_unsupported_fragment=0x7f0d01bc;
  /**
   * LayoutInflater.inflate(R$layout.placeholder_item, parent, false) uses parent only to build
   * layout params and returns the new root. With attachToRoot set to true, it adds the tree to
   * parent and returns parent itself.
   */
  public static final int placeholder_item=0x7f0d0206;
  public static final int random_question_message_layout=0x7f0d021c;
  public static final int reviewer_list_fragment=0x7f0d0228;
  public static final int reviewer_profile_fragment=0x7f0d022b;
  public static final int reviewers_tab=0x7f0d022e;
  public static final int search_custom_tab_item=0x7f0d023f;
  public static final int search_empty_results=0x7f0d0240;
  public static final int search_fragment=0x7f0d0241;
  public static final int self_review_tab=0x7f0d024a;
  public static final int series_search_item=0x7f0d0253;
  public static final int series_search_item_error=0x7f0d0254;
  public static final int shimmer_progress_view=0x7f0d0257;
  public static final int suggestions_search_row=0x7f0d0259;
  public static final int top_results_layout=0x7f0d027a;
  public static final int top_submission_item=0x7f0d027b;
  public static final int top_submission_previewer=0x7f0d027c;
  public static final int topic_row_item=0x7f0d027d;
  public static final int wrong_answer_selected_view=0x7f0d0297;
  /**
   * The private constructor blocks instantiation.
   */
  private R$layout() {}
}
