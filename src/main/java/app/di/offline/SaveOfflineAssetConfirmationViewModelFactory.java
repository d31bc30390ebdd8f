/*
 * Creates SaveOfflineAssetConfirmationViewModel when a caller supplies a SavedStateHandle; only
 * the RxSharedPreferences comes from an injected Provider. It does not implement Dagger's Factory,
 * since get() needs an argument that a no-argument get() could not take.
 */
package app.di.offline;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.asset.save.SaveOfflineAssetConfirmationViewModel;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

public final class SaveOfflineAssetConfirmationViewModelFactory {
  private final Provider<RxSharedPreferences> preferencesProvider;

  public SaveOfflineAssetConfirmationViewModelFactory(Provider<RxSharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static SaveOfflineAssetConfirmationViewModelFactory create(
      Provider<RxSharedPreferences> preferencesProvider) {
    return new SaveOfflineAssetConfirmationViewModelFactory( preferencesProvider);
  }

  public static SaveOfflineAssetConfirmationViewModel newInstance(SavedStateHandle activity, RxSharedPreferences preferences) {
    return new SaveOfflineAssetConfirmationViewModel( activity,  preferences);
  }

  /**
   * Each call builds a new view model, pairing the given handle, named activity here, with
   * whatever the preferences provider returns at that moment.
   */
  public SaveOfflineAssetConfirmationViewModel get(SavedStateHandle activity) {
    return newInstance(activity, preferencesProvider.get());
  }
}
