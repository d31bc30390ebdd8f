/*
 * Supplies LeaderboardAdapter objects through the dagger Factory interface. Each get call asks the
 * stored provider for an AppSessionStore and builds a new adapter around it, so this class never
 * hands out the same adapter twice.
 */
package app.leaderboard;

import dagger.internal.Factory;

import app.session.AppSessionStore;

import javax.inject.Provider;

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
