/*
 * Backs the confirmation sheet. It reads the popup data and the source screen from
 * SavedStateHandle, stores whether the confirmation should be shown in shared preferences, and
 * supplies page tracking data.
 */
package com.caltavik.android.modules.asset.save

import androidx.lifecycle.SavedStateHandle
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.modules.asset.quaranex.SaveHubOfflinePopupData
import viewmodel.AssistedViewModelFactory

class SaveOfflineAssetConfirmationViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val rxSharedPreferences: RxSharedPreferences
) : BaseViewModel() {
  val offlinePopupData: SaveHubOfflinePopupData?
    get() = savedStateHandle["quaraNexSaveOfflinePopupData"]

  fun setShowConfirmation(isShowConfirmation: Boolean) {
    // The flag is written straight to RxSharedPreferences under this key, so the choice persists
    // beyond this screen.
    rxSharedPreferences.getBoolean("Pref:com.caltavik.PREF_KEY_SHOW_SAVE_OFFLINE_ASSET_CONFIRMATION")
      .set(
        isShowConfirmation
      )
  }

  fun updateOfflinePopupFlag(isAutoSyncCourse: Boolean) {
    // copy changes only autoSync; if no popup data is stored, null is written back.
    savedStateHandle["quaraNexSaveOfflinePopupData"] =
      offlinePopupData?.copy(autoSync = isAutoSyncCourse)
  }

  /**
   * Returns an empty string when no fromScreen argument was given, and that empty value then fills
   * redirected_from.
   */
  override fun getFromScreen(): String = savedStateHandle["fromScreen"] ?: ""

  override fun getTrackingPageData(): Map<String, String> =
    mapOf("redirected_from" to getFromScreen())

  interface Factory : AssistedViewModelFactory<SaveOfflineAssetConfirmationViewModel>

  override fun getTrackingPageName(): String = "do_not_track_me"
}
