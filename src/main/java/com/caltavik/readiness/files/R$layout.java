/*
 * Holds the int ids of four layouts whose names match the four layouts DataBinderMapperImpl in
 * this package maps to bindings; the class cannot be instantiated.
 */
package com.caltavik.readiness.files;

public final class R$layout {

    public static final int base_files_fragment = 2131558469;

    public static final int home_files_fragment = 2131558708;

    public static final int learning_object_item = 2131558760;

    public static final int saved_files_layout = 2131558967;

    private R$layout() {
    }
}
