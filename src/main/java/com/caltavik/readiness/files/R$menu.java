/*
 * Holds the int id of one menu resource; the private constructor keeps the class from being
 * instantiated.
 */
package com.caltavik.readiness.files;

public final class R$menu {

    public static final int menu_files_tab = 2131623938;

    private R$menu() {
    }
}
