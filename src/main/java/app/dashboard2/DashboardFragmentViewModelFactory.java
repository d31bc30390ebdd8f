/*
 * Builds a DashboardFragmentViewModel for a given SavedStateHandle from six injected providers.
 * The providers are stored by the constructor or by create and are resolved only in get. get hands
 * them, in a fixed order, to newInstance, which calls the view model constructor. No state is kept
 * beyond the providers, so the factory can serve any number of requests.
 */
package app.dashboard2;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.dashboard.legacy.DashboardFragmentViewModel;

import app.di.providers.EntityDataSource;
import app.session.AppSessionStore;
import app.sync.di.EntityFetchApi;
import app.util2.ResourceProvider;
import app.assigned.AssignedRepository;
import javax.inject.Provider;

public final class DashboardFragmentViewModelFactory {
/**
 * Field names do not describe the types. dashboardPresenter yields an EntityDataSource,
 * dashboardRepository an AssignedRepository, dashboardStore an EntityFetchApi, screenLogger an
 * AppSessionStore and analyticsTracker a ResourceProvider.
 */
private final Provider<EntityDataSource> dashboardPresenter;
 private final Provider<AssignedRepository> dashboardRepository;
 private final Provider<EntityFetchApi> dashboardStore;
 private final Provider<AppSessionStore> screenLogger;
 private final Provider<ResourceProvider> analyticsTracker;
 private final Provider<NetworkChangeReceiver> networkChangeReceiver;

 public DashboardFragmentViewModelFactory(Provider<EntityDataSource> dashboardPresenter,
     Provider<AssignedRepository> dashboardRepository,
     Provider<EntityFetchApi> dashboardStore, Provider<AppSessionStore> screenLogger,
     Provider<ResourceProvider> analyticsTracker,
     Provider<NetworkChangeReceiver> networkChangeReceiver) {
   this.dashboardPresenter = dashboardPresenter;
   this.dashboardRepository = dashboardRepository;
   this.dashboardStore = dashboardStore;
   this.screenLogger = screenLogger;
   this.analyticsTracker = analyticsTracker;
   this.networkChangeReceiver = networkChangeReceiver;
 }

 /**
  * Equivalent to the constructor and returns a fresh factory on every call.
  */
 public static DashboardFragmentViewModelFactory create(
     Provider<EntityDataSource> dashboardPresenter,
     Provider<AssignedRepository> dashboardRepository,
     Provider<EntityFetchApi> dashboardStore, Provider<AppSessionStore> screenLogger,
     Provider<ResourceProvider> analyticsTracker,
     Provider<NetworkChangeReceiver> networkChangeReceiver) {
   return new DashboardFragmentViewModelFactory(dashboardPresenter, dashboardRepository,
       dashboardStore, screenLogger, analyticsTracker, networkChangeReceiver);
 }

 /**
  * Parameter order follows the view model constructor exactly. Reordering here would pass values
  * to the wrong slots whenever two adjacent types are compatible.
  */
 public static DashboardFragmentViewModel newInstance(SavedStateHandle owner,
     EntityDataSource dashboardPresenter, AssignedRepository dashboardRepository,
     EntityFetchApi dashboardStore, AppSessionStore screenLogger,
     ResourceProvider analyticsTracker, NetworkChangeReceiver networkChangeReceiver) {
   return new DashboardFragmentViewModel(owner, dashboardPresenter, dashboardRepository,
       dashboardStore, screenLogger, analyticsTracker, networkChangeReceiver);
 }

 /**
  * Resolves every provider on each call, in the order of the constructor arguments, and returns a
  * new view model each time.
  */
 public DashboardFragmentViewModel get(SavedStateHandle owner) {
   return newInstance(owner, dashboardPresenter.get(), dashboardRepository.get(),
       dashboardStore.get(), screenLogger.get(), analyticsTracker.get(),
       networkChangeReceiver.get());
 }
}
