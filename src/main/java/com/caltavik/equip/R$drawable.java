/*
 * Maps drawable names to int ids that are compile-time constants, so each value is copied into any
 * class that reads it when that class is compiled. The class only carries data and cannot be
 * instantiated. The values rise down the list but leave gaps, so an id must be taken by its name
 * and never computed from a neighbour.
 */
package com.caltavik.equip;

public final class R$drawable {
    public static final int bg_asset_thumb = 2131230874;
    public static final int bg_btn_positive = 2131230876;
    public static final int blue_background_bottom_sheet = 2131230898;
    public static final int down_arrow_tooltip = 2131230986;
    public static final int down_bg_popup = 2131230987;
    public static final int failed_count_background = 2131231078;
    /**
     * The bookmark ids run 2131231121, 2131231122, then 2131231124, skipping one; adding 1 to the
     * selected id does not give the unselected one.
     */
    public static final int ic_bookmark_filled = 2131231121;
    public static final int ic_bookmark_selected_asset = 2131231122;
    public static final int ic_bookmark_unselected_asset = 2131231124;
    public static final int ic_clock = 2131231139;
    public static final int ic_cloud_green = 2131231151;
    public static final int ic_cloud_partial_failure = 2131231152;
    public static final int ic_cloud_save_fail = 2131231153;
    public static final int ic_empty_logout = 2131231204;
    public static final int ic_failed_to_save = 2131231221;
    public static final int ic_failure_message = 2131231222;
    public static final int ic_hub = 2131231240;
    /**
     * Each grey and white pair sits at adjacent values, for example 2131231279 and 2131231280, but
     * that adjacency only follows the listing order and is no rule to rely on.
     */
    public static final int ic_link_grey = 2131231279;
    public static final int ic_link_white = 2131231280;
    public static final int ic_mail_grey = 2131231294;
    public static final int ic_mail_white = 2131231295;
    public static final int ic_mask = 2131231299;
    public static final int ic_more_asset = 2131231308;
    public static final int ic_playasset = 2131231351;
    public static final int ic_preview = 2131231353;
    public static final int ic_save_offline = 2131231384;
    public static final int ic_save_offline_white = 2131231385;
    public static final int ic_search_round = 2131231394;
    public static final int ic_share_asset_filled = 2131231407;
    public static final int ic_share_white = 2131231409;
    public static final int ic_thumbnail = 2131231425;
    public static final int ic_waiting_for_internet = 2131231460;
    public static final int ic_warningoutline = 2131231465;
    public static final int progress_drawable_highlighter = 2131231571;
    public static final int save_offline_arrow = 2131231599;
    public static final int secondary_progress = 2131231609;

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private R$drawable() {
    }
}
