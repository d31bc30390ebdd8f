/*
 * Holds int constants naming five drawable resources of this package, with a private constructor
 * so the class is never instantiated.
 */
package com.caltavik.readiness.files;

public final class R$drawable {

    public static final int ic_cancel = 2131231130;

    public static final int ic_empty_all_files_tab = 2131231198;

    public static final int ic_empty_fav_files_tab = 2131231201;

    public static final int ic_empty_saved_files_tab = 2131231209;

    public static final int ic_star_selected = 2131231416;

    private R$drawable() {
    }
}
