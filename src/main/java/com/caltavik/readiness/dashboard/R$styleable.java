/*
 * Groups the two R$attr values into one array, with constants 0 and 1 giving their positions.
 */
package com.caltavik.readiness.dashboard;

public final class R$styleable {
    public static final int[] DashboardWebViewSticky = { 2130969862, 2130969863 };

    /**
     * Example: DashboardWebViewSticky[0] is 2130969862, which equals R$attr.view_action.
     */
    public static final int DashboardWebViewSticky_view_action = 0;

    public static final int DashboardWebViewSticky_view_desc = 1;

    private R$styleable() {
    }
}
