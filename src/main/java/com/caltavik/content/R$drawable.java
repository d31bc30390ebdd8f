package com.caltavik.content;

/**
 * Names the drawable resources of this package as int keys, declared in name order with values
 * rising from 2131230819 to 2131231643 and none repeated. Code hands one of these keys to an image
 * view or a resource lookup to get the actual Drawable; the int itself is not an image. As
 * compile-time constants they can also serve as case labels in a switch that maps a state to an
 * icon.
 */
public final class R$drawable {
    public static final int back_arrow = 2131230819;

    public static final int backgroud_pdf_page_count = 2131230822;

    public static final int background_button_dark_40_rounded_25dp = 2131230827;

    public static final int background_button_grey_stroke = 2131230828;

    public static final int background_button_grey_stroke_label = 2131230829;

    public static final int background_button_rounded_25dp = 2131230830;

    public static final int background_button_rounded_dark_blue = 2131230831;

    public static final int background_circular_green = 2131230834;

    public static final int background_content_drawer = 2131230836;

    public static final int background_correct_answer = 2131230837;

    public static final int background_gradient_black = 2131230839;

    public static final int background_gradient_entity_summary_list_item = 2131230840;

    public static final int background_grey = 2131230841;

    public static final int background_key_correct = 2131230843;

    public static final int background_key_wrong = 2131230844;

    public static final int background_leaderboard_score_badge = 2131230845;

    public static final int background_poll_item = 2131230848;

    public static final int background_poll_item_unselected = 2131230849;

    public static final int background_rounded_14dp = 2131230855;

    public static final int background_rounded_blue = 2131230856;

    public static final int background_selected_answer = 2131230860;

    public static final int background_textanswer_correct = 2131230861;

    public static final int background_textanswer_wrong = 2131230862;

    public static final int background_white_6dp = 2131230868;

    public static final int background_wrong_answer = 2131230869;

    public static final int badge = 2131230870;

    public static final int bar = 2131230872;

    public static final int bg_marker_label = 2131230879;

    public static final int bg_marker_label_incomplete = 2131230880;

    public static final int bg_responsive_text_left = 2131230887;

    public static final int bg_responsive_text_right = 2131230888;

    public static final int bg_text_feedback = 2131230895;

    public static final int border_grey = 2131230900;

    public static final int button_dot_selected = 2131230910;

    public static final int button_dot_unselected = 2131230911;

    public static final int circle_blue = 2131230935;

    public static final int compound_button_color_selector = 2131230962;

    public static final int content_updated = 2131230963;

    public static final int course_map_full_screen_bg = 2131230965;

    public static final int current_number_album = 2131230970;

    /**
     * dashed_line_left, dashed_line_left_blue and dashed_line_left_red hold 2131230971 to
     * 2131230973, and the dashed_line_right variants follow at 2131230974 to 2131230976; each
     * color variant is its own key.
     */
    public static final int dashed_line_left = 2131230971;

    public static final int dashed_line_left_blue = 2131230972;

    public static final int dashed_line_left_red = 2131230973;

    public static final int dashed_line_right = 2131230974;

    public static final int dashed_line_right_blue = 2131230975;

    public static final int dashed_line_right_red = 2131230976;

    public static final int drawable_key_default = 2131230989;

    public static final int edittext_select_handle = 2131230991;

    public static final int elo_mandatory_bg = 2131230992;

    public static final int first_rank_badge_background = 2131231081;

    public static final int forward_arrow = 2131231084;

    public static final int grey_outline_circle = 2131231091;

    public static final int ic_album_no_image = 2131231095;

    public static final int ic_alert = 2131231096;

    public static final int ic_arrow_up_small = 2131231106;

    /**
     * The left variant uses the prefix ic_attempt_, while the center and right ones use
     * ic_attempted_ (2131231110 and 2131231111); the unattempted set below has the same split, so
     * each of the six keys must be written exactly as declared.
     */
    public static final int ic_attempt_left = 2131231109;

    public static final int ic_attempted_center = 2131231110;

    public static final int ic_attempted_right = 2131231111;

    public static final int ic_award_inactive = 2131231113;

    public static final int ic_back_arrow_white = 2131231118;

    /**
     * ic_certificate_active, ic_certificate_inactive and ic_certificate_red are three separate
     * keys at 2131231132 to 2131231134; nothing here links one to another.
     */
    public static final int ic_certificate_active = 2131231132;

    public static final int ic_certificate_inactive = 2131231133;

    public static final int ic_certificate_red = 2131231134;

    public static final int ic_check_s = 2131231136;

    public static final int ic_close_map = 2131231146;

    public static final int ic_close_white = 2131231147;

    public static final int ic_close_white_bg = 2131231148;

    public static final int ic_completed_s = 2131231158;

    public static final int ic_corner_small = 2131231159;

    public static final int ic_course_lo_list = 2131231160;

    public static final int ic_course_map_full_screen = 2131231161;

    public static final int ic_dislike = 2131231173;

    public static final int ic_download_certificate = 2131231179;

    public static final int ic_download_share_options = 2131231180;

    public static final int ic_download_transcription = 2131231182;

    public static final int ic_drop_down = 2131231186;

    public static final int ic_drop_down_white = 2131231187;

    public static final int ic_empty_doc = 2131231199;

    public static final int ic_empty_handout = 2131231202;

    public static final int ic_empty_randomise_question = 2131231207;

    public static final int ic_empty_state = 2131231211;

