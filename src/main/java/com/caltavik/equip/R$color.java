/*
 * Holds five int color ids as compile-time constants, so the Java compiler copies each value into
 * every class that reads it; changing a value here means rebuilding those readers too.
 */
package com.caltavik.equip;

public final class R$color {
    public static final int asset_thumb_bg = 2131099679;
    public static final int disabled_asset = 2131099790;
    public static final int hubs_item_title = 2131099863;
    public static final int light_blue = 2131099895;
    public static final int wrong_red_50 = 2131100499;

    private R$color() {
    }
}
