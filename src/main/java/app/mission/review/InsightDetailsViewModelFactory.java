/*
 * Creates InsightDetailsViewModel from a SavedStateHandle alone. Holding no providers,
 * createViewModel just forwards to the static newInstance, and each call yields a new view model.
 */
package app.mission.review;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.mission.reviewer.InsightDetailsViewModel;

public final class InsightDetailsViewModelFactory {
  public InsightDetailsViewModelFactory() {
  }

  public static InsightDetailsViewModelFactory create() {
    return new InsightDetailsViewModelFactory();
  }

  public static InsightDetailsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new InsightDetailsViewModel(savedStateHandle);
  }

  public InsightDetailsViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }
}
