/*
 * Holds the ids of dimension resources, each beginning with 0x7f07. Resources.getDimension
 * converts the stored size to pixels for the current display, and getDimensionPixelSize rounds
 * that result to whole pixels. The int stored here is never itself a size.
 */
package com.caltavik.android;

public final class R$dimen {
  public static final int card_spacing=0x7f0702ed;
  public static final int custom_peek_height=0x7f0702fb;
  public static final int dashboard_user_section_height=0x7f0702fd;
  public static final int dp_5=0x7f070334;
  /**
   * Entity details thumb height
   */
  public static final int entity_detail_thumb_height=0x7f070335;
  /**
   * Entity detail thumb width
   */
  public static final int entity_detail_thumb_width=0x7f070336;
  public static final int hangman_code_item_height=0x7f070362;
  public static final int hangman_code_item_line_height=0x7f070363;
  public static final int hangman_code_item_line_width=0x7f070364;
  public static final int hangman_code_item_radius=0x7f070365;
  public static final int hangman_code_item_spacing=0x7f070366;
  public static final int hangman_code_item_width=0x7f070367;
  public static final int hangman_code_text_size=0x7f070368;
  public static final int hangman_keyboard_key_height=0x7f070369;
  public static final int hangman_keyboard_key_text_size=0x7f07036a;
  public static final int hangman_keyboard_key_width=0x7f07036b;
  public static final int ilt_camera_background=0x7f070375;
  public static final int ilt_camera_view=0x7f070376;
  public static final int login_small_space=0x7f07037f;
  public static final int poll_vote_progressbar_height=0x7f070589;
  public static final int quest_list_item_thumb_height=0x7f07058d;
  public static final int quest_list_item_thumb_width=0x7f07058e;
  public static final int quiz_attempt_view_height=0x7f07058f;
  public static final int quiz_attempt_view_width=0x7f070590;
  /**
   * The resource named zero still has a nonzero id, 0x7f0705bd. Only the dimension that a lookup
   * returns can be zero.
   */
  public static final int zero=0x7f0705bd;
  /**
   * The private constructor blocks instantiation.
   */
  private R$dimen() {}
}
