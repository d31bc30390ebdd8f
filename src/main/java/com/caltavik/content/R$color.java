/*
 * Names the color resources of this package as int keys. A value here is only a key: getting the
 * actual color takes a lookup through the Android resource system with a Context or Resources
 * object. Every field is a static final int with a literal initializer, so Java copies the number
 * into each class that reads it when that class is compiled; a changed value reaches only callers
 * that are recompiled. Values run from 2131099677 to 2131100497, a range that no other holder
 * class in this package uses, which helps tell a color key from another kind when reading raw
 * numbers.
 */
package com.caltavik.content;

public final class R$color {
    public static final int assessment_drawer_lo_selected_bg = 2131099677;

    public static final int attempted_lifeline_color = 2131099680;

    public static final int bottom_sheet_correct = 2131099693;

    public static final int bottom_sheet_correct_text = 2131099694;

    public static final int bottom_sheet_wrong = 2131099695;

    public static final int bottom_sheet_wrong_text = 2131099696;

    public static final int charcoal_grey = 2131099716;

    public static final int correct_option = 2131099741;

    public static final int default_option = 2131099746;

    public static final int green_15 = 2131099842;

    public static final int grey_border_line = 2131099850;

    public static final int hangman_code_blank_line = 2131099852;

    public static final int hangman_code_line = 2131099853;

    public static final int hangman_code_text = 2131099854;

    public static final int hangman_key_text_default = 2131099855;

    public static final int hangman_key_text_marked = 2131099856;

    public static final int hof_background = 2131099862;

    public static final int label_selected_option = 2131099869;

    public static final int label_selection = 2131099870;

    public static final int learning_object_locked_state = 2131099877;

    public static final int learning_object_non_downloadable_icon_color = 2131099879;

    public static final int notification = 2131100383;

    public static final int poll_item_stoke = 2131100396;

    public static final int poll_item_stoke_unselected = 2131100397;

    public static final int poll_vote_progress_selected = 2131100398;

    public static final int poll_vote_progress_unselected = 2131100399;

    public static final int progress_background = 2131100409;

    /**
     * R$drawable has a field of the same name, ic_rank_first, under a different prefix; this color
     * key (2131100414) is a separate resource and is not interchangeable with it.
     */
    public static final int rank_first = 2131100414;

    public static final int rank_second = 2131100415;

    public static final int rank_third = 2131100416;

    public static final int red_15 = 2131100419;

    /**
     * R$drawable.submit_button_selector has the same name but holds 2131231626; passing this color
     * key where a drawable is expected looks up the wrong resource type.
     */
    public static final int submit_button_selector = 2131100444;

    public static final int text_feedback_dormant_button = 2131100460;

    public static final int unattempted_lifeline_color = 2131100469;

    public static final int white = 2131100485;

    public static final int white_60 = 2131100491;

    public static final int wrong_option = 2131100497;

    private R$color() { }
}
