/*
 * Assembles an EntityRepository by storing five Provider handles and, on get(), passing their
 * current values through the static provideClient to the EntityRepository constructor. Two of the
 * handles have the same type, EntityDataSource, so only position keeps them apart. The first
 * constructor parameter feeds primary and the second feeds fallback, through create, get() and
 * provideClient alike.
 */
package app.di.providers;

import dagger.internal.Factory;

import app.store.EventTracker;

import app.session.LearningDataSyncRepository;

/**
 * Assembles EntityRepository from two EntityDataSource sources, an EventTracker, a
 * LearningDataSyncRepository and a Gson instance.
 */
public final class NetworkClientFactory implements Factory<EntityRepository> {
  private final javax.inject.Provider<EntityDataSource> primaryClientProvider;

  private final javax.inject.Provider<EntityDataSource> fallbackClientProvider;

  /**
   * queueProvider supplies the EventTracker and tokenProvider the LearningDataSyncRepository; both
   * are read only in get().
   */
  private final javax.inject.Provider<EventTracker> queueProvider;

  private final javax.inject.Provider<LearningDataSyncRepository> tokenProvider;

  /**
   * Gson instance handed to EntityRepository as its last argument.
   */
  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  /**
   * Keeps each handle in the field of the same position; swapping the first two parameters at a
   * call site compiles and silently exchanges primary and fallback.
   */
  public NetworkClientFactory(javax.inject.Provider<EntityDataSource> primaryClientProvider,
      javax.inject.Provider<EntityDataSource> fallbackClientProvider, javax.inject.Provider<EventTracker> queueProvider,
      javax.inject.Provider<LearningDataSyncRepository> tokenProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    this.primaryClientProvider = primaryClientProvider;
    this.fallbackClientProvider = fallbackClientProvider;
    this.queueProvider = queueProvider;
    this.tokenProvider = tokenProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Only forwards to the constructor, in the same order.
   */
  public static NetworkClientFactory create(javax.inject.Provider<EntityDataSource> primaryClientProvider,
      javax.inject.Provider<EntityDataSource> fallbackClientProvider, javax.inject.Provider<EventTracker> queueProvider,
      javax.inject.Provider<LearningDataSyncRepository> tokenProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    return new NetworkClientFactory(primaryClientProvider, fallbackClientProvider, queueProvider, tokenProvider, gsonProvider);
  }

  /**
   * primary must come before fallback. Both are EntityDataSource, so the compiler cannot catch a
   * reversed pair.
   */
  public static EntityRepository provideClient(EntityDataSource primary,
      EntityDataSource fallback, EventTracker queue,
      LearningDataSyncRepository token, com.google.gson.Gson gson) {
    return new EntityRepository(primary, fallback, queue, token, gson);
  }

  @Override
  public EntityRepository get() {
    // Builds a new EntityRepository on each call from values read now.
    return provideClient(primaryClientProvider.get(), fallbackClientProvider.get(), queueProvider.get(), tokenProvider.get(), gsonProvider.get());
  }
}
