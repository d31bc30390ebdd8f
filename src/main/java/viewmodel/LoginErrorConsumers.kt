/*
 * The same error flow with login mapping: hide loading, take mapThrowable's result or else
 * toLoginError, then push it to errorSubject and post UiState.Error.
 */
package viewmodel

import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.exceptions.login.toLoginError
import ui.state2.UiState
import io.reactivex.functions.Consumer

fun BaseViewModel.loginErrorConsumer() = Consumer<Throwable> {
    handleLoginError(it)
}

private fun BaseViewModel.handleLoginError(it: Throwable) {
    hideLoading()
    val errorMsg = mapThrowable(it) ?: it.toLoginError()
    errorSubject.accept(errorMsg)
    postViewState(UiState.Error(errorMsg))
}
