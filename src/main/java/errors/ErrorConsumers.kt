package errors

import app.error.state.ErrorMessage
import com.caltavik.android.base.viewmodel.BaseViewModel
import io.reactivex.functions.Consumer

/** Hands errors on to where a screen shows them. */
object ErrorConsumers {
    /** The view model's own error for a throwable (its mapping, else the unexpected error), posted to its screen. */
    fun forViewModel(viewModel: BaseViewModel): Consumer<Throwable> =
        Consumer { viewModel.postError(viewModel.mapThrowable(it) ?: ErrorMessage(description = it.message)) }
}
