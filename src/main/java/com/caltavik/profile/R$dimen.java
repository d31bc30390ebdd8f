/*
 * Holds seven dimension resource ids as int constants. Each is an id to resolve through Resources,
 * not a size in pixels, and the class cannot be instantiated.
 */
package com.caltavik.profile;

public final class R$dimen {
    public static final int profile_image_height = 2131166602;
    public static final int profile_image_width = 2131166603;
    public static final int profile_separator_height = 2131166604;
    public static final int send_feedback_user_image_height = 2131166614;
    public static final int send_feedback_user_image_width = 2131166615;
    public static final int settings_ask_reminder_item_height = 2131166617;
    public static final int settings_item_height = 2131166618;

    private R$dimen() {
    }
}
