/*
 * Holds int ids for five view resources as constants; the private constructor prevents instances.
 */
package com.caltavik.webView;

public final class R$id {
    public static final int customViewContainer = 2131362300;
    public static final int dataContainerView = 2131362316;
    public static final int errorContainerView = 2131362498;
    public static final int loadingContainerView = 2131362931;
    public static final int webview = 2131364149;

    private R$id() {}
}
