/*
 * Names style and text-appearance resources as int keys, which are applied through a view's style
 * or a text-appearance setter. Values run from 2132017443 to 2132018349 in declaration order.
 */
package com.caltavik.content;

public final class R$style {
    public static final int ContentPlayer = 2132017443;

    public static final int ContentPlayer_ToolbarTextAppearance = 2132017444;

    public static final int ESignToCompleteSummaryAppearance = 2132017451;

    public static final int LeaderButtonTextAppereance = 2132017503;

    public static final int OptionCheckboxButtonStyle = 2132017529;

    public static final int OptionRadioButtonStyle = 2132017530;

    public static final int ResetAnswerButtonStyle = 2132017555;

    public static final int ScoreActualText = 2132017573;

    public static final int TextAppearance15 = 2132017772;

    public static final int assessmentInstructionBold = 2132018335;

    public static final int assessmentInstructionNormal = 2132018336;

    /**
     * summaryTabSelected and summaryTabUnSelected are two separate styles (2132018348 and
     * 2132018349); switching a tab's look means applying the other key.
     */
    public static final int summaryTabSelected = 2132018348;

    public static final int summaryTabUnSelected = 2132018349;

    private R$style() { }
}
