package app.di2;

import a50.d_2;
import a50.h_2;
import app.api.LeaderboardApi;
import k80.a_2;
import mb0.v_2;

/**
 * Supplies a LeaderboardApi through NetworkModule2.provideLeaderboardApi, given the networkClient
 * from retrofitProvider.
 */
public final class LessonApiFactory implements d_2<LeaderboardApi> {
    private final NetworkModule2 module;
    private final a_2<v_2> retrofitProvider;

    public LessonApiFactory(NetworkModule2 networkModule2, a_2<v_2> provider) {
        this.module = networkModule2;
        this.retrofitProvider = provider;
    }

    public static LessonApiFactory create(NetworkModule2 networkModule2, a_2<v_2> provider) {
        return new LessonApiFactory(networkModule2, provider);
    }

    /**
     * The static form lets callers pass a client directly, without a factory instance.
     */
    public static LeaderboardApi provideLessonApi(NetworkModule2 networkModule2, v_2 networkClient) {
        return h_2.e(networkModule2.provideLeaderboardApi(networkClient));
    }

    @Override
    public LeaderboardApi get() {
        // The client is resolved on each call, and this class stores nothing.
        return provideLessonApi(this.module, this.retrofitProvider.get());
    }
}
