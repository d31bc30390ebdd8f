package app.di.offline;

import androidx.lifecycle.m0_2;

import com.caltavik.android.modules.asset.save.SaveOfflineAssetConfirmationViewModel;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

/**
 * Builds SaveOfflineAssetConfirmationViewModel. The m0_2 comes from each get() call and is never
 * stored; the j_2 preferences come from the held provider.
 */
public final class SaveOfflineAssetConfirmationViewModelFactory {
  private final Provider<RxSharedPreferences> preferencesProvider;

  public SaveOfflineAssetConfirmationViewModelFactory(Provider<RxSharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static SaveOfflineAssetConfirmationViewModelFactory create(
      Provider<RxSharedPreferences> preferencesProvider) {
    return new SaveOfflineAssetConfirmationViewModelFactory( preferencesProvider);
  }

  public static SaveOfflineAssetConfirmationViewModel newInstance(m0_2 activity, RxSharedPreferences preferences) {
    return new SaveOfflineAssetConfirmationViewModel( activity,  preferences);
  }

  public SaveOfflineAssetConfirmationViewModel get(m0_2 activity) {
    return newInstance(activity, preferencesProvider.get());
  }
}
