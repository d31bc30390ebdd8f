/*
 * Holds this package's only menu resource key, which is read through menu inflation.
 */
package com.caltavik.content;

public final class R$menu {
    public static final int menu_content_fragment = 2131623937;

    private R$menu() { }
}
