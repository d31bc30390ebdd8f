package app.ui2

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.error.handleThrowable
import app.error.state.DelayedAction
import app.error.state.ErrorMessage
import app.result.observeOnMain
import app.result.subscribeMainObserveMain
import app.tracking2.TrackingPageSource
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.core.ui.R
import fragment.bindViewState
import fragment.showErrorSnackbar
import java.util.concurrent.TimeUnit
import t60.o_2
import ui.fragments.TrackedFragment
import ui.state2.UiState

abstract class BaseFragment<VM: BaseViewModel> : TrackedFragment, TrackingPageSource {

    constructor() : super()

    constructor(@LayoutRes layout: Int) : super(layout)

    /**
     * disposables2 is renewed in onStart and disposed in onStop; viewDisposables is renewed in
     * onCreateView and disposed in onDestroyView.
     */
    private var disposables2 = x60.b_2()
    private var viewDisposables = x60.b_2()
    private var dialog: Dialog? = null
    private var progressDialog: Dialog? = null
    private val delayedActions: v70.b_2<DelayedAction> = v70.b_2.l1()

    protected open fun renderViewState(viewState: UiState) {
        bindViewState(viewState)
    }

    abstract val viewModel: VM

    override val trackingPageName: String get() = viewModel.trackingPageName


    protected fun showDialog(@StringRes msgId: Int, @StringRes title: Int) {
        // Drops any showing dialog so only one is held at a time. A held dialog that is not
        // showing stays referenced.
        dismissDialog()
        // Indeterminate, not cancelable, and not closed by an outside touch.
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
        // The loading text is used as the title, and the message is left empty.
        progressDialog = ProgressDialog.show(requireContext(), getString(msgId), "", true)
    }

    open fun subscribeToViewModel() {
        t70.a_2.a(subscribeMainObserveMain(viewModel.errorSubject)
            .G0 {
                handleError(it)
            }, disposables2)
        t70.a_2.a(subscribeMainObserveMain(viewModel.loadingState)
            .G0 {
                if (it) {
                    showLoadingDialog(R.string.loading)
                } else {
                    dismissProgressDialog()
                }
            }, disposables2)
        // This lives in disposables2, so posted actions only run between onStart and onStop. A
        // failing action goes to handleThrowable.
        t70.a_2.a(delayedActions.M0 {
            o_2.j0(it).D(it.duration, it.timeUnit)
        }.observeOnMain().H0({
            it.action.run()
        }, ::handleThrowable), disposables2)
        // Runs on every onStart, so onStop removes these observers to prevent duplicate renders.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) {
            renderViewState(it)
        }
    }

    fun postDelayed(action: z60.a_2, delay: Long, timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {
        delayedActions.d(DelayedAction(action, delay, timeUnit))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDisposables = x60.b_2()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDisposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        // A fresh container is needed because onStop disposed the previous one.
        disposables2 = x60.b_2()
        subscribeToViewModel()
    }

    override fun onStop() {
        super.onStop()
        // The observer is removed here rather than waiting for view destruction, because the next
        // onStart adds another.
        viewModel.viewStateLiveData.removeObservers(viewLifecycleOwner)
        disposables2.dispose()
    }

    protected fun getDisposables() = disposables2

    protected fun setDisposables(disposables: x60.b_2) {
        disposables2 = disposables
    }

    protected fun getViewDisposables() = viewDisposables

    open fun handleError(error: ErrorMessage) {
        showErrorSnackbar(error)
    }
}
