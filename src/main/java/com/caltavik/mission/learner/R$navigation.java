/*
 * Holds one int id, 2131755016, for the mission learner navigation graph resource name.
 */
package com.caltavik.mission.learner;

public final class R$navigation {
    public static final int mission_learner_navigation_graph = 2131755016;

    private R$navigation() {
    }
}
