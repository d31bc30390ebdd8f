/*
 * Declares attribute ids whose exact values are repeated as literals inside the styleable arrays.
 */
package com.caltavik.core.ui;

public final class R$attr {
    public static final int pinViewStyle = 2130969481;
    public static final int view_action = 2130969862;
    public static final int view_desc = 2130969863;

    private R$attr() {
    }
}
