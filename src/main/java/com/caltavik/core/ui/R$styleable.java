/*
 * Pairs attribute id arrays with index constants: DashboardWebViewSticky[0] is the view_action id,
 * so a TypedArray obtained with that array returns that attribute at index 0.
 */
package com.caltavik.core.ui;

public final class R$styleable {
    public static final int DashboardWebViewSticky_view_action = 0;
    public static final int DashboardWebViewSticky_view_desc = 1;
    public static final int[] DashboardWebViewSticky = {2130969862, 2130969863};
    public static final int PinViewTheme_pinViewStyle = 0;
    public static final int[] PinViewTheme = {2130969481};

    private R$styleable() {
    }
}
