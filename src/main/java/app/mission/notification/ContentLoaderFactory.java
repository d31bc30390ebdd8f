package app.mission.notification;

import a50.d_2;

import android.content.Context;

import app.error.state.DeeplinkUrlBuilder;

import k80.a_2;

/**
 * Builds a ContentLoader from apiClient and appContext. Both are resolved on every get(), and each
 * call returns a new loader.
 */
public final class ContentLoaderFactory implements d_2<ContentLoader> {
    private final a_2<DeeplinkUrlBuilder> apiClient;
    private final a_2<Context> appContext;

    public ContentLoaderFactory(a_2<DeeplinkUrlBuilder> apiClient, a_2<Context> appContext) {
        this.apiClient = apiClient;
        this.appContext = appContext;
    }

    public static ContentLoaderFactory create(a_2<DeeplinkUrlBuilder> apiClient,
            a_2<Context> appContext) {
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
