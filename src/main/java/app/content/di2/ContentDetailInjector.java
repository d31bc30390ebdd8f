/*
 * Static helpers that each write one injected collaborator straight into a field of a
 * ContentDetailActivity. The methods only assign: nothing checks for null, and the order of calls
 * makes no difference. The activity reads whatever was last written to each field.
 */
package app.content.di2;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.content.detail.activity.ContentDetailActivity;
import com.caltavik.android.modules.content.detail.fragment.detail.ContentDetailViewModel;
import com.caltavik.android.modules.home.BaseHomeSyncStatusHelper;

import navigation.DefaultNavigationHandler;

import app.util2.EventBus;

public final class ContentDetailInjector {

  public static void injectSyncStatusHelper(
      ContentDetailActivity instance, BaseHomeSyncStatusHelper syncStatusHelper) {
    instance.baseHomeSyncStatusHelper = syncStatusHelper;
  }

  /**
   * Despite the method name, this stores a DefaultNavigationHandler in the activity's navigator
   * field.
   */
  public static void injectListener(ContentDetailActivity instance, DefaultNavigationHandler navigator) {
    instance.navigator = navigator;
  }

  public static void injectNetworkReceiver(
      ContentDetailActivity instance, NetworkChangeReceiver networkReceiver) {
    instance.networkChangeReceiver = networkReceiver;
  }

  /**
   * Despite the method name, this stores an EventBus in the activity's rxBus field.
   */
  public static void injectSessionData(ContentDetailActivity instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectViewModelFactory(
      ContentDetailActivity instance,
      ContentDetailViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
