/*
 * Maps style and theme names to int identifiers for the platform's style and theme calls, as
 * compile-time constants copied into each reader. Names sort by character code, so every
 * upper-case name comes first: ToolbarFontTextAppearanceStyle is 2132017979 and blueText16 follows
 * at 2132018339.
 */
package com.caltavik.core.ui;

public final class R$style {
    /**
     * ActiveTabTextAppearance, its ForDarkBackground variant and InActiveTabTextAppearance are
     * three ids, as are tabSelected and tabUnSelected below, so a tab switching state swaps its
     * whole style id.
     */
    public static final int ActiveTabTextAppearance = 2132017155;
    public static final int ActiveTabTextAppearanceForDarkBackground = 2132017157;
    public static final int AppBottomSheetDialogTheme = 2132017167;
    public static final int AppModalStyle = 2132017168;
    public static final int AppTheme = 2132017169;
    public static final int ButtonTextAppearance = 2132017434;
    public static final int DatePickerStyle = 2132017445;
    public static final int DateTimePickerDialog = 2132017446;
    public static final int DescriptionText = 2132017448;
    public static final int DurationText = 2132017450;
    public static final int EditorBottomSheetDialogTheme = 2132017453;
    public static final int FilterRowItemDescriptionText = 2132017490;
    public static final int HeadingText = 2132017495;
    public static final int HeadingText2 = 2132017496;
    public static final int InActiveTabTextAppearance = 2132017498;
    public static final int LargeText = 2132017500;
    public static final int LargeText2 = 2132017501;
    public static final int LargeTextBold = 2132017502;
    public static final int LogInBottomSheetDialogTheme = 2132017504;
    public static final int MaterialButtonStyle = 2132017525;
    public static final int PdfPageCountTextView = 2132017533;
    /**
     * PinWidget and PinWidget_PinView are adjacent ids, 2132017536 and 2132017537, and this class
     * does not relate them beyond their names.
     */
    public static final int PinWidget = 2132017536;
    public static final int PinWidget_PinView = 2132017537;
    public static final int ProgressBar = 2132017553;
    public static final int RatingBar = 2132017554;
    public static final int SeeAllTextView = 2132017576;
    /**
     * SubTitleBoldText and SubTitleBoldTextSelected are separate ids, so a selected label takes
     * the second one explicitly.
     */
    public static final int SubTitleBoldText = 2132017630;
    public static final int SubTitleBoldTextSelected = 2132017631;
    public static final int SubTitleText = 2132017632;
    public static final int SummaryText = 2132017633;
    public static final int TextAppearance15 = 2132017772;
    public static final int TextAppearance16Light = 2132017773;
    public static final int TimePickerStyle = 2132017977;
    public static final int TitleText = 2132017978;
    public static final int ToolbarFontTextAppearanceStyle = 2132017979;
    public static final int blueText16 = 2132018339;
    public static final int blueText16Bold = 2132018340;
    public static final int tabSelected = 2132018350;
    public static final int tabUnSelected = 2132018351;
    /**
     * The text sizes named in these lower-case styles are only part of each name, and text15,
     * text15Bold, text15White and text15whiteregular are four independent ids.
     */
    public static final int text13 = 2132018352;
    public static final int text14bold = 2132018353;
    public static final int text15 = 2132018354;
    public static final int text15Bold = 2132018355;
    public static final int text15White = 2132018357;
    public static final int text15whiteregular = 2132018358;
    public static final int text16 = 2132018359;
    public static final int text17 = 2132018360;
    public static final int text17Bold = 2132018361;
    public static final int text8Bold = 2132018363;
    public static final int textBold19 = 2132018364;

    /**
     * Private, so no instance is ever created.
     */
    private R$style() {
    }
}
