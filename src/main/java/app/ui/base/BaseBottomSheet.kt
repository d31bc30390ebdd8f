package app.ui.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caltavik.android.base.viewmodel.BaseViewModel
import fragment.bindViewState
import fragment.showErrorSnackbar
import app.error.state.AuthenticationRequired
import app.error.state.ErrorMessage
import app.error.state.OutOfMemory
import app.error.state.UnexpectedErrorNoDataIcon
import ui.state2.UiState
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

/**
 * Lifecycle-bound base that re-subscribes to the view model's errors and view state on every
 * onStart.
 */
abstract class BaseBottomSheet<VM : BaseViewModel> : BottomSheetDialogFragment() {

    /**
     * Filled in onStart via observeViewModel and passed to e() in onStop, so each start has a
     * matching stop.
     */
    protected val stopSubscriptions = io.reactivex.disposables.CompositeDisposable()

    val stopBag
        get() = stopSubscriptions

    /** The start-to-stop bag under the name the sheets add their onStart subscriptions to. */
    protected val compositeDisposable
        get() = stopSubscriptions

    /**
     * Only passed to e() in onDestroy; nothing in this class adds to it.
     */
    protected val destroySubscriptions = io.reactivex.disposables.CompositeDisposable()

    /** The until-destroyed bag, where the sheet's opener keeps what it subscribes to on the sheet. */
    fun getDisposable() = destroySubscriptions

    abstract val viewModel: VM

    override fun onDestroy() {
        super.onDestroy()
        destroySubscriptions.clear()
    }

    override fun onStart() {
        super.onStart()
        observeViewModel()
        initializeListeners()
    }

    /** Subscribes the sheet's listeners; runs on every start, into the bag that onStop clears. */
    open fun initializeListeners() {}

    /** The bag of the subscriptions that last while the sheet's view does. */
    protected val viewDisposable = io.reactivex.disposables.CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        viewDisposable.clear()
    }

    /**
     * Override this method when you have viewModel like events [observeViewModel]
     */
    protected open fun renderState(viewState: UiState) {
        bindViewState(viewState)
    }

    open fun observeViewModel() {
        val model = viewModel
        model.errorSubject.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(errorHandler)
            .addTo(stopSubscriptions)

        // The fragment is the lifecycle owner, so LiveData delivers state only while it is
        // started.
        model.viewStateLiveData.removeObservers(this)
        model.viewStateLiveData.observe(this) {
            renderState(it)
        }
    }

    private val errorHandler: Consumer<ErrorMessage> = Consumer { errorMessage -> handleError(errorMessage) }

    private fun handleError(errorMessage: ErrorMessage) {
        when (errorMessage) {
            // These three errors always get the shared snackbar; every other error goes to
            // onError.
            AuthenticationRequired, UnexpectedErrorNoDataIcon, OutOfMemory -> {
                showErrorSnackbar(errorMessage)
            }
            else                                                           -> {
                onError(errorMessage)
            }
        }
    }

    /**
     * Default does nothing, so errors outside the snackbar cases are dropped unless a subclass
     * overrides this.
     */
    open fun onError(errorMessage: ErrorMessage) { /* Overridable */ }

    override fun onStop() {
        super.onStop()
        stopSubscriptions.clear()
    }
}
