/*
 * Holds the int id of one drawable resource; it cannot be instantiated.
 */
package com.caltavik.coaching.session.schedule;

public final class R$drawable {
    public static final int background_coaching_schedule_review_edittext = 2131230835;

    private R$drawable() {
    }
}
