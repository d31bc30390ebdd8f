/*
 * Holds the ids of color resources, each beginning with 0x7f06, for lookups such as
 * ContextCompat.getColor or getColorStateList. An int here is a resource id, not an ARGB value.
 * Passing it straight to setTextColor(int) or Paint.setColor would draw with the id's own bits
 * instead of the color the id refers to.
 */
package com.caltavik.android;

public final class R$color {
  /**
   * Worked value: asset_thumb_bg is 0x7f06001f. That number only has meaning as a key for
   * Resources lookups, which return the actual color for the current configuration.
   */
  public static final int asset_thumb_bg=0x7f06001f;
  public static final int attempted_lifeline_color=0x7f060020;
  public static final int badge_background_color=0x7f060026;
  public static final int bottom_bar_selected_item_color=0x7f06002c;
  public static final int bottom_sheet_correct=0x7f06002d;
  public static final int bottom_sheet_correct_text=0x7f06002e;
  public static final int bottom_sheet_wrong=0x7f06002f;
  public static final int bottom_sheet_wrong_text=0x7f060030;
  public static final int calendar_day_selector=0x7f06003e;
  public static final int certification_background=0x7f060043;
  public static final int coaching_session_item=0x7f06004b;
  public static final int completed_color=0x7f06005b;
  public static final int correct_option=0x7f06005d;
  public static final int darkBackground=0x7f06005e;
  public static final int dark_grey=0x7f060060;
  public static final int day_selector=0x7f060061;
  public static final int default_option=0x7f060062;
  public static final int disabled_asset=0x7f06008e;
  public static final int disabled_highlighter_color=0x7f060090;
  public static final int disabled_text_color=0x7f060091;
  public static final int expiry_state_text=0x7f0600b5;
  public static final int green_15=0x7f0600c2;
  public static final int grey_border_line=0x7f0600ca;
  public static final int hangman_code_blank_line=0x7f0600cc;
  public static final int hangman_code_line=0x7f0600cd;
  public static final int hangman_code_text=0x7f0600ce;
  public static final int hangman_key_text_default=0x7f0600cf;
  public static final int hangman_key_text_marked=0x7f0600d0;
  public static final int hubs_item_title=0x7f0600d7;
  public static final int label_selected_option=0x7f0600dd;
  public static final int label_selection=0x7f0600de;
  public static final int learning_object_selected_color=0x7f0600ef;
  public static final int light_blue=0x7f0600f7;
  public static final int media_player_background=0x7f0602a7;
  public static final int nav_bar_selector=0x7f0602de;
  public static final int poll_item_stoke=0x7f0602ec;
  public static final int poll_item_stoke_unselected=0x7f0602ed;
  public static final int poll_vote_progress_selected=0x7f0602ee;
  public static final int poll_vote_progress_unselected=0x7f0602ef;
  public static final int progress_background=0x7f0602f9;
  public static final int progress_remaining=0x7f0602fa;
  public static final int progress_title=0x7f0602fb;
  public static final int rank_first=0x7f0602fe;
  public static final int rank_second=0x7f0602ff;
  public static final int rank_third=0x7f060300;
  public static final int red_15=0x7f060303;
  public static final int search_found_text=0x7f06030a;
  public static final int submit_button_selector=0x7f06031c;
  public static final int switch_thumb_selector=0x7f060325;
  public static final int switch_track_selector=0x7f060326;
  public static final int text_feedback_background_color=0x7f06032b;
  public static final int text_feedback_dormant_button=0x7f06032c;
  public static final int timer_sub_title=0x7f06032d;
  public static final int title_color_opacity_70=0x7f060330;
  public static final int unattempted_lifeline_color=0x7f060335;
  public static final int user_score_border=0x7f060336;
  public static final int week_title_color=0x7f060344;
  public static final int wrong_option=0x7f060351;
  /**
   * The private constructor blocks instantiation, so colors are reached only as static constants
   * such as R$color.wrong_option.
   */
  private R$color() {}
}
