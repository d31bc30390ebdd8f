/*
 * Creates the LeaderboardApi binding: get() takes a Retrofit from retrofitProvider and lets
 * NetworkModule2.provideLeaderboardApi build the API over it. The Retrofit is requested lazily,
 * never in the constructor, and again on each get(), with no result kept here.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.api.LeaderboardApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class LessonApiFactory implements Factory<LeaderboardApi> {
    private final NetworkModule2 module;
    private final Provider<Retrofit> retrofitProvider;

    public LessonApiFactory(NetworkModule2 networkModule2, Provider<Retrofit> provider) {
        this.module = networkModule2;
        this.retrofitProvider = provider;
    }

    public static LessonApiFactory create(NetworkModule2 networkModule2, Provider<Retrofit> provider) {
        return new LessonApiFactory(networkModule2, provider);
    }

    /**
     * Static entry point; a null API from the module becomes a NullPointerException.
     */
    public static LeaderboardApi provideLessonApi(NetworkModule2 networkModule2, Retrofit networkClient) {
        return Preconditions.checkNotNullFromProvides(networkModule2.provideLeaderboardApi(networkClient));
    }

    @Override
    public LeaderboardApi get() {
        return provideLessonApi(this.module, this.retrofitProvider.get());
    }
}
