/*
 * Shows a bottom sheet where the user chooses how an item is kept offline, reports the choice
 * through optionsSubject, and then closes. onStart reads the view model's popup data and binds it
 * and the switch state. It also sets up each tappable view so that it emits a SaveQuaraNexOptions
 * value, or none, and then dismisses. Meanwhile onViewCreated collects network state while the
 * view is at least STARTED and enables or disables the layout whenever connectivity changes. The
 * switch also writes its state to the view model.
 */
package app.binding.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import app.asset.binding.SaveOfflineQuaraNexPopupBinding
import app.ui.base.BaseBottomSheet
import app.util.setDebouncedClickListener
import com.github.angads25.toggle.model.ToggleableView
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.modules.asset.AssetHelper
import com.caltavik.android.modules.asset.quaranex.SaveQuaraNexOptions
import com.caltavik.android.modules.asset.quaranex.SaveHubOfflinePopupData
import com.caltavik.android.modules.asset.save.SaveOfflineAssetConfirmationViewModel
import fragment.launchWithRepeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import io.reactivex.subjects.PublishSubject
import viewmodel2.FragmentViewModelFactory

class OfflineAssetConfirmation(
    val assistedViewModelFactory: SaveOfflineAssetConfirmationViewModel.Factory,
    private val assetHelper: AssetHelper,
    val networkChangeReceiver: NetworkChangeReceiver
) : BaseBottomSheet<SaveOfflineAssetConfirmationViewModel>() {

    private lateinit var binding: SaveOfflineQuaraNexPopupBinding

    /**
     * A PublishSubject keeps no earlier values, so a subscriber sees only options emitted after it
     * subscribes.
     */
    val optionsSubject: PublishSubject<SaveQuaraNexOptions> = PublishSubject.create<SaveQuaraNexOptions>()

    /**
     * The view model is scoped to this sheet's own store and built by the assisted factory from
     * the fragment's arguments, or from an empty bundle when none were passed.
     */
    override val viewModel: SaveOfflineAssetConfirmationViewModel by createViewModelLazy(
        SaveOfflineAssetConfirmationViewModel::class, { viewModelStore },
        factoryProducer = { FragmentViewModelFactory(assistedViewModelFactory, this, arguments ?: Bundle.EMPTY) }
    )

    private fun onAutoSyncToggled(data: SaveHubOfflinePopupData?, view: ToggleableView, isOn: Boolean) {
        viewModel.updateOfflinePopupFlag(isOn)
        // Outside of the save-offline flow, toggling auto sync is itself the chosen option
        if (data?.saveHubOption !is SaveQuaraNexOptions.SAVE_OFFLINE) {
            optionsSubject.onNext(SaveQuaraNexOptions.AUTO_SYNC(isOn))
            // The listener is removed before dismissing, so more toggles during closing cannot
            // emit further AUTO_SYNC values.
            binding.offlineSwitch.setOnToggledListener(null)
            this@OfflineAssetConfirmation.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SaveOfflineQuaraNexPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Only the first element of the network state is used, and distinctUntilChanged skips
            // repeats, so the binding changes only on an actual connect or disconnect.
            networkChangeReceiver.stateFlow.map {
                it.first
            }.distinctUntilChanged().collect { isNetworkConnected ->
                binding.setIsEnabled(isNetworkConnected)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // When data is null, the switch starts off and the null-safe checks below fail both type
        // tests, so toggling emits AUTO_SYNC and the retry view emits SAVE_OFFLINE.
        val data = viewModel.offlinePopupData
        binding.setPopupData(data)
        binding.setIsSwitchOn(data?.autoSync ?: false)
        binding.offlineSwitch.setOnToggledListener { view, isOn ->
            onAutoSyncToggled(data, view, isOn)
        }
        // These three views only dismiss, so subscribers receive no option for these taps.
        binding.saveOfflineView.setDebouncedClickListener {
            dismiss()
        }
        binding.closeIcon.setDebouncedClickListener {
            dismiss()
        }
        binding.notSavedOfflineText.setDebouncedClickListener {
            dismiss()
        }
        binding.saveOfflineText.setDebouncedClickListener {
            // The option carries the switch state at tap time, not the autoSync value read at
            // start.
            optionsSubject.onNext(SaveQuaraNexOptions.SAVE_OFFLINE(binding.offlineSwitch.isOn))
            dismiss()
        }
        // For example, with RETRY_PARTIAL_SAVING data and the switch on, this emits
        // RETRY_PARTIAL_SAVING(true); any other data emits SAVE_OFFLINE(true).
        binding.retryOrPartialView.setDebouncedClickListener {
            if (data?.saveHubOption is SaveQuaraNexOptions.RETRY_PARTIAL_SAVING) {
                optionsSubject.onNext(
                    SaveQuaraNexOptions.RETRY_PARTIAL_SAVING(
                        binding.offlineSwitch.isOn
                    )
                )
            } else {
                optionsSubject.onNext(SaveQuaraNexOptions.SAVE_OFFLINE(binding.offlineSwitch.isOn))
            }
            dismiss()
        }
        binding.savedOrPartialText.setDebouncedClickListener {
            optionsSubject.onNext(SaveQuaraNexOptions.REMOVE_SAVED_HUB)
            dismiss()
        }
        // The option is emitted before dismiss, which matches every other emitting view.
        binding.retrySavingLabel.setDebouncedClickListener {
            optionsSubject.onNext(SaveQuaraNexOptions.CANCEL_SAVING)
            dismiss()
        }
    }
}
