package app.di2;

import a50.d_2;
import a50.h_2;
import app.api.ProfileApi;
import k80.a_2;
import mb0.v_2;

/**
 * Supplies a ProfileApi through NetworkModule2.provideProfileApi, using the networkClient from
 * retrofitProvider.
 */
public final class ReportApiFactory implements d_2<ProfileApi> {
    private final NetworkModule2 module;
    private final a_2<v_2> retrofitProvider;

    public ReportApiFactory(NetworkModule2 networkModule2, a_2<v_2> provider) {
        this.module = networkModule2;
        this.retrofitProvider = provider;
    }

    public static ReportApiFactory create(NetworkModule2 networkModule2, a_2<v_2> provider) {
        return new ReportApiFactory(networkModule2, provider);
    }

    public static ProfileApi provideReportApi(NetworkModule2 networkModule2, v_2 networkClient) {
        return h_2.e(networkModule2.provideProfileApi(networkClient));
    }

    @Override
    public ProfileApi get() {
        // The client is resolved on every call. Only the module and provider are held.
        return provideReportApi(this.module, this.retrofitProvider.get());
    }
}
