/*
 * Holds the int id of one style resource; the class cannot be instantiated.
 */
package com.caltavik.readiness.notification;

public final class R$style {

    public static final int AnnouncementDialogStyle = 2132017166;

    private R$style() {
    }
}
