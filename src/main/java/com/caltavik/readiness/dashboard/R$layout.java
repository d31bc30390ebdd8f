/*
 * Holds sixteen layout resource IDs as compile-time int constants in a final class with a private
 * constructor.
 */
package com.caltavik.readiness.dashboard;

public final class R$layout {
    public static final int dashboard_fragment = 2131558565;

    public static final int dashboard_home_fragment = 2131558566;

    public static final int dashboard_webview_fragment = 2131558569;

    /**
     * dashboard_webview_nointernet_bottomsheet and webview are the two names here that do not
     * appear in DataBinderMapperImpl's tables. Those tables list the other fourteen names.
     */
    public static final int dashboard_webview_nointernet_bottomsheet = 2131558570;

    public static final int dashboard_widget_fragment = 2131558572;

    public static final int entity_list_item = 2131558621;

    public static final int featured_category_fragment = 2131558648;

    public static final int featured_category_tags_item = 2131558649;

    public static final int recently_assigned_grid_item_entity = 2131558941;

    public static final int recently_assigned_list_fragment = 2131558942;

    public static final int recently_assigned_list_item_entity = 2131558943;

    public static final int recently_assigned_list_item_series = 2131558944;

    public static final int tag_details_title_item = 2131559011;

    public static final int view_dashboard_item = 2131559046;

    public static final int webview = 2131559061;

    public static final int widget_see_all_fragment = 2131559062;

    private R$layout() {
    }
}
