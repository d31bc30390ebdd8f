/*
 * Supplies ContentLoader objects as a dagger Factory. get() reads the DeeplinkUrlBuilder and
 * Context providers on each call and passes their values, in that order, to the ContentLoader
 * constructor through newInstance, so each get() builds a new ContentLoader. Callers that already
 * hold both values can call newInstance directly.
 */
package app.mission.notification;

import dagger.internal.Factory;

import android.content.Context;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

public final class ContentLoaderFactory implements Factory<ContentLoader> {
    private final Provider<DeeplinkUrlBuilder> apiClient;
    private final Provider<Context> appContext;

    public ContentLoaderFactory(Provider<DeeplinkUrlBuilder> apiClient, Provider<Context> appContext) {
        this.apiClient = apiClient;
        this.appContext = appContext;
    }

    public static ContentLoaderFactory create(Provider<DeeplinkUrlBuilder> apiClient,
            Provider<Context> appContext) {
        return new ContentLoaderFactory(apiClient, appContext);
    }

    public static ContentLoader newInstance(DeeplinkUrlBuilder apiClient, Context appContext) {
        return new ContentLoader(apiClient, appContext);
    }

    @Override
    public ContentLoader get() {
        return newInstance(apiClient.get(), appContext.get());
    }
}
