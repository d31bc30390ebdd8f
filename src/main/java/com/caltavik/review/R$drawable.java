/*
 * Holds the review module's drawable resource identifiers as int constants, for Android calls that
 * load an image or background by resource id. Each field is a compile-time constant, so Java
 * copies its value into every class that reads it at compile time, and those classes must be
 * rebuilt if a value changes.
 */
package com.caltavik.review;

public final class R$drawable {
    public static final int background_mandatory_parameter = 2131230846;
    public static final int ic_downloaded_offline = 2131231184;
    public static final int ic_files = 2131231226;
    public static final int ic_green_flag = 2131231236;
    public static final int ic_red_flag = 2131231368;
    public static final int ic_scenario_details_arrow = 2131231387;
    public static final int mandatory_parameters_bg = 2131231488;
    public static final int score_confirmation_border = 2131231600;
    public static final int scrollbar_thumb = 2131231606;

    /**
     * Private, and with the final class modifier, this keeps the holder from being instantiated or
     * subclassed.
     */
    private R$drawable() {
    }
}
