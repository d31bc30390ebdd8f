/*
 * Holds integer handles for the login screens' colour resources; callers pass them to Android
 * lookups such as ContextCompat.getColor, and nothing here has behaviour, only constants resolved
 * against the app's packaged resource table.
 */
package com.caltavik.login;

public final class R$color {
    public static final int edittext_tint = 2131099809;
    public static final int login_option_blue = 2131099901;
    public static final int login_option_blue_google = 2131099902;
    public static final int login_option_title = 2131099903;
    public static final int pager_indicator_selected_color = 2131100394;
    public static final int pager_indicator_unselected_color = 2131100395;
    public static final int site_title = 2131100439;
    public static final int site_url_hint_text = 2131100440;
    public static final int site_url_text = 2131100441;
    /**
     * The three walk-through background colours pair by number with the walk-through title and
     * description strings in R$string, one colour per onboarding page.
     */
    public static final int walk_through_1_bg = 2131100478;
    public static final int walk_through_2_bg = 2131100479;
    public static final int walk_through_3_bg = 2131100480;
    public static final int walk_through_blur = 2131100481;

    /**
     * A private constructor on a final class keeps this a pure constant holder that can be neither
     * instantiated nor subclassed.
     */
    private R$color() {}
}
