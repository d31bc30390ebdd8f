/*
 * Holds nineteen int constants naming string resources of this package. They are compile-time
 * constants, so any referring code embeds the values themselves, and being plain ints they are not
 * checked against their resource kind.
 */
package com.caltavik.readiness.notification;

public final class R$string {

    public static final int action_go_to_challenge = 2131951660;

    public static final int action_record = 2131951661;

    public static final int action_review = 2131951662;

    public static final int action_start = 2131951666;

    public static final int annoucement_title = 2131951699;

    public static final int email_task_title = 2131952079;

    public static final int go_to_draft = 2131952378;

    public static final int message_empty_notification = 2131952654;

    public static final int mission_draft_insight_notification_title = 2131952683;

    public static final int mission_draft_insight_success = 2131952684;

    public static final int notification_due_date = 2131952827;

    public static final int notification_due_date_post = 2131952828;

    public static final int notification_title_month = 2131952831;

    public static final int notification_title_older = 2131952832;

    public static final int notification_title_today = 2131952833;

    public static final int notification_title_week = 2131952834;

    public static final int tab_notifications = 2131953337;

    public static final int title_roleplay = 2131953396;

    public static final int title_vos = 2131953402;

    /**
     * Private so the class is never instantiated and serves only as a holder for the static
     * fields.
     */
    private R$string() {
    }
}
