/*
 * Holds the one navigation graph resource id of the profile module.
 */
package com.caltavik.profile;

public final class R$navigation {
    public static final int profile_nav_graph = 2131755020;

    private R$navigation() {
    }
}
