/*
 * Gives BaseViewModel an RxJava error consumer, as a function and as a property, and the property
 * builds a new consumer on each read. The consumer hides loading, uses mapThrowable when that
 * returns non-null and toGenericError otherwise, then emits the result on errorSubject and posts
 * UiState.Error.
 */
package viewmodel

import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.exceptions.toGenericError
import ui.state2.UiState
import io.reactivex.functions.Consumer

fun BaseViewModel.genericErrorConsumer() = Consumer<Throwable> {
    handleGenericError(it)
}

private fun BaseViewModel.handleGenericError(it: Throwable) {
    hideLoading()
    val errorMsg = mapThrowable(it) ?: it.toGenericError()
    errorSubject.accept(errorMsg)
    postViewState(UiState.Error(errorMsg))
}

/** The same consumer, read as a property. */
val BaseViewModel.genericErrorConsumer: Consumer<Throwable>
    get() = genericErrorConsumer()
