/*
 * Holds twelve int constants naming drawable resources of this package, eight of which share the
 * ic_notification_ prefix. Each is a compile-time constant, so callers embed its value directly
 * rather than reading the field at run time.
 */
package com.caltavik.readiness.notification;

public final class R$drawable {

    /**
     * As plain ints these ids are not checked by the compiler against their resource kind, so one
     * can be passed where a colour or string id is expected.
     */
    public static final int ic_announcement = 2131231097;

    public static final int ic_empty_notification = 2131231205;

    public static final int ic_insights = 2131231248;

    public static final int ic_notification = 2131231319;

    public static final int ic_notification_announcement = 2131231320;

    public static final int ic_notification_approved = 2131231321;

    public static final int ic_notification_assigned = 2131231322;

    public static final int ic_notification_changed = 2131231323;

    public static final int ic_notification_disapproved = 2131231324;

    public static final int ic_notification_invite = 2131231325;

    public static final int ic_notification_pending = 2131231328;

    public static final int ic_notification_review_received = 2131231329;

    /**
     * Private so the class is only a holder of static constants.
     */
    private R$drawable() {
    }
}
