/*
 * Shows a bottom-sheet confirmation before an asset is saved for offline use, and tells the caller
 * only whether the user pressed save. The layout is inflated in onCreateView, and onStart wires
 * the views through Rx streams that are added to compositeDisposable. The checkbox writes a
 * preference through the view model, cancel and close just dismiss, and save emits on
 * confirmedSubject and then dismisses.
 */
package com.caltavik.android.modules.asset.save

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.base.BaseBottomSheet
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import app.asset.binding.SaveOfflineAssetPopupBinding
import app.util.handleThrowable
import app.reviewer.di.observeOnIo
import app.reviewer.di.throttleClicks
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import viewmodel2.FragmentViewModelFactory

class SaveOfflineAssetConfirmationFragment(
  val viewModelFactory: SaveOfflineAssetConfirmationViewModel.Factory
) :
  BaseBottomSheet<SaveOfflineAssetConfirmationViewModel>() {
  /**
   * The delegate builds the view model from the injected factory with the fragment arguments, or
   * an empty bundle when there are none, so its SavedStateHandle sees those arguments.
   */
  private val fragmentVM: SaveOfflineAssetConfirmationViewModel by viewModels {
    FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
  }
  private lateinit var binding: SaveOfflineAssetPopupBinding
  /**
   * Emits true only on save; cancel and close emit nothing, and since it does not replay, a caller
   * must subscribe before the tap.
   */
  val confirmedSubject: PublishSubject<Boolean> = PublishSubject.create()
  override val viewModel: SaveOfflineAssetConfirmationViewModel
    get() = fragmentVM

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = SaveOfflineAssetPopupBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    // skipInitialValue stops the checkbox's starting state from being written to the preference
    // each time onStart runs.
    binding.noNotShowCB
      .checkedChanges()
      .skipInitialValue()
      .observeOnIo()
      // The checkbox means "do not show again", so the stored flag is its inverse.
      .map {
        !it
      }.subscribe({
        viewModel.setShowConfirmation(it)
      }, ::handleThrowable)
      .addTo(compositeDisposable)

    binding.cancelTv
      .clicks()
      .mergeWith(binding.closeIv.clicks())
      .throttleClicks()
      .subscribe(
        { _ ->
          dismiss()
        },
        {
          handleThrowable(it)
        }
      )
      .addTo(compositeDisposable)

    binding.saveTv
      .clicks()
      .throttleClicks()
      .subscribe({
        // Emitting before dismiss lets subscribers act on the confirmation before the sheet
        // closes.
        confirmedSubject.onNext(true)
        dismiss()
      }, {
        handleThrowable(it)
      }).addTo(compositeDisposable)
  }
}
