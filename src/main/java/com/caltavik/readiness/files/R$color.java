/*
 * Holds int constants naming two colour resources of this package; the class only carries
 * constants and cannot be instantiated.
 */
package com.caltavik.readiness.files;

public final class R$color {

    public static final int learning_object_locked_state = 2131099877;

    public static final int learning_object_non_downloadable_icon_color = 2131099879;

    private R$color() {
    }
}
