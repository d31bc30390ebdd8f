/*
 * Builds ReviewerMissionDashboardViewModel instances from a caller's SavedStateHandle plus a
 * ResourceProvider, an AppSessionStore and a SyncManager taken from providers. obtain reads each
 * provider once per call and forwards the values to createViewModel, which only calls the
 * constructor.
 */
package app.reviewer.di;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.reviewer.mission.review.ReviewerMissionDashboardViewModel;

import app.session.AppSessionStore;
import app.sync.SyncManager;
import app.util2.ResourceProvider;

import javax.inject.Provider;

public final class ReviewerDashboardViewModelProvider {
  /**
   * Provider generic types, not the positional names, show which dependency each field holds.
   */
  private final Provider<ResourceProvider> firstProvider;
  private final Provider<AppSessionStore> secondProvider;
  private final Provider<SyncManager> thirdProvider;

  public ReviewerDashboardViewModelProvider(
      Provider<ResourceProvider> firstProvider,
      Provider<AppSessionStore> secondProvider,
      Provider<SyncManager> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ReviewerDashboardViewModelProvider create(
      Provider<ResourceProvider> firstProvider,
      Provider<AppSessionStore> secondProvider,
      Provider<SyncManager> thirdProvider) {
    return new ReviewerDashboardViewModelProvider(firstProvider, secondProvider, thirdProvider);
  }

  public static ReviewerMissionDashboardViewModel createViewModel(
      SavedStateHandle owner,
      ResourceProvider resourceProvider,
      AppSessionStore sessionStore,
      SyncManager syncManager) {
    return new ReviewerMissionDashboardViewModel(
        owner, resourceProvider, sessionStore, syncManager);
  }

  public ReviewerMissionDashboardViewModel obtain(SavedStateHandle owner) {
    // Each call returns a new view model; the handle is passed through and not kept.
    return createViewModel(
        owner, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
