package app.di.viewmodel;

import androidx.appcompat.app.AppCompatActivity;

import a50.d_2;

import app.error.state.DeeplinkUrlBuilder;

import k80.a_2;

/**
 * Produces LoginNavigator, not a view model. The activity comes from activityProvider, so each
 * navigator is tied to whatever activity that provider returns when get() runs.
 */
public final class ActivityViewModelFactory implements d_2<LoginNavigator> {
  private final a_2<AppCompatActivity> activityProvider;

  private final a_2<DeeplinkUrlBuilder> dependencyProvider;

  public ActivityViewModelFactory(a_2<AppCompatActivity> activityProvider,
      a_2<DeeplinkUrlBuilder> dependencyProvider) {
    this.activityProvider = activityProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static ActivityViewModelFactory create(a_2<AppCompatActivity> activityProvider,
      a_2<DeeplinkUrlBuilder> dependencyProvider) {
    return new ActivityViewModelFactory( activityProvider,  dependencyProvider);
  }

  public static LoginNavigator newInstance(AppCompatActivity activity,
      DeeplinkUrlBuilder dependency) {
    return new LoginNavigator( activity,  dependency);
  }

  @Override
  public LoginNavigator get() {
    return newInstance(activityProvider.get(), dependencyProvider.get());
  }
}
