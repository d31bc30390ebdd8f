/*
 * Holds the sdui module's highlighter color resource identifier as an int constant.
 */
package com.caltavik.sdui;

public final class R$color {
    public static final int highlighter = 2131099859;

    private R$color() {
    }
}
