/*
 * Builds the NotificationApi binding by feeding a Retrofit from retrofitProvider into
 * NetworkModule2.provideNotificationApi. The constructor only stores the module and provider; the
 * Retrofit is not requested until get() runs, and it is requested again on every later get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.api.NotificationApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ContentApiFactory implements Factory<NotificationApi> {
    private final NetworkModule2 module;
    private final Provider<Retrofit> retrofitProvider;

    public ContentApiFactory(NetworkModule2 networkModule2, Provider<Retrofit> provider) {
        this.module = networkModule2;
        this.retrofitProvider = provider;
    }

    public static ContentApiFactory create(NetworkModule2 networkModule2, Provider<Retrofit> provider) {
        return new ContentApiFactory(networkModule2, provider);
    }

    /**
     * Static form used without a factory instance; a null API from the module raises a
     * NullPointerException.
     */
    public static NotificationApi provideContentApi(NetworkModule2 networkModule2, Retrofit networkClient) {
        return Preconditions.checkNotNullFromProvides(networkModule2.provideNotificationApi(networkClient));
    }

    @Override
    public NotificationApi get() {
        return provideContentApi(this.module, this.retrofitProvider.get());
    }
}
