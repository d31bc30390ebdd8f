package app.leaderboard;

import a50.Factory;

import app.session.AppSessionStore;

import k80.Provider;

/**
 * Supplies LeaderboardAdapter. Each get() builds a new adapter, with the AppSessionStore resolved
 * from its provider at that time.
 */
public final class LeaderboardHelperFactory implements Factory<LeaderboardAdapter> {
    private final Provider<AppSessionStore> sessionProvider;

    public LeaderboardHelperFactory(Provider<AppSessionStore> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static LeaderboardHelperFactory create(Provider<AppSessionStore> sessionProvider) {
        return new LeaderboardHelperFactory(sessionProvider);
    }

    public static LeaderboardAdapter newInstance(AppSessionStore session) {
        return new LeaderboardAdapter(session);
    }

    @Override
    public LeaderboardAdapter get() {
        return newInstance(sessionProvider.get());
    }
}