    public static final int ic_factopedia = 2131231220;

    public static final int ic_filter_black = 2131231228;

    public static final int ic_filter_user = 2131231229;

    public static final int ic_halloffame = 2131231237;

    public static final int ic_hint = 2131231238;

    public static final int ic_hof_group_name_card = 2131231239;

    public static final int ic_info = 2131231241;

    public static final int ic_info_white = 2131231246;

    public static final int ic_leaderboard_empty = 2131231253;

    public static final int ic_leaderboard_optout_badge_background = 2131231254;

    public static final int ic_leaderboard_optout_name_background = 2131231255;

    public static final int ic_learning_object_locked = 2131231264;

    public static final int ic_like = 2131231276;

    public static final int ic_line = 2131231277;

    public static final int ic_link = 2131231278;

    public static final int ic_list_background = 2131231281;

    public static final int ic_lock_content = 2131231286;

    public static final int ic_map = 2131231297;

    public static final int ic_more_summary = 2131231309;

    public static final int ic_more_white = 2131231311;

    public static final int ic_passing_cut_off_achieved = 2131231332;

    public static final int ic_passing_cut_off_failed = 2131231333;

    public static final int ic_play_circle = 2131231350;

    public static final int ic_radio_selected = 2131231358;

    public static final int ic_rank_background = 2131231360;

    public static final int ic_rank_card = 2131231361;

    /**
     * Shares its name with R$color.rank_first (2131100414) but is a drawable key, 2131231362;
     * ic_rank_second and ic_rank_third follow at 2131231363 and 2131231364.
     */
    public static final int ic_rank_first = 2131231362;

    public static final int ic_rank_second = 2131231363;

    public static final int ic_rank_third = 2131231364;

    /**
     * Each size of ic_responsive_text has a matching _disabled key next to it (big at 2131231370
     * and 2131231371, small at 2131231372 and 2131231373), so switching the enabled state means
     * switching to the other field.
     */
    public static final int ic_responsive_text_big = 2131231370;

    public static final int ic_responsive_text_big_disabled = 2131231371;

    public static final int ic_responsive_text_small = 2131231372;

    public static final int ic_responsive_text_small_disabled = 2131231373;

    public static final int ic_score_leaderboard = 2131231390;

    public static final int ic_self_rank = 2131231395;

    public static final int ic_star = 2131231411;

    public static final int ic_text_answer_correct = 2131231421;

    public static final int ic_text_answer_incorrect = 2131231422;

    public static final int ic_tick_black = 2131231426;

    public static final int ic_tick_white = 2131231432;

    public static final int ic_timer = 2131231434;

    public static final int ic_true_false_correct = 2131231439;

    public static final int ic_true_false_wrong = 2131231440;

    /**
     * Counterpart of ic_attempt_left; like it, this left variant drops the "ed" that
     * ic_unattempted_center and ic_unattempted_right carry.
     */
    public static final int ic_unattempt_left = 2131231441;

    public static final int ic_unattempted_center = 2131231442;

    public static final int ic_unattempted_right = 2131231443;

    public static final int ic_user = 2131231446;

    public static final int ic_view_button = 2131231450;

    public static final int ic_visit_later = 2131231453;

    public static final int ic_warning_small = 2131231464;

    public static final int ic_wifi = 2131231466;

    public static final int ic_wrong_attempt_popup = 2131231467;

    public static final int ic_wrong_s = 2131231468;

    public static final int leaderboard_dropdown_bottom_line = 2131231478;

    public static final int lock_map = 2131231479;

    public static final int map_next_bg = 2131231489;

    public static final int map_next_ic = 2131231490;

    public static final int map_prev_bg = 2131231491;

    public static final int map_prev_ic = 2131231492;

    public static final int mark_for_review_selected_background = 2131231493;

    public static final int mark_for_review_unselected_background = 2131231494;

    public static final int page_number_background = 2131231567;

    public static final int progressbar_horizontal = 2131231572;

    public static final int rectangle_background = 2131231576;

    public static final int reset_answer_unselected_background = 2131231584;

    /**
     * R$layout.reveal_answer_hidden shares this name but holds 2131558949; inflating this drawable
     * key as a layout, or the reverse, fails.
     */
    public static final int reveal_answer_hidden = 2131231585;

    public static final int right_green_tick = 2131231586;

    public static final int rounded_corner_blue = 2131231592;

    public static final int rounded_corner_green = 2131231593;

    public static final int rounded_corner_light_gray = 2131231594;

    public static final int rounded_corner_white = 2131231595;

    public static final int rounded_rectangle_border = 2131231596;

    public static final int rounded_rectangle_filled_grey = 2131231597;

    /**
     * First of three scoring_off_* states (correct, partial_correct, wrong) at 2131231601 to
     * 2131231603.
     */
    public static final int scoring_off_correct_state = 2131231601;

    public static final int scoring_off_partial_correct_state = 2131231602;

    public static final int scoring_off_wrong_state = 2131231603;

    public static final int scroll_thumb = 2131231604;

    public static final int scrollable_track = 2131231605;

    public static final int second_rank_badge_background = 2131231608;

    /**
     * Same name as R$color.submit_button_selector (2131100444); this one is the drawable key.
     */
    public static final int submit_button_selector = 2131231626;

    public static final int third_rank_badge_background = 2131231635;

    public static final int top_border_grey = 2131231643;

    /**
     * Private and not called anywhere in the class, so the class only holds constants.
     */
    private R$drawable() { }
}
