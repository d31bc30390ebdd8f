/*
 * Gives BaseViewModel an RxJava error consumer. It hides loading, uses mapThrowable when that
 * returns non-null and toContentError otherwise, then emits the result on errorSubject and posts
 * it as UiState.Error.
 */
package viewmodel

import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.exceptions.toContentError
import ui.state2.UiState
import io.reactivex.functions.Consumer

fun BaseViewModel.contentErrorConsumer() = Consumer<Throwable> {
    handleContentError(it)
}

private fun BaseViewModel.handleContentError(it: Throwable) {
    hideLoading()
    val errorMsg = mapThrowable(it) ?: it.toContentError()
    errorSubject.accept(errorMsg)
    postViewState(UiState.Error(errorMsg))
}
