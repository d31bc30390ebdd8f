package viewmodel

import com.caltavik.android.base.viewmodel.BaseViewModel
import io.reactivex.functions.Consumer

/** The consumer a view model hands its failures to: shown as the view model maps them, as genericErrorConsumer does. */
fun profileDataSourceOf(viewModel: BaseViewModel): Consumer<Throwable> = viewModel.genericErrorConsumer()
