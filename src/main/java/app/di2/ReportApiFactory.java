/*
 * Builds the ProfileApi binding from a Retrofit: get() draws one from retrofitProvider and passes
 * it with the stored NetworkModule2 to provideProfileApi. The provider is not touched in the
 * constructor, and each get() repeats the lookup and the module call.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.api.ProfileApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ReportApiFactory implements Factory<ProfileApi> {
    private final NetworkModule2 module;
    private final Provider<Retrofit> retrofitProvider;

    public ReportApiFactory(NetworkModule2 networkModule2, Provider<Retrofit> provider) {
        this.module = networkModule2;
        this.retrofitProvider = provider;
    }

    public static ReportApiFactory create(NetworkModule2 networkModule2, Provider<Retrofit> provider) {
        return new ReportApiFactory(networkModule2, provider);
    }

    /**
     * A null API from the module becomes a NullPointerException.
     */
    public static ProfileApi provideReportApi(NetworkModule2 networkModule2, Retrofit networkClient) {
        return Preconditions.checkNotNullFromProvides(networkModule2.provideProfileApi(networkClient));
    }

    @Override
    public ProfileApi get() {
        return provideReportApi(this.module, this.retrofitProvider.get());
    }
}
