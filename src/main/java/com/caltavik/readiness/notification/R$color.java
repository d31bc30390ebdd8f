/*
 * Holds int constants naming four colour resources of this package, with the unread state having
 * both a colour and a background entry; the class cannot be instantiated.
 */
package com.caltavik.readiness.notification;

public final class R$color {

    public static final int notification = 2131100383;

    public static final int notification_read = 2131100388;

    public static final int notification_unread = 2131100389;

    public static final int notification_unread_bg = 2131100390;

    private R$color() {
    }
}
