/*
 * Dagger factory that combines two LeaderboardRepository providers into a new
 * LeaderboardRepository2 on each get(). Both inputs share one type, so only position tells them
 * apart: the first constructor argument feeds primaryProvider and the second feeds
 * secondaryProvider.
 */
package app.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportPairFactory implements Factory<LeaderboardRepository2> {
    private final Provider<LeaderboardRepository> primaryProvider;
    private final Provider<LeaderboardRepository> secondaryProvider;

    public ReportPairFactory(Provider<LeaderboardRepository> primaryProvider, Provider<LeaderboardRepository> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    public static ReportPairFactory create(Provider<LeaderboardRepository> primaryProvider, Provider<LeaderboardRepository> secondaryProvider) {
        return new ReportPairFactory(primaryProvider, secondaryProvider);
    }

    public static LeaderboardRepository2 newInstance(LeaderboardRepository primaryRepository, LeaderboardRepository secondaryRepository) {
        return new LeaderboardRepository2(primaryRepository, secondaryRepository);
    }

    @Override
    public LeaderboardRepository2 get() {
        // Both arguments have the same type, so swapping these two get() calls would still compile
        // but would pass the repositories in each other's roles.
        return newInstance(this.primaryProvider.get(), this.secondaryProvider.get());
    }
}
