/*
 * Holds twenty-five string resource ids of the profile module as int constants; the private
 * constructor blocks instances.
 */
package com.caltavik.profile;

/**
 * Each constant is an id, not the text. The text comes from Resources.getString or
 * Context.getString at run time and follows the device locale, while printing the int directly
 * shows only the number.
 */
public final class R$string {
    public static final int app_version = 2131951710;
    public static final int ask_for_reminder = 2131951718;
    public static final int ask_for_reminder_info = 2131951719;
    /**
     * deleteSavedContent (2131951983) and delete_content_warn (2131951985) share a stem but name
     * separate resources.
     */
    public static final int deleteSavedContent = 2131951983;
    public static final int delete_content_undone_warn = 2131951984;
    public static final int delete_content_warn = 2131951985;
    public static final int edit_profile = 2131952066;
    public static final int empty_feedback = 2131952088;
    public static final int error_no_saved_content_to_delete = 2131952154;
    public static final int error_upload_profile_pic = 2131952169;
    public static final int faq_help = 2131952254;
    public static final int feedback_log_info = 2131952266;
    public static final int feedback_sent = 2131952267;
    public static final int full_name = 2131952353;
    public static final int gallery = 2131952364;
    public static final int license = 2131952554;
    public static final int mandatory_field = 2131952601;
    public static final int not_allowed_chars = 2131952816;
    public static final int only_alphabets = 2131952862;
    public static final int rate_app = 2131952970;
    public static final int search_managers_hint = 2131953173;
    public static final int select_valid_option = 2131953194;
    public static final int send = 2131953208;
    public static final int view_full_profile = 2131953481;
    public static final int wifi_only = 2131953514;

    private R$string() {
    }
}
