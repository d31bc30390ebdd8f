/*
 * Supplies DeeplinkNavigationHandler instances built from a DeeplinkUrlBuilder: get() resolves the
 * provider and newInstance() calls the handler constructor. InAppWebviewFragment takes such a
 * handler as its first constructor argument.
 */
package com.caltavik.android.modules.webview;

import dagger.internal.Factory;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

public final class WebviewBridgeProvider implements Factory<DeeplinkNavigationHandler> {
    private final Provider<DeeplinkUrlBuilder> repository;

    public WebviewBridgeProvider(Provider<DeeplinkUrlBuilder> repository) {
        this.repository = repository;
    }

    public static WebviewBridgeProvider create(Provider<DeeplinkUrlBuilder> repository) {
        return new WebviewBridgeProvider(repository);
    }

    public static DeeplinkNavigationHandler newInstance(DeeplinkUrlBuilder repository) {
        return new DeeplinkNavigationHandler(repository);
    }

    @Override // javax.inject.Provider
    public DeeplinkNavigationHandler get() {
        // A new handler is built on every call; nothing is cached in this class.
        return newInstance(this.repository.get());
    }
}
