/*
 * Holds four style resource ids as int constants; the private constructor blocks instances.
 */
package com.caltavik.profile;

public final class R$style {
    public static final int EditTextChangePassword = 2132017452;
    public static final int ProfileEditTextInput = 2132017552;
    public static final int profileTitleText = 2132018345;
    public static final int sendFeedbackEdittext = 2132018347;

    private R$style() {
    }
}
