/*
 * Holds four color resource ids for the profile module as constants; instances cannot be made.
 */
package com.caltavik.profile;

public final class R$color {
    public static final int coach_count = 2131099721;
    public static final int delete_content = 2131099747;
    public static final int settings_highlighter = 2131100436;
    public static final int sign_out = 2131100438;

    private R$color() {
    }
}
