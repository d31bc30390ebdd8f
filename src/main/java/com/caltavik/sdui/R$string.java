/*
 * Holds the sdui module's string resource identifiers as int constants, resolved to text through
 * Android string lookups such as getString.
 */
package com.caltavik.sdui;

public final class R$string {
    public static final int text_action_not_supported = 2131953353;
    public static final int text_expandable_show_less = 2131953357;
    public static final int text_expandable_show_more = 2131953358;
    public static final int text_expandable_show_more_with_count = 2131953359;

    private R$string() {
    }
}
