/*
 * Holds the ids of drawable resources, each beginning with 0x7f08. They are passed to calls such
 * as ContextCompat.getDrawable, ImageView.setImageResource or View.setBackgroundResource, which
 * load the drawable behind the id at run time. Each value is only a lookup key, so two fields with
 * similar names, such as nav_home (0x7f080334) and nav_home_selected (0x7f080335), point to
 * unrelated resources unless their XML ties them together.
 */
package com.caltavik.android;

public final class R$drawable {
  public static final int assessment_tabs_divider=0x7f08005f;
  public static final int asset_background_progressbar=0x7f080060;
  public static final int background_bottom_corners_rounded=0x7f080069;
  public static final int background_instruction_reviewer=0x7f08007a;
  public static final int background_progressbar_thick3=0x7f080084;
  public static final int background_top_corners_rounded=0x7f080090;
  public static final int background_user_score=0x7f080092;
  public static final int bg_gradient=0x7f08009d;
  public static final int bg_popup_asset_action=0x7f0800a5;
  public static final int bg_search_chip_state_list=0x7f0800aa;
  public static final int bg_search_text_state_list=0x7f0800ab;
  public static final int bg_tooltip_popup=0x7f0800b0;
  public static final int bg_your_submission_draft=0x7f0800b1;
  public static final int button_rounded_transparent_blue=0x7f0800c3;
  public static final int camera_outer_background=0x7f0800c5;
  public static final int default_page_background=0x7f080103;
  public static final int drawer_submit_button_selector=0x7f08010e;
  public static final int exo_styled_controls_pause=0x7f080157;
  public static final int exo_styled_controls_play=0x7f080158;
  /**
   * Worked value: ic_app_icon is 0x7f08017a. Code that needs the image must resolve it through
   * Resources; the integer itself cannot be drawn.
   */
  public static final int ic_app_icon=0x7f08017a;
  public static final int ic_arrow_up=0x7f08017f;
  public static final int ic_asset_bookmark=0x7f080183;
  public static final int ic_back_arrow_search=0x7f08018d;
  public static final int ic_blue_code=0x7f08018f;
  public static final int ic_bookmark_selected_white=0x7f080193;
  public static final int ic_calendar_day_bg=0x7f080196;
  public static final int ic_callai=0x7f080197;
  public static final int ic_change_password_arrow=0x7f08019f;
  public static final int ic_close_asset=0x7f0801a7;
  public static final int ic_coach=0x7f0801b3;
  public static final int ic_coach_selected=0x7f0801b4;
  public static final int ic_cross=0x7f0801ba;
  public static final int ic_cross_asset=0x7f0801bb;
  public static final int ic_down_arrow_blue=0x7f0801c6;
  public static final int ic_download_asset_2=0x7f0801ca;
  public static final int ic_downloaded=0x7f0801cf;
  public static final int ic_error_gradient_shape=0x7f0801ed;
  public static final int ic_error_gradient_shape_rounded_corner_8dp=0x7f0801ef;
  public static final int ic_error_series_shape=0x7f0801f0;
  public static final int ic_info_red=0x7f08020b;
  public static final int ic_keyboard=0x7f080212;
  public static final int ic_kscore_grey=0x7f080214;
  public static final int ic_loading_gradient_shape=0x7f080233;
  public static final int ic_loading_gradient_shape_with_rounded_corner_8dp=0x7f080235;
  public static final int ic_locked=0x7f080237;
  public static final int ic_locked_entity=0x7f080238;
  public static final int ic_login_coach=0x7f080239;
  public static final int ic_login_learner=0x7f08023a;
  public static final int ic_mission_reviewer_review_approved=0x7f080244;
  public static final int ic_more_summary_dark=0x7f08024e;
  public static final int ic_program=0x7f08027a;
  public static final int ic_qr_check=0x7f08027c;
  public static final int ic_qr_code=0x7f08027d;
  public static final int ic_red_flag=0x7f080288;
  public static final int ic_review_arrow=0x7f080291;
  public static final int ic_role_selection_arrow=0x7f080296;
  public static final int ic_saved_offline=0x7f08029a;
  public static final int ic_series_curve=0x7f0802a8;
  public static final int ic_series_curve_right_small=0x7f0802a9;
  public static final int ic_toggle_coach_learner_drawable=0x7f0802cb;
  public static final int ic_trending_gradient_shape=0x7f0802ce;
  public static final int ic_user_check=0x7f0802d7;
  public static final int ic_views_eye=0x7f0802db;
  public static final int ic_waiting_for_internet_icon=0x7f0802e5;
  public static final int icon_mission_session=0x7f0802ed;
  public static final int icon_mission_session_selected=0x7f0802ee;
  public static final int instructions_card_bottom_normal=0x7f0802f1;
  public static final int instructions_card_side_edge_normal=0x7f0802f2;
  public static final int instructions_card_top_normal=0x7f0802f3;
  public static final int mission_submission_item_reattempt_background=0x7f08031f;
  public static final int mission_submitted_review_background=0x7f080320;
  public static final int nav_asset_hub=0x7f080330;
  public static final int nav_asset_hub_selected=0x7f080331;
  public static final int nav_files=0x7f080332;
  public static final int nav_files_selected=0x7f080333;
  public static final int nav_home=0x7f080334;
  public static final int nav_home_selected=0x7f080335;
  public static final int nav_more=0x7f080336;
  public static final int nav_performance=0x7f080337;
  public static final int nav_performance_selected=0x7f080338;
  public static final int nav_series=0x7f080339;
  public static final int nav_series_selected=0x7f08033a;
  public static final int nav_user=0x7f08033b;
  public static final int nav_user_selected=0x7f08033c;
  public static final int opt_in_btn_selector=0x7f08034c;
  public static final int opt_in_selector=0x7f08034d;
  public static final int qr_code_scanner_animation=0x7f080355;
  public static final int quest_background=0x7f080356;
  public static final int rectangle_with_rounded_bottomleft_and_topright_corner=0x7f08035c;
  public static final int rectangle_with_rounded_topleft_and_bottomright_corner=0x7f08035f;
  public static final int selector_ic_asset_hub=0x7f08037b;
  public static final int selector_ic_coaching=0x7f08037c;
  public static final int selector_ic_files=0x7f08037d;
  public static final int selector_ic_home=0x7f08037e;
  public static final int selector_ic_mission=0x7f08037f;
  public static final int selector_ic_performance=0x7f080380;
  public static final int selector_ic_profile=0x7f080381;
  public static final int selector_ic_series=0x7f080382;
  public static final int separator_dot=0x7f080386;
  public static final int white_circle_1dp=0x7f0803ac;
  /**
   * The private constructor blocks instantiation, so drawables are referenced only as static
   * constants.
   */
  private R$drawable() {}
}
