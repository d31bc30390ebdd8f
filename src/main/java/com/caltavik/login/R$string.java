/*
 * Maps the login module's user-facing texts, including prompts, hints, error messages and
 * onboarding copy, to integer handles read via getString so that each locale can supply its own
 * translation. A typo in a name stays part of the key, so code must use it exactly as declared.
 */
package com.caltavik.login;

public final class R$string {
    /**
     * Strings for prompts, hints and screen titles used across the login and password screens.
     */
    public static final int abort_login = 2131951654;
    public static final int account_password_enter_password_msg = 2131951657;
    public static final int account_password_password_hint = 2131951658;
    public static final int activation_link_mail_msg = 2131951668;
    public static final int back_to_home = 2131951783;
    public static final int check_email = 2131951827;
    public static final int create_your_password = 2131951944;
    public static final int different_user_login = 2131952000;
    public static final int do_not_know_your_ls_url = 2131952018;
    public static final int email_id_hint = 2131952072;
    public static final int enter_email_id = 2131952108;
    /**
     * Error messages shown when sign-in, site lookup, username checks or password reset fail; the
     * code picks one according to the failure it meets.
     */
    public static final int error_account_locked_message = 2131952126;
    public static final int error_company_url_not_found = 2131952133;
    public static final int error_enter_valid_username = 2131952137;
    public static final int error_incorrect_username_or_password = 2131952140;
    public static final int error_invalid_apikey_simplesso = 2131952142;
    public static final int error_invalid_company_url = 2131952143;
    public static final int error_invalid_domain = 2131952144;
    public static final int error_invalid_google_code = 2131952145;
    public static final int error_invalid_username = 2131952146;
    public static final int error_learner_not_authorised = 2131952147;
    public static final int error_login_failed = 2131952148;
    public static final int error_reset_password_attempts_exhuasted = 2131952157;
    public static final int error_too_many_ls = 2131952160;
    public static final int error_user_registered_not_activated = 2131952171;
    /**
     * Result messages for an e-signature, with one string for success and one for failure.
     */
    public static final int esign_completed = 2131952173;
    public static final int esign_failed = 2131952174;
    public static final int forgot_password = 2131952344;
    public static final int get_started = 2131952374;
    public static final int got_you_covered = 2131952392;
    /**
     * A second set of five title and description pairs for the walk-through, parallel to the
     * walk_through_ set below.
     */
    public static final int hdu_walk_through_1_description = 2131952404;
    public static final int hdu_walk_through_1_title = 2131952405;
    public static final int hdu_walk_through_2_description = 2131952406;
    public static final int hdu_walk_through_2_title = 2131952407;
    public static final int hdu_walk_through_3_description = 2131952408;
    public static final int hdu_walk_through_3_title = 2131952409;
    public static final int hdu_walk_through_4_description = 2131952410;
    public static final int hdu_walk_through_4_title = 2131952411;
    public static final int hdu_walk_through_5_description = 2131952412;
    public static final int hdu_walk_through_5_title = 2131952413;
    public static final int hpe_login_error_message = 2131952428;
    public static final int hpe_partner_login_error_message = 2131952429;
    public static final int know_your_ls_url = 2131952485;
    public static final int learning_site_url = 2131952547;
    public static final int learning_site_url_hint = 2131952549;
    /**
     * Fragments of the terms and privacy line on the login options screen, joined in code or in a
     * layout around the word given by login_and.
     */
    public static final int login_and = 2131952572;
    public static final int login_option_title = 2131952573;
    public static final int login_option_title_company_id = 2131952574;
    public static final int login_options_email_hint = 2131952575;
    public static final int login_options_or_username_hint = 2131952576;
    public static final int login_options_username_hint = 2131952577;
    public static final int login_privacy = 2131952578;
    public static final int login_tc = 2131952579;
    /**
     * Input-length messages shown when the entered text is too short or too long.
     */
    public static final int minimum_characters_required = 2131952668;
    public static final int no_email_found = 2131952794;
    public static final int please_contact_admin_to_update_passowrd = 2131952929;
    public static final int reached_maximum_character_limit = 2131952975;
    public static final int registering_user = 2131953000;
    public static final int sent_email_to = 2131953210;
    public static final int setup_your_account = 2131953240;
    public static final int terms_of_service = 2131953352;
    public static final int to_receive_a_link = 2131953404;
    public static final int username_cannot_include_spaces = 2131953466;
    /**
     * Titles and descriptions for the five walk-through pages, one pair per page, matching the
     * five welcome images.
     */
    public static final int walk_through_1_description = 2131953501;
    public static final int walk_through_1_title = 2131953502;
    public static final int walk_through_2_description = 2131953503;
    public static final int walk_through_2_title = 2131953504;
    public static final int walk_through_3_description = 2131953505;
    public static final int walk_through_3_title = 2131953506;
    public static final int walk_through_4_description = 2131953507;
    public static final int walk_through_4_title = 2131953508;
    public static final int walk_through_5_description = 2131953509;
    public static final int walk_through_5_title = 2131953510;

    /**
     * Private constructor; this class only holds string handles.
     */
    private R$string() {}
}
