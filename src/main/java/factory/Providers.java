package factory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Providers of a ready instance, as the view-model factories hand themselves to the component.
 */
public final class Providers {

  private Providers() {
  }

  /** A provider that gives [instance] each time. */
  public static <T> Provider<T> provider(T instance) {
    return InstanceFactory.create(instance);
  }
}
