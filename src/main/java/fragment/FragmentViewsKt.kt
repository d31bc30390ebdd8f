/*
 * Extension functions on Fragment that reflect a UiState in a screen's views and surface errors or
 * messages as snackbars and toasts. bindViewState finds each state container by id, shows only the
 * one matching the state's type, then fills that state's own content views; the shorter overload
 * passes a screen's own ids and keeps the defaults for the rest. An ErrorMessage's action reaches
 * the user either through the retry view's click listener or through a snackbar action. The
 * snackbar functions call requireView, so they must run while the fragment has a view.
 */
package fragment

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.error.state.ErrorMessage
import app.ui2.setActionText
import app.ui2.setBackgroundColorRes
import app.util.setVisible
import com.google.android.material.snackbar.Snackbar
import com.caltavik.core.ui.R
import ui.state2.UiState
import com.caltavik.domain.ui.R as DomainR

/**
 * Binds Fragment views with [UiState]
 *
 * <ul>
 * <li> Set visibility states of Loading,Data,Empty and Error container
 * </ul>
 */
fun Fragment.bindViewState(
    viewState: UiState, loadingContainerId: Int = R.id.loadingContainerView,
    loadingTextId: Int = DomainR.id.loadingViewText,
    dataContainerId: Int = R.id.dataContainerView,
    emptyContainerId: Int = R.id.emptyContainerView,
    emptyImageId: Int = DomainR.id.baseEmptyViewImage,
    emptyMessageId: Int = DomainR.id.baseEmptyViewText,
    emptyTitleId: Int = DomainR.id.baseEmptyViewTitleText,
    emptyActionId: Int = DomainR.id.baseEmptyViewActionBtn,
    emptyDescriptionId: Int = R.id.baseEmptyViewDescriptionText,
    errorContainerId: Int = R.id.errorContainerView,
    errorImageId: Int = DomainR.id.baseErrorViewImage,
    errorTextId: Int = DomainR.id.baseErrorViewText,
    errorTextDescId: Int = DomainR.id.baseErrorViewTextDesc,
    errorRetryId: Int = DomainR.id.baseErrorViewRetry
) {
    // Returns without touching any view when the fragment has no context, because the error branch
    // needs a context to resolve its texts.
    val context = this.context ?: return
    // Each container's visibility comes from the state type, so a Loading state passes true only
    // for the loading container. A state of any other type passes false for all four. Lookups are
    // null-safe, so ids missing from the layout are skipped.
    findFragmentViewById<View>(loadingContainerId)?.setVisible(viewState is UiState.Loading)
    findFragmentViewById<View>(dataContainerId)?.setVisible(viewState is UiState.Idle)
    findFragmentViewById<View>(emptyContainerId)?.setVisible(viewState is UiState.Empty)
    findFragmentViewById<View>(errorContainerId)?.setVisible(viewState is UiState.Error)

    if (viewState is UiState.Empty) {
        findFragmentViewById<ImageView>(emptyImageId)?.setImageResource(viewState.emptyImage)
        findFragmentViewById<TextView>(emptyMessageId)?.text = viewState.emptyMessage
        findFragmentViewById<TextView>(emptyTitleId)?.apply {
            // A blank title, whether empty or only whitespace, hides the view, but its text is
            // still assigned.
            this.setVisible(!viewState.emptyTitle.isBlank())
            text = viewState.emptyTitle
        }
        findFragmentViewById<Button>(emptyActionId)?.apply {
            this.setVisible(!viewState.emptyActionTitle.isBlank())
            this.text = viewState.emptyActionTitle

            // The tag is written only when an action exists, so a null action leaves whatever tag
            // the button already had.
            viewState.emptyAction?.let {
                tag = it
            }
        }
        findFragmentViewById<TextView>(emptyDescriptionId)?.apply {
            this.setVisible(!viewState.emptyTopDescription.isBlank())
            text = viewState.emptyTopDescription
        }


    } else if (viewState is UiState.Error) {
        findFragmentViewById<ImageView>(errorImageId)?.let {
            // With no icon resource, the image view keeps its current picture.
            viewState.baseError.iconRes?.let { img ->
                it.setImageResource(img)
            }
        }
        findFragmentViewById<TextView>(errorTextId)?.apply {
            text = viewState.baseError.resolveTitle(context)
        }
        findFragmentViewById<TextView>(errorTextDescId)?.apply {
            text = viewState.baseError.resolveDescription(context)
        }
        findFragmentViewById<TextView>(errorRetryId)?.apply {
            text = viewState.baseError.resolveActionText(context)
            // The listener is attached only when the error has an action; otherwise the view keeps
            // any listener it already had.
            if (viewState.baseError.action != null) {
                this.setOnClickListener {
                    runViewStateAction(viewState, it)
                }
            }
        }

    } else if (viewState is UiState.Loading) {
        findFragmentViewById<TextView>(loadingTextId)?.text = viewState.message

    }
}

/** The same, for a screen whose loading, content and error views have ids of its own (a widget page's). */
fun Fragment.bindViewState(
    viewState: UiState, loadingContainer: Int, successView: Int, errorView: Int,
    errorImageView: Int, errorTitleView: Int, errorDescView: Int, retryView: Int
) = bindViewState(
    viewState, loadingContainerId = loadingContainer, dataContainerId = successView, errorContainerId = errorView,
    errorImageId = errorImageView, errorTextId = errorTitleView, errorTextDescId = errorDescView, errorRetryId = retryView
)

/**
 * This is only called from the Error branch of bindViewState, so the cast to UiState.Error holds
 * there.
 */
private fun runViewStateAction(viewState: UiState, view: View) {
    // run action
    (viewState as UiState.Error).baseError.action?.run()
}

/** The same, with the fragment handed in rather than as the receiver. */
fun showErrorSnackbar(fragment: Fragment, error: ErrorMessage) = fragment.showErrorSnackbar(error)

fun Fragment.showErrorSnackbar(error: ErrorMessage, length: Int = Snackbar.LENGTH_SHORT) {
    val view = this.requireView()
    // The title is resolved with requireContext, which throws, like requireView, if the fragment
    // is detached.
    val snackbar = Snackbar.make(view, error.resolveTitle(requireContext()), length)
    snackbar.setTextMaxLines(3)
    snackbar.setBackgroundColorRes(R.color.red_30)

    // The action button appears only when the error carries an action, and its text is drawn in
    // white.
    val action = error.action
    if (action != null) {
        snackbar.setActionText(
            error.resolveActionText(
                snackbar.context
            ), ContextCompat.getColor(snackbar.context, R.color.white)
        ) {
            action.run()
        }
    }
    snackbar.show()
}

fun Fragment.showMessageSnackbar(message: String, length: Int = Snackbar.LENGTH_SHORT) {
    val view = this.requireView()
    val snackbar = Snackbar.make(view, message, length)
    snackbar.setTextMaxLines(3)
    // It uses the same red background as the error snackbar, but it has no action.
    snackbar.setBackgroundColorRes(R.color.red_30)

    snackbar.show()
}

fun Fragment.showErrorToast(error: ErrorMessage) {
    // A long toast shows the error's title. The title is resolved with requireContext, which
    // throws when the fragment is detached.
    Toast.makeText(context, error.resolveTitle(requireContext()), Toast.LENGTH_LONG).show()
}
