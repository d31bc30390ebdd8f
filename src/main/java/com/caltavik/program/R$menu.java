/*
 * Holds one int constant naming a menu entry, in a final class that is never instantiated.
 */
package com.caltavik.program;

public final class R$menu {
        public static final int menu_series_detail = 0x7f0e0007;
        private R$menu() {}
    }
