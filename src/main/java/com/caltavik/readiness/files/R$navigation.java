/*
 * Holds the int id of one navigation graph resource; the class cannot be instantiated.
 */
package com.caltavik.readiness.files;

public final class R$navigation {

    public static final int files_navigation_graph = 2131755013;

    private R$navigation() {
    }
}
