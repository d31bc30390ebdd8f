/*
 * Maps the login module's drawable names to the integer handles that image views and backgrounds
 * pass to Android's drawable lookup; the values must agree with the packaged resources, or a
 * lookup resolves to another drawable or throws Resources.NotFoundException.
 */
package com.caltavik.login;

public final class R$drawable {
    public static final int backgroud_learning_site_popup = 2131230821;
    public static final int bg_login_option_button = 2131230878;
    public static final int email_sent = 2131230993;
    public static final int gradient_login_forgot_ul = 2131231089;
    public static final int ic_cloudera_logo = 2131231154;
    public static final int ic_google = 2131231235;
    public static final int ic_saml = 2131231383;
    /**
     * Five welcome images form a numbered series, the same count as the walk_through_1 to
     * walk_through_5 string pairs.
     */
    public static final int welcome_images_01_without_text = 2131231654;
    public static final int welcome_images_02_without_text = 2131231655;
    public static final int welcome_images_03_without_text = 2131231656;
    public static final int welcome_images_04_without_text = 2131231657;
    public static final int welcome_images_05_without_text = 2131231658;

    /**
     * Not instantiable; only the static fields are meant to be read.
     */
    private R$drawable() {}
}
