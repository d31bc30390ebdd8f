/*
 * Ties a view model to the screen's lifecycle. Each onStart makes a fresh subscription bag and
 * subscribes to the model's errors, loading flag and view state and to this fragment's delayed
 * actions; onStop disposes that bag and removes the view-state observers. Errors go to
 * handleError, the loading flag drives the progress dialog, and view states go to renderViewState.
 * A second bag follows the view: it is renewed in onCreateView and disposed in onDestroyView.
 */
package app.ui2

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.util.handleThrowable
import app.error.state.DelayedAction
import app.error.state.ErrorMessage
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeMainObserveMain
import app.tracking2.TrackingPageSource
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.core.ui.R
import fragment.bindViewState
import fragment.showErrorSnackbar
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import ui.fragments.TrackedFragment
import ui.state2.UiState
import io.reactivex.rxkotlin.addTo

abstract class BaseFragment<VM: BaseViewModel> : TrackedFragment, TrackingPageSource {

    constructor() : super()

    constructor(@LayoutRes layout: Int) : super(layout)

    /**
     * Replaced in onStart, not reused, because a disposed CompositeDisposable disposes anything
     * added to it later.
     */
    private var disposables2 = io.reactivex.disposables.CompositeDisposable()
    private var viewDisposables = io.reactivex.disposables.CompositeDisposable()
    private var dialog: Dialog? = null
    private var progressDialog: Dialog? = null
    /**
     * Has no buffer, so actions posted while nothing subscribes (before onStart or after onStop)
     * are dropped.
     */
    private val delayedActions: io.reactivex.subjects.PublishSubject<DelayedAction> = io.reactivex.subjects.PublishSubject.create()

    protected open fun renderViewState(viewState: UiState) {
        bindViewState(viewState)
    }

    abstract val viewModel: VM

    override fun getTrackingPageName(): String = viewModel.getTrackingPageName()


    protected fun showDialog(@StringRes msgId: Int, @StringRes title: Int) {
        dismissDialog()
        dialog = ProgressDialog.show(requireContext(), getString(title), getString(msgId), true, false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    protected fun dismissDialog() {
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }
    }

    fun getDialog(): Dialog? = dialog

    fun setDialog(dialog: Dialog) {
        this.dialog = dialog
    }

    protected fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    protected fun showLoadingDialog(@StringRes msgId: Int) {
        dismissProgressDialog()
        progressDialog = ProgressDialog.show(requireContext(), getString(msgId), "", true)
    }

    /** Shows the titled loading dialog that dismissDialog closes. */
    protected fun showLoadingDialog(@StringRes title: Int, @StringRes msgId: Int) = showDialog(msgId, title)

    open fun subscribeToViewModel() {
        viewModel.errorSubject.subscribeMainObserveMain()
            .subscribe {
                handleError(it)
            }.addTo(disposables2)
        // Only the progressDialog slot follows the loading flag, so a dialog opened by showDialog
        // stays open.
        viewModel.getLoadingState().subscribeMainObserveMain()
            .subscribe {
                if (it) {
                    showLoadingDialog(R.string.loading)
                } else {
                    dismissProgressDialog()
                }
            }.addTo(disposables2)
        // switchMap drops a pending delay when a new action arrives: if A is posted with 500 ms
        // and, 200 ms later, B with 100 ms, only B runs, at 300 ms. Pending actions also end when
        // onStop disposes the bag.
        delayedActions.switchMap {
            Observable.just(it).delay(it.duration, it.timeUnit)
        }.observeOnMain().subscribe({
            it.action.run()
        }, ::handleThrowable).addTo(disposables2)
        // Registered on every start; onStop's removeObservers removes every observer that this
        // view's owner holds on that LiveData.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) {
            renderViewState(it)
        }
    }

    fun postDelayed(action: io.reactivex.functions.Action, delay: Long, timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {
        delayedActions.onNext(DelayedAction({ action.run() }, delay, timeUnit))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDisposables = io.reactivex.disposables.CompositeDisposable()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDisposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        disposables2 = io.reactivex.disposables.CompositeDisposable()
        subscribeToViewModel()
        initializeListeners()
    }

    /** Subscribes the screen's listeners; runs on every start, into the disposables that onStop disposes. */
    open fun initializeListeners() {}

    override fun onStop() {
        super.onStop()
        viewModel.viewStateLiveData.removeObservers(viewLifecycleOwner)
        disposables2.dispose()
    }

    /**
     * Returns the bag current at the time of the call; after onStop it is disposed, so anything
     * added to it is disposed at once.
     */
    protected fun getDisposables() = disposables2

    /** The start-to-stop bag that the subscriptions made in initializeListeners go to. */
    protected open val compositeDisposable
        get() = disposables2

    /** The bag of the subscriptions that last while the view does (renewed with each view). */
    val viewDisposableBag get() = viewDisposables


    /**
     * The old bag is not disposed, and the next onStart overwrites this one.
     */
    protected fun setDisposables(disposables: io.reactivex.disposables.CompositeDisposable) {
        disposables2 = disposables
    }

    protected fun getViewDisposables() = viewDisposables

    open fun handleError(error: ErrorMessage) {
        showErrorSnackbar(error)
    }
}
