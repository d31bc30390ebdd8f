/*
 * Builds a ReceivedReviewCoachingDashboardViewModel from a SavedStateHandle given at call time
 * plus three dependencies held as providers. The factory is made through create or the
 * constructor, which only store the providers. createViewModel then calls get on each provider and
 * passes the results, after the handle, to newInstance, which invokes the view model constructor.
 * Because get runs on every createViewModel call, each view model receives whatever instance each
 * provider yields at that moment.
 */
package app.di.coaching;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.reviewer.coaching.dashboard.receivedreview.ReceivedReviewCoachingDashboardViewModel;
import com.caltavik.felix.coaching.dashboard.model.receivedreviews.ReceivedReviewModel;

import app.session.AppSessionStore;
import app.util2.ResourceProvider;

import javax.inject.Provider;

public final class ReceivedReviewViewModelFactory {
  private final Provider<AppSessionStore> sessionStoreProvider;

  private final Provider<ReceivedReviewModel> reviewModelProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public ReceivedReviewViewModelFactory(Provider<AppSessionStore> sessionStoreProvider,
      Provider<ReceivedReviewModel> reviewModelProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.reviewModelProvider = reviewModelProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static ReceivedReviewViewModelFactory create(
      Provider<AppSessionStore> sessionStoreProvider,
      Provider<ReceivedReviewModel> reviewModelProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new ReceivedReviewViewModelFactory(sessionStoreProvider, reviewModelProvider,
        resourceProviderProvider);
  }

  /**
   * Static path that needs no providers: the arguments go to the view model constructor in this
   * exact order, handle first.
   */
  public static ReceivedReviewCoachingDashboardViewModel newInstance(SavedStateHandle handle,
      AppSessionStore appSessionStore, ReceivedReviewModel receivedReviewModel,
      ResourceProvider resourceProvider) {
    return new ReceivedReviewCoachingDashboardViewModel(handle,appSessionStore,receivedReviewModel,resourceProvider);
  }

  /**
   * The handle is not stored, so each call produces a separate view model bound to the handle
   * passed in.
   */
  public ReceivedReviewCoachingDashboardViewModel createViewModel(SavedStateHandle handle) {
    return newInstance(handle,sessionStoreProvider.get(),reviewModelProvider.get(),resourceProviderProvider.get());
  }
}
