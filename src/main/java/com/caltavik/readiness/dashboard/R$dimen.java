/*
 * Holds three dimension resource IDs as compile-time constants, which Java copies into every class
 * that reads them.
 */
package com.caltavik.readiness.dashboard;

public final class R$dimen {
    public static final int recently_assigned_grid_item_thumb_width = 2131166609;

    public static final int recently_assigned_list_item_thumb_height = 2131166610;

    public static final int recently_assigned_list_item_thumb_width = 2131166611;

    private R$dimen() {
    }
}
