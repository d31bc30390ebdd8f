/*
 * Declares int ids for twenty string resources as constants, most of them named for password
 * messages; the private constructor prevents instances.
 */
package com.caltavik.user.base;

public final class R$string {
    /**
     * These static final int constants are inlined into referencing classes at compile time, so a
     * changed value here reaches callers only when those callers are recompiled.
     */
    public static final int account_type = 2131951659;
    public static final int change_password = 2131951823;
    public static final int confirm_password = 2131951928;
    public static final int email_restricted_to_certain_domains = 2131952076;
    public static final int error_enter_valid_email = 2131952136;
    public static final int error_user_not_registered = 2131952170;
    public static final int incorrect_current_password = 2131952456;
    public static final int link_expired = 2131952560;
    public static final int new_password = 2131952774;
    public static final int normal_password_required = 2131952815;
    public static final int old_password = 2131952853;
    public static final int password_changed_successfully = 2131952894;
    public static final int password_match_failed = 2131952895;
    public static final int password_validation_digit = 2131952897;
    public static final int password_validation_lowercase = 2131952898;
    public static final int password_validation_min_8char = 2131952899;
    public static final int password_validation_special_character = 2131952900;
    public static final int password_validation_uppercase = 2131952901;
    public static final int required_strong_password = 2131953025;
    public static final int same_old_new_password = 2131953099;

    private R$string() {}
}
