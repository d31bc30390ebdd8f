/*
 * Gives each drawable resource name of the mission learner package a fixed int id, so code passes
 * these numbers to resource lookups instead of names. Every field is static final with a literal
 * value, which makes it a compile-time constant copied into each class that reads it; a changed
 * value reaches those classes only once they are rebuilt. Fields are listed by name, and here the
 * values rise in the same order, from 2131230851 to 2131231659.
 */
package com.caltavik.mission.learner;

public final class R$drawable {
    /**
     * Neighbouring values are not always adjacent: this id and the next differ by 16, so no
     * field's value can be worked out from its position in the list.
     */
    public static final int background_progressbar_insights = 2131230851;
    public static final int background_vop_delete = 2131230867;
    public static final int bg_popup_reviewer_not_assigned = 2131230886;
    public static final int circle_yellow_drawable = 2131230938;
    public static final int dashed_line_white = 2131230977;
    public static final int down_arrow = 2131230985;
    public static final int ic_arrow_up_blue = 2131231104;
    public static final int ic_cut_off_achieved = 2131231165;
    public static final int ic_delete_attachment = 2131231170;
    /**
     * The eight ic_editor_ ids form one unbroken run, 2131231190 for bold through 2131231197 for
     * underline, in the same order as their names.
     */
    public static final int ic_editor_bold = 2131231190;
    public static final int ic_editor_indent_left = 2131231191;
    public static final int ic_editor_indent_right = 2131231192;
    public static final int ic_editor_italic = 2131231193;
    public static final int ic_editor_link = 2131231194;
    public static final int ic_editor_list_ordered = 2131231195;
    public static final int ic_editor_list_unordered = 2131231196;
    public static final int ic_editor_underline = 2131231197;
    public static final int ic_empty_screen_trash = 2131231210;
    public static final int ic_info_red_filled = 2131231244;
    public static final int ic_insight = 2131231247;
    /**
     * These three ic_mission_reviewer_review_ ids and the two ic_mission_vop_ ids below hold five
     * consecutive values, 2131231301 to 2131231305.
     */
    public static final int ic_mission_reviewer_review_approved_not_counted = 2131231301;
    public static final int ic_mission_reviewer_review_approved_optional = 2131231302;
    public static final int ic_mission_reviewer_review_declined = 2131231303;
    public static final int ic_mission_vop_next = 2131231304;
    public static final int ic_mission_vop_prev = 2131231305;
    public static final int ic_pdf_remove = 2131231335;
    public static final int ic_retry = 2131231374;
    public static final int ic_review_declined = 2131231378;
    public static final int ic_role_play_background = 2131231381;
    public static final int ic_score_board_arrow = 2131231389;
    public static final int ic_thumb_down = 2131231423;
    public static final int ic_thumb_up = 2131231424;
    public static final int ic_upload = 2131231445;
    /**
     * Six consecutive values run from ic_voice_over_ppt_draft_settings at 2131231454 to
     * ic_vop_stop_recording at 2131231459.
     */
    public static final int ic_voice_over_ppt_draft_settings = 2131231454;
    public static final int ic_voice_over_ppt_mic = 2131231455;
    public static final int ic_voice_over_ppt_tick_draft_save = 2131231456;
    public static final int ic_vop_start_recording = 2131231457;
    public static final int ic_vop_stop_disabled_recording = 2131231458;
    public static final int ic_vop_stop_recording = 2131231459;
    public static final int insight_failure = 2131231472;
    public static final int mission_draft_circle = 2131231515;
    public static final int mission_reviewer_summary = 2131231517;
    public static final int mission_reviewer_summary_unselected = 2131231518;
    public static final int mission_target_length_clock = 2131231521;
    public static final int mission_vop_manage_drafts_background = 2131231522;
    public static final int user_initial_background_blue = 2131231645;
    /**
     * The five voice_over_ppt_draft_ and voice_over_slide_ ids are consecutive, 2131231649 to
     * 2131231653.
     */
    public static final int voice_over_ppt_draft_count_unselected_background = 2131231649;
    public static final int voice_over_ppt_draft_selected = 2131231650;
    public static final int voice_over_ppt_draft_unselected = 2131231651;
    public static final int voice_over_slide_next_background = 2131231652;
    public static final int voice_over_slide_prev_background = 2131231653;
    public static final int white_circle = 2131231659;

    /**
     * Private so the holder cannot be instantiated from outside; the fields are read statically.
     */
    private R$drawable() {
    }
}
