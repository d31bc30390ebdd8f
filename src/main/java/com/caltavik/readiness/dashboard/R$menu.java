/*
 * Holds one menu resource ID as a constant in a non-instantiable class.
 */
package com.caltavik.readiness.dashboard;

public final class R$menu {
    public static final int menu_tag_details = 2131623944;

    private R$menu() {
    }
}
