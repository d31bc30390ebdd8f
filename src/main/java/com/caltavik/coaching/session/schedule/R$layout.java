/*
 * Holds the int id of this module's single layout resource.
 */
package com.caltavik.coaching.session.schedule;

public final class R$layout {
    public static final int coaching_schedule_new_review_session_fragment = 2131558534;

    private R$layout() {
    }
}
