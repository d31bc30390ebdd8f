/*
 * Names layout resources as int keys; inflating one, for example through LayoutInflater, is what
 * turns the key into a view tree. Values rise with the declared names from 2131558438 to
 * 2131559049 with no repeats.
 */
package com.caltavik.content;

public final class R$layout {
    /**
     * The assessment_label_* keys are separate from the label_option and label_image_option keys
     * further down (2131558726 to 2131558729); similar names do not share a layout.
     */
    public static final int assessment_label_correct_match_view = 2131558438;

    public static final int assessment_label_image_option = 2131558439;

    public static final int assessment_label_option = 2131558440;

    public static final int assessment_summary_score_board_item = 2131558444;

    public static final int bottom_sheet_score_card = 2131558473;

    public static final int catalog_content_player = 2131558479;

    public static final int content_detail_activity = 2131558546;

    public static final int content_drawer_fragment = 2131558548;

    public static final int content_drawer_learning_object_list_item = 2131558549;

    public static final int content_drawer_topic_list_item = 2131558550;

    public static final int content_locked_view = 2131558551;

    public static final int course_fragment_bottom_view = 2131558553;

    public static final int course_fragment_popup_reattempt = 2131558554;

    /**
     * R$string.elo_mandatory shares this name (2131952071); this key inflates a layout, the other
     * resolves to text.
     */
    public static final int elo_mandatory = 2131558599;

    public static final int embed_question_fragment = 2131558602;

    public static final int embedded_media_player = 2131558603;

    public static final int entity_progress_summary_list_item = 2131558623;

    public static final int entity_summary_esign_pending_item = 2131558627;

    public static final int entity_summary_fragment = 2131558628;

    public static final int entity_summary_list_item = 2131558629;

    public static final int entity_user_score_view = 2131558630;

    public static final int full_screen_content_fragment = 2131558692;

    public static final int handout_viewer = 2131558693;

    public static final int hangman_single_text_view_item = 2131558694;

    public static final int hangman_view = 2131558695;

    public static final int hof_fragment = 2131558697;

    public static final int hof_leaderboard_aggregated_fragment = 2131558698;

    public static final int hof_leaderboard_fragment = 2131558699;

    /**
     * The plain list item and its rank_first, rank_second and rank_third variants hold consecutive
     * values 2131558700 to 2131558703; each variant is its own layout key.
     */
    public static final int hof_leaderboard_list_item = 2131558700;

    public static final int hof_leaderboard_list_item_rank_first = 2131558701;

    public static final int hof_leaderboard_list_item_rank_second = 2131558702;

    public static final int hof_leaderboard_list_item_rank_third = 2131558703;

    public static final int hof_leaderboard_opt_out_list_item = 2131558704;

    public static final int hof_leaderboard_section_list_item = 2131558705;

    public static final int hof_leaderboard_self_list_item = 2131558706;

    public static final int image_viewer = 2131558713;

    public static final int image_viewer_item = 2131558714;

    public static final int label_image_option = 2131558726;

    public static final int label_image_option_correct = 2131558727;

    public static final int label_option = 2131558728;

    public static final int label_option_correct = 2131558729;

    public static final int label_view = 2131558730;

    public static final int leaderboard_groups_bottomsheet = 2131558735;

    public static final int leaderboard_section_spinner_list_item = 2131558736;

    public static final int leaderboard_spinner_dropdown_item = 2131558737;

    public static final int learning_object_content_bottom_bar = 2131558755;

    public static final int learning_object_content_top_bar = 2131558756;

    public static final int learning_object_content_view = 2131558757;

    public static final int learning_object_embedd_mission = 2131558758;

    public static final int learning_object_entity_summary_view = 2131558759;

    public static final int learning_object_locked_view = 2131558762;

    public static final int learning_object_randomize_view = 2131558763;

    public static final int learning_object_selected_answer_view = 2131558765;

    public static final int map_marker = 2131558785;

    /**
     * The left and right option views are two layouts (2131558786 and 2131558787), not one layout
     * with a flag.
     */
    public static final int map_quiz_option_view_left = 2131558786;

    public static final int map_quiz_option_view_right = 2131558787;

    public static final int map_quiz_view = 2131558788;

    public static final int map_view = 2131558789;

    public static final int mci_option_large = 2131558804;

    public static final int mci_options_small = 2131558805;

    public static final int mci_view = 2131558806;

    public static final int mcq_option = 2131558807;

    public static final int not_supported_content = 2131558880;

    /**
     * pdf_viewer, pdf_viewer_home and pdf_viewer_responsive are three separate layout keys at
     * 2131558909 to 2131558911.
     */
    public static final int pdf_viewer = 2131558909;

    public static final int pdf_viewer_home = 2131558910;

    public static final int pdf_viewer_responsive = 2131558911;

    public static final int poll_item = 2131558922;

    public static final int poll_list_item_with_votes = 2131558923;

    public static final int poll_view = 2131558924;

    public static final int random_question_drawer_layout = 2131558939;

    public static final int recycler_view_title = 2131558945;

    /**
     * R$drawable.reveal_answer_hidden has the same name but holds 2131231585.
     */
    public static final int reveal_answer_hidden = 2131558949;

    /**
     * R$string.score_breakdown has the same name (2131953140); this key inflates a layout.
     */
    public static final int score_breakdown = 2131558969;

    public static final int score_breakdown_item = 2131558970;

    public static final int score_breakdown_parent_item = 2131558971;

    public static final int score_breakdown_warning = 2131558972;

    public static final int score_card_disabled_scoring = 2131558973;

    public static final int summary_leaderboard_fragment = 2131559002;

    public static final int supported_document_activity = 2131559004;

    public static final int supported_document_fragment = 2131559005;

    public static final int supported_document_list_item = 2131559006;

    public static final int supported_document_view = 2131559007;

    public static final int text_answer = 2131559024;

    public static final int text_answer_attempt_item_layout = 2131559025;

    public static final int text_feedback = 2131559026;

    public static final int text_viewer = 2131559032;

    public static final int true_false_answer_view = 2131559039;

    public static final int true_false_option = 2131559040;

    public static final int true_false_view = 2131559041;

    public static final int view_audio = 2131559045;

    public static final int view_loading_video = 2131559048;

    public static final int view_video = 2131559049;

    /**
     * Private and not called anywhere in the class, so the class only holds constants.
     */
    private R$layout() { }
}
