/*
 * Holds the menu resource identifier menu_review_detail as an int constant for Android menu
 * inflation.
 */
package com.caltavik.review;

public final class R$menu {
    public static final int menu_review_detail = 2131623942;

    private R$menu() {
    }
}
