/*
 * Holds the int id of one navigation graph resource; the private constructor prevents instances.
 */
package com.caltavik.readiness.notification;

public final class R$navigation {

    public static final int notification_graph = 2131755019;

    private R$navigation() {
    }
}
