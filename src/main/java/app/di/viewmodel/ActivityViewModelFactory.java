/*
 * Supplies LoginNavigator through Dagger's Factory interface from an AppCompatActivity and a
 * DeeplinkUrlBuilder. get() resolves the activity provider first and then the builder provider,
 * and passes both to a new LoginNavigator. The field named dependencyProvider is the one that
 * yields the DeeplinkUrlBuilder.
 */
package app.di.viewmodel;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

public final class ActivityViewModelFactory implements Factory<LoginNavigator> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<DeeplinkUrlBuilder> dependencyProvider;

  public ActivityViewModelFactory(Provider<AppCompatActivity> activityProvider,
      Provider<DeeplinkUrlBuilder> dependencyProvider) {
    this.activityProvider = activityProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static ActivityViewModelFactory create(Provider<AppCompatActivity> activityProvider,
      Provider<DeeplinkUrlBuilder> dependencyProvider) {
    return new ActivityViewModelFactory( activityProvider,  dependencyProvider);
  }

  /**
   * Builds the navigator from values already at hand, with the activity first to match the
   * constructor's order.
   */
  public static LoginNavigator newInstance(AppCompatActivity activity,
      DeeplinkUrlBuilder dependency) {
    return new LoginNavigator( activity,  dependency);
  }

  @Override
  public LoginNavigator get() {
    return newInstance(activityProvider.get(), dependencyProvider.get());
  }
}
