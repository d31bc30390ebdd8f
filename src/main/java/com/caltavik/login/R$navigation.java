/*
 * Holds the single navigation graph resource that hosts the login screens and their actions.
 */
package com.caltavik.login;

public final class R$navigation {
    public static final int login_navigation_graph = 2131755015;

    private R$navigation() {}
}
