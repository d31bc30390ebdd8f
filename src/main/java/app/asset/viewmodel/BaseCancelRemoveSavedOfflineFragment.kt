package app.asset.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.asset.binding.AssetRemoveCancelSaveBinding
import com.caltavik.android.modules.asset.cancel.BaseCancelRemoveSavedOfflineViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch

/**
 * The sheet that confirms cancelling a save or removing saved assets. Its status view runs the
 * subclass's primary action and its "no" view closes it. It shows the view model's session state,
 * and once that reaches SUCCESS it tells its subscribers and closes.
 */
abstract class BaseCancelRemoveSavedOfflineFragment<B : AssetRemoveCancelSaveBinding, VM : BaseCancelRemoveSavedOfflineViewModel> :
    BottomSheetDialogFragment() {

    protected lateinit var binding: B

    private val confirmedSubject: PublishSubject<Unit> = PublishSubject.create()

    abstract fun getViewModel(): VM

    abstract fun updateTitle()

    abstract fun updateSubtitle()

    abstract fun onPrimaryAction()

    /** Emits once the cancel request succeeded. */
    fun cancelConfirmed(): Observable<Unit> = confirmedSubject

    /** Emits once the remove request succeeded. */
    fun removeConfirmed(): Observable<Unit> = confirmedSubject

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AssetRemoveCancelSaveBinding.inflate(inflater, container, false) as B
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()
        updateSubtitle()
        binding.statusView.setOnClickListener { onPrimaryAction() }
        binding.noView.setOnClickListener { dismiss() }
        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel().state.collect { status ->
                binding.setStatus(status)
                if (status == SessionStatus.SUCCESS) {
                    confirmedSubject.onNext(Unit)
                    dismiss()
                }
            }
        }
    }
}
