/*
 * Names three style entries as int constants. The two PerformanceTab styles take consecutive
 * values ahead of ratingText because uppercase letters sort before lowercase.
 */
package com.caltavik.program;

public final class R$style {
        public static final int PerformanceTabStyle = 0x7f14017e;
        public static final int PerformanceTabTextAppearance = 0x7f14017f;
        public static final int ratingText = 0x7f1404aa;
        private R$style() {}
    }
