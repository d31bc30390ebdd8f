package app.di2;

import a50.d_2;
import a50.h_2;
import app.api.NotificationApi;
import k80.a_2;
import mb0.v_2;

/**
 * Supplies a NotificationApi through NetworkModule2.provideNotificationApi, using the
 * networkClient that retrofitProvider yields.
 */
public final class ContentApiFactory implements d_2<NotificationApi> {
    private final NetworkModule2 module;
    private final a_2<v_2> retrofitProvider;

    public ContentApiFactory(NetworkModule2 networkModule2, a_2<v_2> provider) {
        this.module = networkModule2;
        this.retrofitProvider = provider;
    }

    public static ContentApiFactory create(NetworkModule2 networkModule2, a_2<v_2> provider) {
        return new ContentApiFactory(networkModule2, provider);
    }

    public static NotificationApi provideContentApi(NetworkModule2 networkModule2, v_2 networkClient) {
        return h_2.e(networkModule2.provideNotificationApi(networkClient));
    }

    @Override
    public NotificationApi get() {
        // The client is resolved on every call. No API instance is cached in this class.
        return provideContentApi(this.module, this.retrofitProvider.get());
    }
}
