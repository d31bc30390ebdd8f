/*
 * Holds the review module's navigation graph resource identifier as an int constant.
 */
package com.caltavik.review;

public final class R$navigation {
    public static final int review_navigation_graph = 2131755023;

    private R$navigation() {
    }
}
