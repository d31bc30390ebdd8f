/*
 * Holds one int constant naming a navigation graph, read statically from a class that can't be
 * instantiated.
 */
package com.caltavik.program;

public final class R$navigation {
        public static final int program_navigation_graph = 0x7f10000d;
        private R$navigation() {}
    }
