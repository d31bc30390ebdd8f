/*
 * Builds LeaderboardFragmentViewModel instances. The factory keeps four providers, and each
 * createViewModel call reads them and passes the results, after the caller's SavedStateHandle, to
 * newInstance, which runs the view model constructor. newInstance can be called directly with
 * objects that are already built when no providers are available.
 */
package app.leaderboard;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.hof.leaderboard.LeaderboardFragmentViewModel;

import javax.inject.Provider;

import app.di.providers.EntityDataSource;
import app.factory.LeaderboardRepository;
import app.session.AppSessionStore;
import app.util2.ResourceProvider;

public final class LeaderboardFragmentViewModelFactory {
    /**
     * Each provider is read once per createViewModel call and not when the factory is built, so
     * creating the factory creates none of the four dependencies.
     */
    private final Provider<EntityDataSource> leaderboardProvider;

    private final Provider<LeaderboardRepository> rankProvider;

    private final Provider<ResourceProvider> userProvider;

    private final Provider<AppSessionStore> sessionProvider;

    public LeaderboardFragmentViewModelFactory(Provider<EntityDataSource> leaderboardProvider,
            Provider<LeaderboardRepository> rankProvider, Provider<ResourceProvider> userProvider,
            Provider<AppSessionStore> sessionProvider) {
        this.leaderboardProvider = leaderboardProvider;
        this.rankProvider = rankProvider;
        this.userProvider = userProvider;
        this.sessionProvider = sessionProvider;
    }

    public static LeaderboardFragmentViewModelFactory create(
            Provider<EntityDataSource> leaderboardProvider, Provider<LeaderboardRepository> rankProvider,
            Provider<ResourceProvider> userProvider, Provider<AppSessionStore> sessionProvider) {
        return new LeaderboardFragmentViewModelFactory(leaderboardProvider, rankProvider, userProvider, sessionProvider);
    }

    /**
     * The parameter order is handle, EntityDataSource, LeaderboardRepository, ResourceProvider,
     * AppSessionStore, and it must stay in step with the view model constructor.
     */
    public static LeaderboardFragmentViewModel newInstance(
            SavedStateHandle savedStateHandle, EntityDataSource leaderboardApi,
            LeaderboardRepository rankScoreMetricHelper, ResourceProvider userHolder,
            AppSessionStore session) {
        return new LeaderboardFragmentViewModel(savedStateHandle, leaderboardApi, rankScoreMetricHelper, userHolder, session);
    }

    public LeaderboardFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
        return newInstance(savedStateHandle, leaderboardProvider.get(), rankProvider.get(), userProvider.get(), sessionProvider.get());
    }
}
