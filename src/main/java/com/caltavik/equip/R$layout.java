/*
 * Maps layout names to int ids held as compile-time constants, so each value is copied into the
 * classes that read it when they are compiled. The ids rise down the list with gaps, and each is
 * distinct, so they can be told apart by equality or in a switch.
 */
package com.caltavik.equip;

public final class R$layout {
    /**
     * The first two ids are 2131558446 and 2131558447, and the next jumps to 2131558450, so the
     * numbering skips.
     */
    public static final int asset_action_item = 2131558446;
    public static final int asset_details_fragment = 2131558447;
    public static final int asset_hub_details_fragment = 2131558450;
    public static final int asset_hub_home_fragment = 2131558451;
    public static final int asset_hub_offline_dashboard_fragment = 2131558452;
    public static final int asset_hub_overview_fragment = 2131558453;
    public static final int asset_hub_webview_fragment = 2131558454;
    public static final int asset_item_attribute = 2131558455;
    public static final int asset_item_attribute_chip = 2131558456;
    public static final int asset_item_insights = 2131558457;
    public static final int asset_item_media_info = 2131558458;
    public static final int asset_item_properties = 2131558459;
    public static final int asset_item_title = 2131558460;
    public static final int asset_remove_cancel_save_offline = 2131558463;
    public static final int asset_search_item = 2131558464;
    public static final int custom_progress_dialog = 2131558562;
    public static final int dashboard_home_fragment = 2131558566;
    public static final int disabled_asset_action_popup = 2131558592;
    public static final int file_search_error_item = 2131558652;
    public static final int multiple_asset_selection_layout = 2131558877;
    public static final int not_enough_space = 2131558879;
    /**
     * The seven offline layout ids from here run consecutively from 2131558899 to 2131558905; this
     * only follows the listing order.
     */
    public static final int offline_asset_disabled_item = 2131558899;
    public static final int offline_asset_empty_view = 2131558900;
    public static final int offline_asset_enabled_item = 2131558901;
    public static final int offline_asset_item = 2131558902;
    public static final int offline_asset_search_popup = 2131558903;
    public static final int offline_assets_fragment = 2131558904;
    public static final int offline_hubs_item = 2131558905;
    /**
     * The three save-offline layout ids are consecutive too, from 2131558963 to 2131558965.
     */
    public static final int save_offline_asset_hub_popup = 2131558963;
    public static final int save_offline_asset_popup = 2131558964;
    public static final int save_offline_state = 2131558965;

    /**
     * The private constructor prevents instances of this constant holder.
     */
    private R$layout() {
    }
}
