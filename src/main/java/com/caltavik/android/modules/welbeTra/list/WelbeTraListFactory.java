/*
 * Feeds WelbeTraListFragment five collaborators: an entity-details navigator, two view-model
 * factories (the list's own and the entity-details one), a ListLayoutHolder and DirectoryPrefs.
 * Providers are stored once at construction and read only inside get, so values are fetched for
 * each fragment rather than when this factory is made. newInstance carries the values to the
 * constructor unchanged.
 */
package com.caltavik.android.modules.welbeTra.list;

import dagger.internal.Factory;

import app.session.DirectoryPrefs;

import com.caltavik.android.modules.entity.details.EntityDetailsFragmentViewModel;
import com.caltavik.android.modules.entity.details.EntityDetailsNavigator;

import entity.ListLayoutHolder;

import javax.inject.Provider;

/**
 * Makes a new WelbeTraListFragment on each get, asking each of the five providers for its
 * value at that moment.
 */
public final class WelbeTraListFactory implements Factory<WelbeTraListFragment> {
  /**
   * Supplies the EntityDetailsNavigator, which becomes the first constructor argument.
   */
  private final Provider<EntityDetailsNavigator> entityDetailsProvider;

  /**
   * Supplies the list fragment's own view-model factory, which becomes the second constructor
   * argument.
   */
  private final Provider<WelbeTraFragmentViewModel.Factory> viewModelFactoryProvider;

  /**
   * Supplies the entity-details view-model factory, the third constructor argument, which is
   * separate from the list's own factory.
   */
  private final Provider<EntityDetailsFragmentViewModel.Factory> detailsViewModelProvider;

  /**
   * Supplies the ListLayoutHolder, which becomes the fourth constructor argument.
   */
  private final Provider<ListLayoutHolder> dataProvider;

  /**
   * Supplies the DirectoryPrefs, which becomes the fifth constructor argument.
   */
  private final Provider<DirectoryPrefs> eventTrackerProvider;

  public WelbeTraListFactory(Provider<EntityDetailsNavigator> entityDetailsProvider,
      Provider<WelbeTraFragmentViewModel.Factory> viewModelFactoryProvider,
      Provider<EntityDetailsFragmentViewModel.Factory> detailsViewModelProvider,
      Provider<ListLayoutHolder> dataProvider, Provider<DirectoryPrefs> eventTrackerProvider) {
    this.entityDetailsProvider = entityDetailsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.detailsViewModelProvider = detailsViewModelProvider;
    this.dataProvider = dataProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  public static WelbeTraListFactory create(
      Provider<EntityDetailsNavigator> entityDetailsProvider,
      Provider<WelbeTraFragmentViewModel.Factory> viewModelFactoryProvider,
      Provider<EntityDetailsFragmentViewModel.Factory> detailsViewModelProvider,
      Provider<ListLayoutHolder> dataProvider, Provider<DirectoryPrefs> eventTrackerProvider) {
    return new WelbeTraListFactory(entityDetailsProvider, viewModelFactoryProvider, detailsViewModelProvider, dataProvider, eventTrackerProvider);
  }

  /**
   * Arguments go to the fragment constructor by position. Keep this order in step with
   * WelbeTraListFragment's constructor, and match slots by type, not by parameter name.
   */
  public static WelbeTraListFragment newInstance(EntityDetailsNavigator entityDetails,
      WelbeTraFragmentViewModel.Factory viewModelFactory,
      EntityDetailsFragmentViewModel.Factory detailsViewModel, ListLayoutHolder data,
      DirectoryPrefs eventTracker) {
    return new WelbeTraListFragment(entityDetails, viewModelFactory, detailsViewModel, data, eventTracker);
  }

  @Override
  public WelbeTraListFragment get() {
    // Arguments are evaluated left to right, so the providers are asked in field order, one call
    // each per fragment.
    return newInstance(entityDetailsProvider.get(), viewModelFactoryProvider.get(), detailsViewModelProvider.get(), dataProvider.get(), eventTrackerProvider.get());
  }
}
