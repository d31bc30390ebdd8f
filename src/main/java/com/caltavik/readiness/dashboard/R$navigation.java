/*
 * Holds one navigation resource ID as a constant; no instances are allowed.
 */
package com.caltavik.readiness.dashboard;

public final class R$navigation {
    public static final int dashboard_navigation_graph = 2131755012;

    private R$navigation() {
    }
}
