package app.di.providers;

import a50.d_2;

import app.store.EventTracker;

import app.session.LearningDataSyncRepository;

/**
 * Assembles EntityRepository3 from two EntityRepository2 sources, an EventTracker, a
 * LearningDataSyncRepository and a Gson instance.
 */
public final class NetworkClientFactory implements d_2<EntityRepository3> {
  private final k80.a_2<EntityRepository2> primaryClientProvider;

  /**
   * Has the same type as primaryClientProvider, so only argument position tells the two apart.
   * Swapping them in create, the constructor or provideClient still compiles.
   */
  private final k80.a_2<EntityRepository2> fallbackClientProvider;

  private final k80.a_2<EventTracker> queueProvider;

  private final k80.a_2<LearningDataSyncRepository> tokenProvider;

  private final k80.a_2<com.google.gson.f_2> gsonProvider;

  public NetworkClientFactory(k80.a_2<EntityRepository2> primaryClientProvider,
      k80.a_2<EntityRepository2> fallbackClientProvider, k80.a_2<EventTracker> queueProvider,
      k80.a_2<LearningDataSyncRepository> tokenProvider, k80.a_2<com.google.gson.f_2> gsonProvider) {
    this.primaryClientProvider = primaryClientProvider;
    this.fallbackClientProvider = fallbackClientProvider;
    this.queueProvider = queueProvider;
    this.tokenProvider = tokenProvider;
    this.gsonProvider = gsonProvider;
  }

  public static NetworkClientFactory create(k80.a_2<EntityRepository2> primaryClientProvider,
      k80.a_2<EntityRepository2> fallbackClientProvider, k80.a_2<EventTracker> queueProvider,
      k80.a_2<LearningDataSyncRepository> tokenProvider, k80.a_2<com.google.gson.f_2> gsonProvider) {
    return new NetworkClientFactory(primaryClientProvider, fallbackClientProvider, queueProvider, tokenProvider, gsonProvider);
  }

  /**
   * primary must come before fallback. Both are EntityRepository2, so the compiler cannot catch a
   * reversed pair.
   */
  public static EntityRepository3 provideClient(EntityRepository2 primary,
      EntityRepository2 fallback, EventTracker queue,
      LearningDataSyncRepository token, com.google.gson.f_2 gson) {
    return new EntityRepository3(primary, fallback, queue, token, gson);
  }

  @Override
  public EntityRepository3 get() {
    // Builds a new EntityRepository3 on each call from values read now.
    return provideClient(primaryClientProvider.get(), fallbackClientProvider.get(), queueProvider.get(), tokenProvider.get(), gsonProvider.get());
  }
}
