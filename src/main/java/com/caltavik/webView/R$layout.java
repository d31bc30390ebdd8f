/*
 * Holds the int resource id of one layout; not instantiable.
 */
package com.caltavik.webView;

public final class R$layout {
    public static final int in_app_webview_fragment = 2131558716;

    private R$layout() {}
}
