/*
 * Names the layout XML resources for the login activity, its fragments, dialogs and list rows;
 * each value is passed to setContentView or a LayoutInflater, and the inflated layout is where the
 * ids in R$id are found.
 */
package com.caltavik.login;

public final class R$layout {
    public static final int activity_login = 2131558428;
    /**
     * Row layout for a drop-down list, paired with the dropdownText id.
     */
    public static final int auto_complete_list_item = 2131558468;
    public static final int fragment_account_password = 2131558672;
    public static final int fragment_learning = 2131558685;
    public static final int fragment_login_check_mail = 2131558686;
    public static final int fragment_login_options = 2131558687;
    public static final int fragment_login_sso_verification = 2131558688;
    public static final int fragment_login_web = 2131558689;
    public static final int fragment_password = 2131558690;
    public static final int fragment_reset_password = 2131558691;
    public static final int learning_site_enter = 2131558767;
    public static final int login_init_fragment = 2131558777;
    /**
     * Row layout repeated for each sign-in option inside the login options list.
     */
    public static final int login_options_item = 2131558778;
    /**
     * Page layout for one onboarding image in the view pager.
     */
    public static final int onboarding_imageview_layout = 2131558906;

    /**
     * Not instantiable.
     */
    private R$layout() {}
}
