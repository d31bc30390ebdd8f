/*
 * Holds four drawable resource IDs as constants; the final modifier and private constructor block
 * subclasses and instances.
 */
package com.caltavik.readiness.dashboard;

public final class R$drawable {
    public static final int featured_category_background = 2131231079;

    public static final int featured_category_overlay = 2131231080;

    public static final int ic_pinned = 2131231338;

    public static final int ic_tag_details_error = 2131231420;

    private R$drawable() {
    }
}
