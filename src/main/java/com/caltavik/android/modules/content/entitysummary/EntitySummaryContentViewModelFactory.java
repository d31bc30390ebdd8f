/*
 * Builds an EntitySummaryViewFactory from two view-model factories: the entity-summary factory and
 * the unsupported-content fallback, each reached through its own Provider. The static create
 * method makes this Dagger Factory. get resolves both providers and passes them to newInstance,
 * which calls the EntitySummaryViewFactory constructor.
 */
package com.caltavik.android.modules.content.entitysummary;

import dagger.internal.Factory;

import com.caltavik.android.modules.content.development.UnsupportedContentViewerViewModel;

public final class EntitySummaryContentViewModelFactory implements Factory<EntitySummaryViewFactory> {
  private final javax.inject.Provider<EntitySummaryViewerViewModel.EntitySummaryViewerViewModelFactory> entitySummaryProvider;

  private final javax.inject.Provider<UnsupportedContentViewerViewModel.Factory> unsupportedContentProvider;

  public EntitySummaryContentViewModelFactory(
      javax.inject.Provider<EntitySummaryViewerViewModel.EntitySummaryViewerViewModelFactory> entitySummaryProvider,
      javax.inject.Provider<UnsupportedContentViewerViewModel.Factory> unsupportedContentProvider) {
    this.entitySummaryProvider = entitySummaryProvider;
    this.unsupportedContentProvider = unsupportedContentProvider;
  }

  @Override
  public EntitySummaryViewFactory get() {
    // Both providers are resolved before construction, left to right, and each call returns a new
    // EntitySummaryViewFactory.
    return newInstance(entitySummaryProvider.get(), unsupportedContentProvider.get());
  }

  public static EntitySummaryContentViewModelFactory create(
      javax.inject.Provider<EntitySummaryViewerViewModel.EntitySummaryViewerViewModelFactory> entitySummaryProvider,
      javax.inject.Provider<UnsupportedContentViewerViewModel.Factory> unsupportedContentProvider) {
    return new EntitySummaryContentViewModelFactory(entitySummaryProvider, unsupportedContentProvider);
  }

  /**
   * Static, so callers that already hold both factories can build the view factory without any
   * Provider; get also goes through here.
   */
  public static EntitySummaryViewFactory newInstance(
      EntitySummaryViewerViewModel.EntitySummaryViewerViewModelFactory EntitySummaryProvider,
      UnsupportedContentViewerViewModel.Factory unsupportedContentFactory) {
    return new EntitySummaryViewFactory(EntitySummaryProvider, unsupportedContentFactory);
  }
}
