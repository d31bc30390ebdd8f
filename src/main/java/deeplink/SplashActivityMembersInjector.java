/*
 * Writes already-built dependencies straight into SplashActivity's deeplinkUtils, navigator and
 * viewModelFactory fields. Nothing here resolves providers, so the caller must supply each object
 * and call these setters before the activity reads those fields.
 */
package deeplink;

import androidx.lifecycle.ViewModelProvider;

import app.deeplink.branch.BranchDeeplinkHandler;

import com.caltavik.android.splash.SplashActivity;

public final class SplashActivityMembersInjector {
  public static void injectDataProvider(SplashActivity instance,
      BranchDeeplinkHandler dataProvider) {
    instance.deeplinkUtils = dataProvider;
  }

  public static void injectNavigationProvider(SplashActivity instance,
      DeeplinkNavigator navigationProvider) {
    instance.navigator = navigationProvider;
  }

  public static void injectViewModelFactory(SplashActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
