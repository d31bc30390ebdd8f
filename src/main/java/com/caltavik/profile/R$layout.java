/*
 * Holds sixteen layout resource ids for the profile module as int constants; the class has a
 * private constructor.
 */
package com.caltavik.profile;

public final class R$layout {
    public static final int change_password_fragment = 2131558497;
    public static final int delete_saved_content_dialog = 2131558575;
    public static final int home_profile_fragment = 2131558710;
    /**
     * menu_edit is not among the fourteen layouts that DataBinderMapperImpl maps, so that mapper
     * returns null when asked for its binding.
     */
    public static final int menu_edit = 2131558808;
    public static final int profile_edit_dropdown = 2131558928;
    public static final int profile_edit_edittext = 2131558929;
    public static final int profile_edit_email = 2131558930;
    public static final int profile_edit_fragment = 2131558931;
    public static final int profile_edit_manager_field = 2131558932;
    public static final int profile_edit_pic = 2131558933;
    public static final int search_manager_item = 2131558978;
    public static final int search_manager_start_syping = 2131558979;
    public static final int search_managers_fragment = 2131558980;
    public static final int send_feedback_fragment = 2131558987;
    /**
     * send_feedback_fragment_menu is unmapped there as well, while send_feedback_fragment maps to
     * local number 13.
     */
    public static final int send_feedback_fragment_menu = 2131558988;
    public static final int settings_fragment = 2131558998;

    private R$layout() {
    }
}
