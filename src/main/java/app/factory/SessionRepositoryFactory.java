/*
 * Dagger factory that creates a LeaderboardRepositoryImpl on each get() from an
 * RxSharedPreferences store and a CompanySettingSerializer. The providers are held unresolved and
 * queried once per call, so a long-lived factory picks up whatever they return at that moment.
 */
package app.factory;

import dagger.internal.Factory;

import app.serialization.CompanySettingSerializer;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

public final class SessionRepositoryFactory implements Factory<LeaderboardRepositoryImpl> {
    private final Provider<CompanySettingSerializer> cacheProvider;
    private final Provider<RxSharedPreferences> sessionProvider;

    public SessionRepositoryFactory(Provider<RxSharedPreferences> sessionProvider, Provider<CompanySettingSerializer> cacheProvider) {
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;
    }

    public static SessionRepositoryFactory create(Provider<RxSharedPreferences> sessionProvider, Provider<CompanySettingSerializer> cacheProvider) {
        return new SessionRepositoryFactory(sessionProvider, cacheProvider);
    }

    public static LeaderboardRepositoryImpl newInstance(RxSharedPreferences rxSharedPreferences, CompanySettingSerializer companySettingSerializer) {
        return new LeaderboardRepositoryImpl(rxSharedPreferences, companySettingSerializer);
    }

    @Override
    public LeaderboardRepositoryImpl get() {
        // The preferences come first and the serializer second, the same order as newInstance's
        // signature.
        return newInstance(this.sessionProvider.get(), this.cacheProvider.get());
    }
}
