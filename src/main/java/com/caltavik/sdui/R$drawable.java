/*
 * Holds the sdui module's ic_close drawable resource identifier as an int constant.
 */
package com.caltavik.sdui;

public final class R$drawable {
    public static final int ic_close = 2131231141;

    private R$drawable() {
    }
}
