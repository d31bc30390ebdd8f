/*
 * Dagger factory that builds a LeaderboardRemoteDataSource on each get() from a LeaderboardApi, an
 * AppSessionStore and a LoginApi, each taken from its own provider. The constructor, create,
 * newInstance and get all use the same argument order, which has to stay in line with the
 * LeaderboardRemoteDataSource constructor.
 */
package app.factory;

import dagger.internal.Factory;

import app.api.LeaderboardApi;

import login.LoginApi;

import app.session.AppSessionStore;

import javax.inject.Provider;

public final class ScheduleViewModelFactory implements Factory<LeaderboardRemoteDataSource> {
    private final Provider<LoginApi> cacheProvider;
    private final Provider<AppSessionStore> contextProvider;
    private final Provider<LeaderboardApi> repositoryProvider;

    /**
     * The fields are declared in a different order from these parameters; only the assignments
     * decide which provider backs which argument.
     */
    public ScheduleViewModelFactory(Provider<LeaderboardApi> repositoryProvider, Provider<AppSessionStore> contextProvider, Provider<LoginApi> cacheProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
        this.cacheProvider = cacheProvider;
    }

    public static ScheduleViewModelFactory create(Provider<LeaderboardApi> repositoryProvider, Provider<AppSessionStore> contextProvider, Provider<LoginApi> cacheProvider) {
        return new ScheduleViewModelFactory(repositoryProvider, contextProvider, cacheProvider);
    }

    public static LeaderboardRemoteDataSource newInstance(LeaderboardApi leaderboardApi, AppSessionStore appSessionStore, LoginApi loginApi) {
        return new LeaderboardRemoteDataSource(leaderboardApi, appSessionStore, loginApi);
    }

    @Override
    public LeaderboardRemoteDataSource get() {
        return newInstance(this.repositoryProvider.get(), this.contextProvider.get(), this.cacheProvider.get());
    }
}
