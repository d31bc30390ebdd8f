package com.caltavik.android.modules.content.entitysummary;

import a50.d_2;

import com.caltavik.android.modules.content.development.UnsupportedContentViewerViewModel;

/**
 * Builds an EntitySummaryViewFactory from the entity summary and unsupported content view model
 * factories.
 */
public final class EntitySummaryContentViewModelFactory implements d_2<EntitySummaryViewFactory> {
  private final k80.a_2<EntitySummaryViewerViewModel.EntitySummaryViewerViewModelFactory> entitySummaryProvider;

  private final k80.a_2<UnsupportedContentViewerViewModel.Factory> unsupportedContentProvider;

  public EntitySummaryContentViewModelFactory(
      k80.a_2<EntitySummaryViewerViewModel.EntitySummaryViewerViewModelFactory> entitySummaryProvider,
      k80.a_2<UnsupportedContentViewerViewModel.Factory> unsupportedContentProvider) {
    this.entitySummaryProvider = entitySummaryProvider;
    this.unsupportedContentProvider = unsupportedContentProvider;
  }

  @Override
  public EntitySummaryViewFactory get() {
    // Both providers are resolved on every call, and every call returns a new
    // EntitySummaryViewFactory.
    return newInstance(entitySummaryProvider.get(), unsupportedContentProvider.get());
  }

  public static EntitySummaryContentViewModelFactory create(
      k80.a_2<EntitySummaryViewerViewModel.EntitySummaryViewerViewModelFactory> entitySummaryProvider,
      k80.a_2<UnsupportedContentViewerViewModel.Factory> unsupportedContentProvider) {
    return new EntitySummaryContentViewModelFactory(entitySummaryProvider, unsupportedContentProvider);
  }

  /**
   * This path skips the providers. The arguments go to the EntitySummaryViewFactory constructor in
   * the order shown.
   */
  public static EntitySummaryViewFactory newInstance(
      EntitySummaryViewerViewModel.EntitySummaryViewerViewModelFactory EntitySummaryProvider,
      UnsupportedContentViewerViewModel.Factory unsupportedContentFactory) {
    return new EntitySummaryViewFactory(EntitySummaryProvider, unsupportedContentFactory);
  }
}
