/*
 * Holds the review module's color resource identifier as an int constant, for Android calls that
 * take a color resource id.
 */
package com.caltavik.review;

public final class R$color {
    public static final int submission_item_background = 2131100443;

    /**
     * The private constructor means no code outside the class can create an instance, so the class
     * only carries constants.
     */
    private R$color() {
    }
}
