package errorhandling

import app.error.state.UnexpectedErrorGeneric
import com.caltavik.android.base.viewmodel.BaseViewModel
import io.reactivex.functions.Consumer
import viewmodel.loginErrorConsumer

/** The login screens' error consumer: a throwable becomes its login error, shown by the view model. */
fun BaseViewModel.errorConsumer(): Consumer<Throwable> = loginErrorConsumer()

/** A stream that ended with an error: the view model stops loading and shows the generic error. */
fun handleStreamError(viewModel: BaseViewModel) {
    viewModel.hideLoading()
    viewModel.showError(UnexpectedErrorGeneric)
}
