/*
 * Holds eight drawable resource ids as int constants. Code passes these ids to resource or view
 * APIs to get the images, and the private constructor blocks instances.
 */
package com.caltavik.profile;

public final class R$drawable {
    public static final int ic_delete_saved_content = 2131231171;
    public static final int ic_faq_drawable = 2131231223;
    public static final int ic_feedback_drawable = 2131231225;
    public static final int ic_gallery = 2131231234;
    public static final int ic_settings_camera = 2131231404;
    public static final int ic_settings_drawable = 2131231405;
    public static final int search_manager_bg = 2131231607;
    public static final int send_feedback_drawable = 2131231621;

    private R$drawable() {
    }
}
