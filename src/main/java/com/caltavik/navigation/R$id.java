/*
 * Holds two navigation action ids as int constants; the private constructor blocks instances.
 */
package com.caltavik.navigation;

public final class R$id {
    public static final int action_navigate_to_inAppFragment = 2131361924;
    public static final int action_navigate_to_scheduledMaintenanceFragment = 2131361933;

    private R$id() {
    }
}
