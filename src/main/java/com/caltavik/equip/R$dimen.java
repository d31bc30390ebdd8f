/*
 * Holds four int dimension ids as compile-time constants in a class that cannot be instantiated;
 * readers receive copies of the values when they are compiled.
 */
package com.caltavik.equip;

public final class R$dimen {
    public static final int asset_action_sheet_height = 2131165929;
    public static final int badge_text_size = 2131165930;
    public static final int offline_hubs_item_thumb_height = 2131166597;
    public static final int offline_hubs_item_thumb_width = 2131166598;

    private R$dimen() {
    }
}
