/*
 * Holds two attribute IDs as int constants in a final, non-instantiable class.
 */
package com.caltavik.readiness.dashboard;

public final class R$attr {
    public static final int view_action = 2130969862;

    public static final int view_desc = 2130969863;

    private R$attr() {
    }
}
