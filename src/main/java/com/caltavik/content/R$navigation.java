/*
 * Holds the only navigation-graph key here; R$id.content_detail_navigation_graph shares the name
 * but is a different int.
 */
package com.caltavik.content;

public final class R$navigation {
    public static final int content_detail_navigation_graph = 2131755011;

    private R$navigation() { }
}
