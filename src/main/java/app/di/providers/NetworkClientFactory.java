package app.di.providers;

import dagger.internal.Factory;

import app.store.EventTracker;

import app.session.LearningDataSyncRepository;

/**
 * Assembles EntityRepository3 from two EntityRepository2 sources, an EventTracker, a
 * LearningDataSyncRepository and a Gson instance.
 */
public final class NetworkClientFactory implements Factory<EntityRepository3> {
  private final javax.inject.Provider<EntityRepository2> primaryClientProvider;

  /**
   * Has the same type as primaryClientProvider, so only argument position tells the two apart.
   * Swapping them in create, the constructor or provideClient still compiles.
   */
  private final javax.inject.Provider<EntityRepository2> fallbackClientProvider;

  private final javax.inject.Provider<EventTracker> queueProvider;

  private final javax.inject.Provider<LearningDataSyncRepository> tokenProvider;

  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  public NetworkClientFactory(javax.inject.Provider<EntityRepository2> primaryClientProvider,
      javax.inject.Provider<EntityRepository2> fallbackClientProvider, javax.inject.Provider<EventTracker> queueProvider,
      javax.inject.Provider<LearningDataSyncRepository> tokenProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    this.primaryClientProvider = primaryClientProvider;
    this.fallbackClientProvider = fallbackClientProvider;
    this.queueProvider = queueProvider;
    this.tokenProvider = tokenProvider;
    this.gsonProvider = gsonProvider;
  }

  public static NetworkClientFactory create(javax.inject.Provider<EntityRepository2> primaryClientProvider,
      javax.inject.Provider<EntityRepository2> fallbackClientProvider, javax.inject.Provider<EventTracker> queueProvider,
      javax.inject.Provider<LearningDataSyncRepository> tokenProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    return new NetworkClientFactory(primaryClientProvider, fallbackClientProvider, queueProvider, tokenProvider, gsonProvider);
  }

  /**
   * primary must come before fallback. Both are EntityRepository2, so the compiler cannot catch a
   * reversed pair.
   */
  public static EntityRepository3 provideClient(EntityRepository2 primary,
      EntityRepository2 fallback, EventTracker queue,
      LearningDataSyncRepository token, com.google.gson.Gson gson) {
    return new EntityRepository3(primary, fallback, queue, token, gson);
  }

  @Override
  public EntityRepository3 get() {
    // Builds a new EntityRepository3 on each call from values read now.
    return provideClient(primaryClientProvider.get(), fallbackClientProvider.get(), queueProvider.get(), tokenProvider.get(), gsonProvider.get());
  }
}
