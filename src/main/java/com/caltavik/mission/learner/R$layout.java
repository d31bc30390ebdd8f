/*
 * Assigns a fixed int id to each layout resource name of the mission learner package, for lookups
 * that take an id rather than a name. Every field is a static final int with a literal value, so
 * it is a compile-time constant copied into the classes that read it. Listed alphabetically, the
 * values also rise in that order, from 2131558596 to 2131559060.
 */
package com.caltavik.mission.learner;

public final class R$layout {
    /**
     * The three draft_ popup ids are consecutive, 2131558596 to 2131558598.
     */
    public static final int draft_auto_deleted_popup = 2131558596;
    public static final int draft_deleted_popup = 2131558597;
    public static final int draft_insight_submitted_popup = 2131558598;
    public static final int email_add_link_popup = 2131558600;
    public static final int email_task_attachment_list_item = 2131558601;
    public static final int feedback_yes_no_view = 2131558651;
    /**
     * insight_details_fragment and the two insight_ ids after it run 2131558720 to 2131558722.
     */
    public static final int insight_details_fragment = 2131558720;
    public static final int insight_generation_status_bottom_sheet = 2131558721;
    public static final int insight_status_view = 2131558722;
    public static final int layout_mission_email_task_editor = 2131558731;
    /**
     * From here to learner_overall_feedback_item the values run without a gap, 2131558739 to
     * 2131558751, and each plain item id is directly followed by its _disabled partner, for
     * example mcq at 2131558742 and mcq_disabled at 2131558743; learner_unfilled_form_item stands
     * apart at 2131558754.
     */
    public static final int learner_form_item_calender = 2131558739;
    public static final int learner_form_item_footer = 2131558740;
    public static final int learner_form_item_footer_disabled = 2131558741;
    public static final int learner_form_item_mcq = 2131558742;
    public static final int learner_form_item_mcq_disabled = 2131558743;
    public static final int learner_form_item_seekbar = 2131558744;
    public static final int learner_form_item_seekbar_disabled = 2131558745;
    public static final int learner_form_item_text = 2131558746;
    public static final int learner_form_item_text_disabled = 2131558747;
    public static final int learner_form_item_title = 2131558748;
    public static final int learner_form_layout = 2131558749;
    public static final int learner_form_section = 2131558750;
    public static final int learner_overall_feedback_item = 2131558751;
    public static final int learner_unfilled_form_item = 2131558754;
    public static final int message_tooltip_popup = 2131558811;
    public static final int mission_auto_review_insight = 2131558812;
    public static final int mission_learner_no_reviewer = 2131558820;
    /**
     * The seven mission_learner_reviewer_review_ ids are consecutive, 2131558821 to 2131558827,
     * right after mission_learner_no_reviewer at 2131558820.
     */
    public static final int mission_learner_reviewer_review_bubble = 2131558821;
    public static final int mission_learner_reviewer_review_declined = 2131558822;
    public static final int mission_learner_reviewer_review_form = 2131558823;
    public static final int mission_learner_reviewer_review_fragment = 2131558824;
    public static final int mission_learner_reviewer_review_score_completed = 2131558825;
    public static final int mission_learner_reviewer_review_score_declined = 2131558826;
    public static final int mission_learner_reviewer_review_score_pending = 2131558827;
    public static final int out_of_space = 2131558907;
    public static final int permission_screen_learner = 2131558917;
    public static final int retry_screen_dark = 2131558948;
    /**
     * The four role_play_ ids run 2131558959 to 2131558962.
     */
    public static final int role_play_recording_fragment = 2131558959;
    public static final int role_play_recording_fragment_multiple_draft = 2131558960;
    public static final int role_play_recording_fragment_save_draft = 2131558961;
    public static final int role_play_transcript = 2131558962;
    public static final int view_hide_detailed_review_view = 2131559047;
    /**
     * The eleven voice_over_ppt_ ids are consecutive, 2131559050 to 2131559060.
     */
    public static final int voice_over_ppt_delete_draft_dialog = 2131559050;
    public static final int voice_over_ppt_draft = 2131559051;
    public static final int voice_over_ppt_draft_fragment = 2131559052;
    public static final int voice_over_ppt_draft_saved_success = 2131559053;
    public static final int voice_over_ppt_draft_settings = 2131559054;
    public static final int voice_over_ppt_fragment = 2131559055;
    public static final int voice_over_ppt_load_locally = 2131559056;
    public static final int voice_over_ppt_mission_draft_entity_item = 2131559057;
    public static final int voice_over_ppt_mission_draft_item = 2131559058;
    public static final int voice_over_ppt_recording = 2131559059;
    public static final int voice_over_ppt_recording_completed = 2131559060;

    /**
     * Private so the holder cannot be instantiated from outside.
     */
    private R$layout() {
    }
}
