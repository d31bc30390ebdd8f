/*
 * Holds the int ids of four layouts whose names match the four layouts this package's
 * DataBinderMapperImpl keys in layoutIds; the class cannot be instantiated.
 */
package com.caltavik.readiness.notification;

public final class R$layout {

    public static final int annoucement_notification_fragment = 2131558430;

    public static final int notificatioj_header_list_item = 2131558881;

    public static final int notification_fragment = 2131558884;

    public static final int notification_list_item = 2131558885;

    private R$layout() {
    }
}
