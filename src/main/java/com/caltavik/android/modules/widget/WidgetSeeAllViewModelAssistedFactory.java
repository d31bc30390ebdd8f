/*
 * Adapts a WidgetSeeAllViewModel_Factory to the WidgetSeeAllViewModel.Factory interface, so create
 * turns a SavedStateHandle into a view model by forwarding it to the delegate's get method.
 */
package com.caltavik.android.modules.widget;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import dashboard.placeholders.WidgetSeeAllViewModel_Factory;

public final class WidgetSeeAllViewModelAssistedFactory implements WidgetSeeAllViewModel.Factory {
  private final WidgetSeeAllViewModel_Factory dependency;

  WidgetSeeAllViewModelAssistedFactory(WidgetSeeAllViewModel_Factory delegateFactory) {
    this.dependency = delegateFactory;
  }

  @Override
  public WidgetSeeAllViewModel create(SavedStateHandle owner) {
    return dependency.get(owner);
  }

  public static Provider<WidgetSeeAllViewModel.Factory> createProvider(
      WidgetSeeAllViewModel_Factory dependency) {
    // The provider returned here hands back this one adapter instance every time it is asked.
    return InstanceFactory.create(new WidgetSeeAllViewModelAssistedFactory(dependency));
  }
}
