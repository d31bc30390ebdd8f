/*
 * Holds nineteen string resource IDs as compile-time int constants, which are copied into the
 * classes that read them, in a final class with a private constructor.
 */
package com.caltavik.readiness.dashboard;

public final class R$string {
    /**
     * The values are unique but not evenly spaced (2131951963, 2131951966, 2131951968), so strings
     * must be referenced by constant name, never by offset.
     */
    public static final int db_two_back_online = 2131951963;

    public static final int db_two_go_to_online_page = 2131951966;

    public static final int db_two_offline_basic_functionality = 2131951968;

    public static final int db_two_offline_basic_version = 2131951969;

    public static final int db_view_offline_home_page = 2131951972;

    public static final int due_overdue = 2131952057;

    public static final int empty_dashboard_description = 2131952083;

    public static final int empty_dashboard_title = 2131952084;

    public static final int empty_tags_filter_mesage = 2131952102;

    public static final int empty_tags_filter_title = 2131952103;

    public static final int error_no_internet_title = 2131952153;

    public static final int error_unexpected_description = 2131952165;

    public static final int featured_category_prefix = 2131952261;

    public static final int quests = 2131952960;

    public static final int recently_assigned = 2131952983;

    public static final int recently_viewed = 2131952986;

    public static final int see_all = 2131953182;

    public static final int series_count = 2131953214;

    /**
     * This is a string ID; R$drawable has a separate ic_tag_details_error with its own value.
     */
    public static final int tag_details_error = 2131953338;

    private R$string() {
    }
}
