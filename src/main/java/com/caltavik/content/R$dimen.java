/*
 * Names dimension resources as int keys; the size itself comes from a resource lookup such as
 * Resources.getDimensionPixelSize, not from these numbers. Values run from 2131165945 to
 * 2131166608, and each field holds a different one.
 */
package com.caltavik.content;

public final class R$dimen {
    public static final int course_item_thumb_height = 2131165945;

    public static final int course_item_thumb_width = 2131165946;

    public static final int hangman_code_item_height = 2131166050;

    public static final int hangman_code_item_line_height = 2131166051;

    public static final int hangman_code_item_line_width = 2131166052;

    public static final int hangman_code_item_radius = 2131166053;

    public static final int hangman_code_item_spacing = 2131166054;

    public static final int hangman_code_item_width = 2131166055;

    public static final int hangman_code_text_size = 2131166056;

    public static final int hangman_keyboard_key_height = 2131166057;

    public static final int hangman_keyboard_key_text_size = 2131166058;

    public static final int hangman_keyboard_key_width = 2131166059;

    public static final int poll_vote_progressbar_height = 2131166601;

    public static final int quiz_attempt_view_height = 2131166607;

    public static final int quiz_attempt_view_width = 2131166608;

    private R$dimen() { }
}
