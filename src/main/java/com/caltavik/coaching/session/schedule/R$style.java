/*
 * Holds the int id of one style resource; not instantiable.
 */
package com.caltavik.coaching.session.schedule;

public final class R$style {
    public static final int mediumEditText = 2132018343;

    private R$style() {
    }
}
