/*
 * Holds fifteen int id constants of this package. Being compile-time constants, they are copied
 * into any code that uses them, so that code must be rebuilt when a value changes.
 */
package com.caltavik.readiness.notification;

public final class R$id {

    /**
     * These ints carry no resource type, so mixing one up with another kind of id still compiles.
     */
    public static final int announcementNotificationDialog = 2131361978;

    public static final int authorTextView = 2131362048;

    public static final int close = 2131362201;

    public static final int closeButton = 2131362204;

    public static final int contentWebView = 2131362269;

    public static final int deepLink27 = 2131362339;

    public static final int emptyMessageView = 2131362464;

    public static final int header = 2131362734;

    public static final int imageView1 = 2131362781;

    public static final int notification = 2131363195;

    public static final int notificationFragment = 2131363197;

    public static final int notificationRecyclerView = 2131363199;

    public static final int notificationTitleTextView = 2131363200;

    public static final int subtitleTextView = 2131363836;

    public static final int titleImageView = 2131363973;

    private R$id() {
    }
}
