/*
 * Maps each drawable resource name to an int identifier that code and layouts hand to the
 * platform's drawable lookups, such as setImageResource or getDrawable. Each field is a
 * compile-time constant that Java copies into every class reading it, so changing a value means
 * rebuilding those classes. Ids rise with the text order of the names, for example from
 * ic_action_more at 2131231092 to view_shadow_top at 2131231648. The class holds no state or
 * methods.
 */
package com.caltavik.core.ui;

public final class R$drawable {
    /**
     * Referencing code uses field names exactly as they stand, so renaming one changes every
     * reference, while the value alone is what the platform sees at run time.
     */
    public static final int backgroiund_unselected_learning_objact = 2131230820;
    /**
     * background_bottom_border and background_bottom_sheet are unrelated ids despite the shared
     * prefix, since only the name text groups them.
     */
    public static final int background_bottom_border = 2131230824;
    public static final int background_bottom_sheet = 2131230826;
    public static final int background_circular = 2131230832;
    public static final int background_circular_divider = 2131230833;
    public static final int background_course_thumb = 2131230838;
    public static final int background_progressbar = 2131230850;
    public static final int background_retry_button = 2131230853;
    public static final int background_round_button = 2131230854;
    public static final int background_rounded_edittext = 2131230857;
    public static final int background_rounded_white_with_stroke = 2131230859;
    public static final int background_time_rounded_rect = 2131230863;
    public static final int badge_placeholder = 2131230871;
    public static final int bg_asset_thumb_placeholder = 2131230875;
    public static final int bg_mission_submission_wrapper = 2131230882;
    public static final int bg_popup = 2131230884;
    public static final int bg_submission_count = 2131230892;
    public static final int bg_tooltip_popup = 2131230896;
    public static final int blue_outline = 2131230899;
    /**
     * The three button_rounded_ ids, blue, grey and transparent, are independent, so code that
     * changes a button's look swaps the whole id.
     */
    public static final int button_rounded_blue = 2131230912;
    public static final int button_rounded_grey = 2131230913;
    public static final int button_rounded_transparent = 2131230914;
    /**
     * The card_ ids form four pieces, bottom, side_edge, top and the whole card, each in correct,
     * normal and wrong forms, twelve ids in all. Code that switches a card's state must swap every
     * piece it uses to the same form, or the card mixes states.
     */
    public static final int card_bottom_correct = 2131230918;
    public static final int card_bottom_normal = 2131230919;
    public static final int card_bottom_wrong = 2131230920;
    public static final int card_correct = 2131230921;
    public static final int card_normal = 2131230922;
    public static final int card_side_edge_correct = 2131230923;
    public static final int card_side_edge_normal = 2131230924;
    public static final int card_side_edge_wrong = 2131230925;
    public static final int card_top_correct = 2131230926;
    public static final int card_top_normal = 2131230927;
    public static final int card_top_wrong = 2131230928;
    public static final int card_wrong = 2131230929;
    /**
     * certificate_placeholder, mission_placeholder and badge_placeholder are separate ids, and a
     * loader showing one while an image is pending picks the one it names.
     */
    public static final int certificate_placeholder = 2131230931;
    public static final int checkbox_selector = 2131230934;
    public static final int circle_blue_30 = 2131230936;
    public static final int circle_light_30 = 2131230937;
    public static final int close_asset_2 = 2131230939;
    public static final int coaching_session_item = 2131230942;
    public static final int date_time_picker_background = 2131230978;
    public static final int drawable_blue_round_corners = 2131230988;
    public static final int entity_outline = 2131230996;
    public static final int entity_outline_8dp = 2131230997;
    public static final int expiry_state_background = 2131231077;
    public static final int forward_arrow_dashboard = 2131231085;
    public static final int grey_circle_drawable = 2131231090;
    /**
     * The ic_ ids make up most of this class and follow name order, so ic_action_more (2131231092)
     * precedes ic_add_comment (2131231094). Neither value says anything about the icon it selects.
     */
    public static final int ic_action_more = 2131231092;
    public static final int ic_add_comment = 2131231094;
    public static final int ic_arrow_down_blue = 2131231100;
    public static final int ic_arrow_forward = 2131231101;
    public static final int ic_arrow_forward_blue = 2131231102;
    public static final int ic_audio = 2131231112;
    public static final int ic_back_arrow = 2131231114;
    public static final int ic_back_arrow_icon = 2131231116;
    public static final int ic_bookmark = 2131231120;
    public static final int ic_calendar = 2131231125;
    public static final int ic_camera = 2131231128;
    public static final int ic_camera_permission = 2131231129;
    public static final int ic_certificate_achieved = 2131231131;
    public static final int ic_circle_outline = 2131231137;
    public static final int ic_clear = 2131231138;
    public static final int ic_close = 2131231141;
    public static final int ic_close_black = 2131231144;
    public static final int ic_cloud_check = 2131231149;
    public static final int ic_cloud_check_grey = 2131231150;
    public static final int ic_collapse_all = 2131231157;
    public static final int ic_dashboard_no_data_available = 2131231166;
    /**
     * ic_default_placeholder_image has two series-named variants with their own ids. Screens that
     * pick among them choose by name, since no code here relates the three.
     */
    public static final int ic_default_placeholder_image = 2131231167;
    public static final int ic_default_placeholder_image_series = 2131231168;
    public static final int ic_default_placeholder_image_series_search = 2131231169;
    public static final int ic_description = 2131231172;
    public static final int ic_down_arrow_grey = 2131231175;
    /**
     * ic_download, ic_download_asset and ic_download_to_device are three different ids, and
     * ic_offline_download further down is a fourth, so swapping one for another changes the image
     * shown.
     */
    public static final int ic_download = 2131231176;
    public static final int ic_download_asset = 2131231177;
    public static final int ic_download_to_device = 2131231181;
    public static final int ic_downloaded_offline_small = 2131231185;
    public static final int ic_edit = 2131231188;
    public static final int ic_empty_lo_not_supported = 2131231203;
    public static final int ic_empty_offline = 2131231206;
    public static final int ic_empty_results_with_filter = 2131231208;
    /**
     * ic_empty_state is one of four ic_empty_ ids, alongside ic_empty_lo_not_supported,
     * ic_empty_offline and ic_empty_results_with_filter, and each is chosen separately by its
     * caller.
     */
    public static final int ic_empty_state = 2131231211;
    public static final int ic_entity_locked = 2131231212;
    public static final int ic_error_gradient_shape_rounded_corner_4dp = 2131231214;
    public static final int ic_expand = 2131231217;
    public static final int ic_expand_all = 2131231218;
    public static final int ic_eye_un_authorized = 2131231219;
    public static final int ic_filter = 2131231227;
    public static final int ic_forward_arrow_blue = 2131231232;
    public static final int ic_green_flag = 2131231236;
    public static final int ic_info = 2131231241;
    public static final int ic_info_small = 2131231245;
    public static final int ic_insights = 2131231248;
    public static final int ic_learning_inprogress = 2131231256;
    /**
     * ic_learninng_object_completed and its dark_blue variant are distinct ids (2131231274 and
     * 2131231275), and references must use these exact spellings.
     */
    public static final int ic_learninng_object_completed = 2131231274;
    public static final int ic_learninng_object_completed_dark_blue = 2131231275;
    public static final int ic_loading_gradient_shape_with_rounded_corner_4dp = 2131231284;
    public static final int ic_maintenance = 2131231296;
    public static final int ic_module_1 = 2131231306;
    public static final int ic_no_data_cloud = 2131231317;
    public static final int ic_no_internet = 2131231318;
    public static final int ic_notification_new = 2131231326;
    public static final int ic_offline = 2131231330;
    public static final int ic_offline_download = 2131231331;
    public static final int ic_pined_item = 2131231337;
    public static final int ic_placeholder_doc = 2131231341;
    public static final int ic_plus = 2131231352;
    public static final int ic_q = 2131231355;
    public static final int ic_radio_unselected = 2131231359;
    public static final int ic_recent = 2131231365;
    public static final int ic_record_permission = 2131231366;
    public static final int ic_red_cloud_failure = 2131231367;
    public static final int ic_refreshing = 2131231369;
    public static final int ic_retry_asset = 2131231375;
    public static final int ic_reviewer_triangle = 2131231379;
    public static final int ic_search = 2131231391;
    public static final int ic_search_18by18 = 2131231392;
    public static final int ic_send_feedback_tick = 2131231396;
    public static final int ic_series_background = 2131231397;
    public static final int ic_series_milestone_arrow = 2131231402;
    public static final int ic_series_no_data_available = 2131231403;
    public static final int ic_share_asset = 2131231406;
    public static final int ic_share_small = 2131231408;
    public static final int ic_star_bordered = 2131231412;
    public static final int ic_star_rating_grey = 2131231414;
    public static final int ic_storage_permission = 2131231417;
    public static final int ic_success = 2131231419;
    /**
     * Four tick icons sit together, blue, blue_broad, green and grey. State-based code picks one
     * id per state, as nothing here encodes which state uses which.
     */
    public static final int ic_tick_blue = 2131231427;
    public static final int ic_tick_blue_broad = 2131231428;
    public static final int ic_tick_green = 2131231429;
    public static final int ic_tick_grey = 2131231430;
    public static final int ic_transcript = 2131231436;
    public static final int ic_trash = 2131231437;
    public static final int ic_true_false_wrong = 2131231440;
    public static final int ic_user_profile = 2131231448;
    public static final int ic_views_eye_unfilled = 2131231452;
    /**
     * ic_warning, ic_warning_outline and ic_warning_small are distinct ids that callers select by
     * name.
     */
    public static final int ic_warning = 2131231462;
    public static final int ic_warning_outline = 2131231463;
    public static final int ic_warning_small = 2131231464;
    public static final int menu_background = 2131231514;
    public static final int mission_placeholder = 2131231516;
    public static final int module_relevance_tag = 2131231523;
    public static final int module_type_rounded_rect = 2131231524;
    public static final int month_text_selector = 2131231525;
    public static final int notification_filled = 2131231557;
    public static final int profile_dummy = 2131231568;
    /**
     * progress_drawable here and background_progressbar above are separate ids, so a progress bar
     * that uses both needs each one set.
     */
    public static final int progress_drawable = 2131231570;
    public static final int rating_bar_yellow = 2131231575;
    public static final int rectangle_border = 2131231577;
    /**
     * rectangle_fail and rectangle_success are a pair of separate ids, and code showing a result
     * picks one of them itself.
     */
    public static final int rectangle_fail = 2131231578;
    public static final int rectangle_success = 2131231579;
    public static final int rectangle_with_rounded_left_corner = 2131231581;
    public static final int rectangle_with_rounded_right_corner = 2131231582;
    public static final int ripple_blue = 2131231590;
    /**
     * selector_tick_marks_disabled_drawable and selector_tick_marks_drawable are separate ids. The
     * tick_mark_ ids below are three more, and no code here links the selectors to them.
     */
    public static final int selector_tick_marks_disabled_drawable = 2131231619;
    public static final int selector_tick_marks_drawable = 2131231620;
    public static final int star_filled_yellow = 2131231624;
    public static final int star_unfilled_grey = 2131231625;
    public static final int target_length_background = 2131231629;
    /**
     * The testing_ ids are ordinary drawable ids like the rest and are reachable from any code
     * that imports this class.
     */
    public static final int testing_form_profile_pic = 2131231632;
    public static final int testing_mission_item = 2131231633;
    public static final int testing_review_details_icon = 2131231634;
    public static final int tick_mark_active = 2131231636;
    public static final int tick_mark_disabled_inactive = 2131231637;
    public static final int tick_mark_inactive = 2131231638;
    public static final int user_initial_background = 2131231644;
    public static final int vertical_divider_grey = 2131231646;
    /**
     * view_shadow_top closes the list at 2131231648, the highest drawable id here.
     */
    public static final int view_shadow_top = 2131231648;

    /**
     * Private, so code outside the class cannot create an instance and only the static fields are
     * used.
     */
    private R$drawable() {
    }
}
