/*
 * Holds five int color resource ids as static constants; the private constructor keeps the class
 * from being instantiated elsewhere.
 */
package com.caltavik.mission.learner;

public final class R$color {
    public static final int blue = 2131099690;
    public static final int browse_ppt_background = 2131099703;
    public static final int role_play_player_bg = 2131100425;
    public static final int voice_over_ppt_background = 2131100475;
    public static final int voice_over_ppt_text = 2131100477;

    private R$color() {
    }
}
