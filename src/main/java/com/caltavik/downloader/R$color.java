/*
 * Holds one int constant, notification, in a class that cannot be instantiated.
 */
package com.caltavik.downloader;

public final class R$color {

    public static final int notification = 2131100383;

    private R$color() {
    }
}
