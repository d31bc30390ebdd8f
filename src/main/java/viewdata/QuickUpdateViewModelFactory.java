/*
 * Builds the quick-update fragment's view model on request. The constructor keeps three providers,
 * and createViewModel resolves each one and hands the results, after the handle, to the view
 * model's constructor. Providers are not touched until createViewModel runs, and each call creates
 * a separate view model.
 */
package viewdata;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import app.di.providers.EntityDataSource;
import app.factory.notification.NotificationHelper;
import app.util2.ResourceProvider;
import com.caltavik.android.modules.entity.details.quickupdate.QuickUpdateFragmentViewModel;

/**
 * Builds a QuickUpdateFragmentViewModel for a saved state handle, taking every other constructor
 * argument fresh from its provider on each call.
 */
public final class QuickUpdateViewModelFactory {
  private final Provider<EntityDataSource> entityRepositoryProvider;
  private final Provider<ResourceProvider> resourceProvider;
  private final Provider<NotificationHelper> notificationHelperProvider;

  public QuickUpdateViewModelFactory(
      Provider<EntityDataSource> entityRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.entityRepositoryProvider = entityRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public QuickUpdateFragmentViewModel createViewModel(SavedStateHandle handle) {
    // Argument order is handle, entity data source, resources, notification helper, matching the
    // view model's constructor.
    return new QuickUpdateFragmentViewModel(handle, entityRepositoryProvider.get(),
        resourceProvider.get(), notificationHelperProvider.get());
  }
}
