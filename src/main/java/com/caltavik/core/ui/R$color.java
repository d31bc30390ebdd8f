/*
 * Maps each color resource name to an int identifier that callers pass to the platform's color
 * lookups, such as getColor on a Context or Resources. Every field is a static final int with a
 * literal initializer, so Java treats it as a compile-time constant and copies the number into
 * each class that reads it. Those classes must be rebuilt if a value here changes. The class holds
 * no state and no methods.
 */
package com.caltavik.core.ui;

public final class R$color {
    /**
     * Each value is only a key into the resource table and the color itself lives with the
     * resource, so changing what background_color shows needs no edit here.
     */
    public static final int background_color = 2131099681;
    public static final int black = 2131099687;
    /**
     * black_10 and black_20 happen to differ by one, but that is no rule: grey_light is 2131099851
     * while grey_80 just above it is 2131099849, so never compute one id from another by
     * arithmetic.
     */
    public static final int black_10 = 2131099688;
    public static final int black_20 = 2131099689;
    public static final int bottom_bar_item_color = 2131099691;
    public static final int charcoal_grey = 2131099716;
    public static final int coach_count = 2131099721;
    public static final int colorAccent = 2131099724;
    public static final int colorPrimary = 2131099725;
    public static final int color_arc = 2131099726;
    public static final int color_progress = 2131099727;
    public static final int completed_color = 2131099739;
    public static final int correct_green = 2131099740;
    public static final int darkBackground = 2131099742;
    public static final int dark_blue = 2131099743;
    public static final int dark_grey = 2131099744;
    public static final int dividerColor = 2131099794;
    public static final int dividerColor2 = 2131099795;
    public static final int dividerColor3 = 2131099796;
    public static final int dividerOpacity15 = 2131099797;
    public static final int dividerOpacity40 = 2131099799;
    public static final int divider_color_coaching_mission = 2131099800;
    public static final int download_sheet_text_color = 2131099802;
    public static final int due_date = 2131099803;
    public static final int edit_text_border = 2131099804;
    public static final int edit_text_hint = 2131099805;
    public static final int edit_text_hint_disabled = 2131099806;
    public static final int edit_text_value = 2131099807;
    public static final int edit_text_value_disabled = 2131099808;
    /**
     * The entity_ set has one id per entity kind and, unlike the learning_object_ set below, no
     * unknown entry. Code that maps entity kinds to these colors must supply its own default for a
     * kind that is not listed.
     */
    public static final int entity_assessment = 2131099810;
    public static final int entity_checklist = 2131099811;
    public static final int entity_coaching = 2131099812;
    public static final int entity_competency_assessment = 2131099813;
    public static final int entity_course = 2131099814;
    public static final int entity_ilt = 2131099815;
    public static final int entity_mission = 2131099816;
    public static final int entity_quick_quest = 2131099817;
    public static final int entity_quick_update = 2131099818;
    public static final int expiry_state_text = 2131099829;
    public static final int filter_background = 2131099831;
    public static final int filter_item_description_color = 2131099832;
    public static final int form_border = 2131099839;
    public static final int form_subtitle_color = 2131099840;
    public static final int grey = 2131099843;
    public static final int grey_15 = 2131099844;
    public static final int grey_25 = 2131099845;
    public static final int grey_30 = 2131099846;
    public static final int grey_45 = 2131099847;
    public static final int grey_70 = 2131099848;
    public static final int grey_80 = 2131099849;
    public static final int grey_light = 2131099851;
    public static final int highlighter_color = 2131099860;
    public static final int image_fullscreen_background = 2131099864;
    public static final int input_box = 2131099865;
    public static final int input_hint = 2131099866;
    /**
     * The learning_object_ set keys colors by content type. learning_object_unknown is the one
     * member not tied to a content type by name, so a mapper that meets an unlisted type can
     * return it rather than an invalid id.
     */
    public static final int learning_object_audio = 2131099871;
    public static final int learning_object_doc = 2131099872;
    public static final int learning_object_handout = 2131099873;
    public static final int learning_object_image = 2131099874;
    public static final int learning_object_link = 2131099875;
    public static final int learning_object_lo_embedd = 2131099876;
    public static final int learning_object_locked_state_icon_color = 2131099878;
    public static final int learning_object_non_downloadable_icon_color = 2131099879;
    public static final int learning_object_pdf = 2131099880;
    public static final int learning_object_poll = 2131099881;
    public static final int learning_object_ppt = 2131099882;
    public static final int learning_object_progressbar_primary = 2131099883;
    public static final int learning_object_progressbar_secondary = 2131099884;
    public static final int learning_object_quiz = 2131099885;
    public static final int learning_object_scorm = 2131099886;
    public static final int learning_object_selected_color = 2131099887;
    public static final int learning_object_syndicate_lo = 2131099888;
    public static final int learning_object_text = 2131099889;
    public static final int learning_object_text_feedback = 2131099890;
    public static final int learning_object_unknown = 2131099891;
    public static final int learning_object_video = 2131099892;
    public static final int learning_object_xls = 2131099893;
    public static final int less_white = 2131099894;
    public static final int light_grey = 2131099897;
    public static final int light_orange = 2131099898;
    public static final int lo_bottom_bar = 2131099899;
    public static final int login_button = 2131099900;
    /**
     * Values keep rising but jump here, from login_button at 2131099900 to 2131100222, another
     * reason no code may step from one id to the next by offset.
     */
    public static final int main_title_color = 2131100222;
    public static final int medium_text = 2131100329;
    public static final int medium_text_selected = 2131100330;
    public static final int notification = 2131100383;
    public static final int notification_counter_background_color = 2131100385;
    public static final int off_white = 2131100391;
    public static final int option_color = 2131100392;
    public static final int orange = 2131100393;
    public static final int profile_separator = 2131100408;
    public static final int progress_remaining = 2131100410;
    public static final int radioButton = 2131100412;
    public static final int red_30 = 2131100420;
    public static final int remediation_button_border = 2131100421;
    public static final int role_play_background = 2131100424;
    public static final int section_number = 2131100431;
    public static final int section_number_badge = 2131100432;
    public static final int see_all = 2131100433;
    public static final int settings_highlighter = 2131100436;
    public static final int shuttle_gray = 2131100437;
    /**
     * sub_title_color (2131100442) and subtitle_color (2131100445) are distinct ids, so a view
     * using one is unaffected by a resource edit made under the other name.
     */
    public static final int sub_title_color = 2131100442;
    public static final int subtitle_color = 2131100445;
    public static final int tab_text_color = 2131100455;
    public static final int text_feedback_background_color = 2131100459;
    /**
     * title_color and its two opacity-named variants are separate ids, and any link between their
     * colors exists only in the resource definitions, not in this code.
     */
    public static final int title_color = 2131100462;
    public static final int title_color_opacity_30 = 2131100463;
    public static final int title_color_opacity_70 = 2131100464;
    public static final int tool_bar_title_color = 2131100465;
    /**
     * All values in this class are positive and nonzero, so a caller may use 0 to mean no color
     * chosen without clashing with transparent or any other entry.
     */
    public static final int transparent = 2131100468;
    public static final int very_light_grey = 2131100473;
    public static final int violet = 2131100474;
    public static final int warm_grey = 2131100482;
    public static final int white = 2131100485;
    public static final int white_15 = 2131100486;
    public static final int white_35 = 2131100487;
    public static final int white_40 = 2131100488;
    public static final int white_5 = 2131100489;
    public static final int white_50 = 2131100490;
    public static final int white_70 = 2131100492;
    public static final int white_85 = 2131100493;
    public static final int white_90 = 2131100494;
    /**
     * white_off here and off_white earlier are two different ids, 2131100495 and 2131100391, so
     * pick by name, as nothing maps one to the other.
     */
    public static final int white_off = 2131100495;
    public static final int windows_blue = 2131100496;
    public static final int wrong_red = 2131100498;
    public static final int wrong_red_50 = 2131100499;
    public static final int wrong_red_70 = 2131100500;

    /**
     * Private and empty, so the class cannot be instantiated and serves only as a namespace for
     * the constants.
     */
    private R$color() {
    }
}
