/*
 * Names the theme and text styles for the login screens; the theme is applied to the activity,
 * while the remaining styles set the look of the skip button and the welcome-screen text.
 */
package com.caltavik.login;

public final class R$style {
    public static final int LoginTheme = 2132017505;
    public static final int SkipButtonStyle = 2132017628;
    public static final int WelcomeScreenMessageStyle = 2132017985;
    public static final int WelcomeScreenTitleStyle = 2132017986;

    private R$style() {}
}
