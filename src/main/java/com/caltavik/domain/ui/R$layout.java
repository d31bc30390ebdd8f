/*
 * Lists layout identifiers as public static final int constants, in the shape of an Android
 * generated R class for layouts. As compile-time constants, the values are inlined into the code
 * that reads them, so callers compiled against an older value keep using it until rebuilt. Several
 * names share a stem, such as empty_view, empty_view_dark and empty_view_v2. Each of these
 * variants has its own distinct number.
 */
package com.caltavik.domain.ui;

public final class R$layout {
    public static final int loading_view = 2131558776;
    public static final int error_view_blue_btn = 2131558635;
    public static final int entity_view_loading = 2131558634;
    public static final int empty_view = 2131558605;
    public static final int empty_view_dark = 2131558606;
    public static final int entity_view_error = 2131558632;
    public static final int entity_view_error_dark = 2131558633;
    public static final int entity_details_empty = 2131558613;
    public static final int layout_permission_dialog = 2131558732;
    public static final int tablayout_with_divider = 2131559010;
    public static final int custom_tab_item = 2131558563;
    public static final int data_binding_sample = 2131558573;
    public static final int entity_view_empty = 2131558631;
    public static final int permission_screen = 2131558916;
    public static final int retry_screen = 2131558947;
    public static final int empty_view_v2 = 2131558607;
    public static final int asset_error_view_2_btns = 2131558448;
    public static final int empty_view_with_button = 2131558608;
    public static final int empty_view_with_top_description = 2131558609;
    public static final int info_description = 2131558718;
    public static final int info_description_webview = 2131558719;
    public static final int fragment_bottom_base = 2131558675;
    public static final int tablayout_background = 2131559009;
    public static final int webview = 2131559061;
    public static final int centered_entity_view_error = 2131558480;

    /**
     * Private, so the class is never instantiated and serves only as a constant holder.
     */
    private R$layout() {
    }
}
