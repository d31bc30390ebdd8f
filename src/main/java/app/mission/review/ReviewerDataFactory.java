/*
 * Produces a ReviewNavigator wrapped around a DeeplinkUrlBuilder; ReviewNavigator is in this
 * package and needs no import. get() pulls the builder from its provider and passes it to
 * newInstance, creating a new navigator on each call.
 */
package app.mission.review;

import dagger.internal.Factory;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

public final class ReviewerDataFactory implements Factory<ReviewNavigator> {
  private final Provider<DeeplinkUrlBuilder> provider;

  public ReviewerDataFactory(Provider<DeeplinkUrlBuilder> provider) {
    this.provider = provider;
  }

  public static ReviewerDataFactory create(Provider<DeeplinkUrlBuilder> provider) {
    return new ReviewerDataFactory(provider);
  }

  public static ReviewNavigator newInstance(DeeplinkUrlBuilder linkBuilder) {
    return new ReviewNavigator(linkBuilder);
  }

  @Override
  public ReviewNavigator get() {
    return newInstance(provider.get());
  }
}
