/*
 * Maps six style names to int ids held as compile-time constants, copied into reading classes at
 * their compile time; hubTitle and HubsItemTitle are separate entries.
 */
package com.caltavik.equip;

public final class R$style {
    public static final int CollapsingToolbarLayoutExpandedTextStyle = 2132017442;
    public static final int HubsItemTitle = 2132017497;
    public static final int PerformanceTabStyle = 2132017534;
    public static final int PerformanceTabTextAppearance = 2132017535;
    public static final int SeeAllTextView12SP = 2132017577;
    public static final int hubTitle = 2132018342;

    private R$style() {
    }
}
