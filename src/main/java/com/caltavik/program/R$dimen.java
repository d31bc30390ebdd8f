/*
 * Names three dimension entries as int constants; the pinned icon's height and width take
 * consecutive values, 0x7f070594 and 0x7f070595.
 */
package com.caltavik.program;

public final class R$dimen {
        public static final int recently_assigned_pinned_icon_height = 0x7f070594;
        public static final int recently_assigned_pinned_icon_width = 0x7f070595;
        public static final int series_thumbnail_size = 0x7f070598;
        private R$dimen() {}
    }
