/*
 * Holds the int id of one navigation graph resource; not instantiable.
 */
package com.caltavik.coaching.session.schedule;

public final class R$navigation {
    public static final int schedule_session_navigation_graph = 2131755024;

    private R$navigation() {
    }
}
