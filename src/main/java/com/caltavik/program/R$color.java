/*
 * Names three color entries as int constants in a final holder whose private constructor stops it
 * from being instantiated.
 */
package com.caltavik.program;

public final class R$color {
        public static final int dividerColor2 = 0x7f060093;
        public static final int rating_text_black = 0x7f060301;
        public static final int watermark_bg = 0x7f060343;
        private R$color() {}
    }
