/*
 * Shows a bottom sheet for subscribing to or unsubscribing from a series, driven entirely by
 * successive ProgramSubscriptionViewState values passed to render. Each render first restyles the
 * current sheet through applyState, then showSheet creates, rebinds or dismisses the dialog
 * according to dialogShouldVisible. The singleton keeps one dialog and its binding between calls,
 * and both are cleared together on dismissal. A SUCCESS status also posts a snackbar over the
 * activity's content view.
 */
package com.caltavik.android.modules.program.detail

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.caltavik.program.R
import databinding.SeriesDetailsSubscriptionBottomSheetBinding
import app.databinding.SubscriptionSuccessBinding
import app.error.state.latestValue
import app.ui2.setCustomView

object ProgramSubscriptionSheet {

    /**
     * Both fields are null whenever no sheet exists; showSheet sets and clears them as a pair.
     */
    private var sheetDialog: BottomSheetDialog? = null
    private var binding: SeriesDetailsSubscriptionBottomSheetBinding? = null

    /**
     * Styles the action row by action type, sets view visibility by status, and locks cancellation
     * during a request; it does nothing before a binding exists.
     */
    private fun applyState(state: ProgramSubscriptionViewState, activity: Activity) {
        if (binding == null) return
        binding?.apply {
            this.state = state
            when (state.actionType) {
                ProgramSubscriptionViewState.SubscriptionActionType.SUBSCRIBE -> {
                    actionText.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            com.caltavik.widgets.R.color.filter_item_text_selected_color
                        )
                    )
                    actionIcon.setImageResource(R.drawable.ic_subscribe_series)
                }
                ProgramSubscriptionViewState.SubscriptionActionType.UNSUBSCRIBE -> {
                    actionText.setTextColor(
                        ContextCompat.getColor(activity, com.caltavik.core.ui.R.color.wrong_red)
                    )
                    actionIcon.setImageResource(R.drawable.ic_unsubscribe_series)
                }
            }
        }

        binding?.apply {
            when (state.state) {
                ProgramSubscriptionViewState.SubscriptionStatus.IN_PROGRESS -> {
                    messageText.visibility = View.GONE
                    actionButton.visibility = View.GONE
                    progressBar.visibility = View.GONE
                    actionText.visibility = View.GONE
                }
                ProgramSubscriptionViewState.SubscriptionStatus.ERROR -> {
                    messageText.visibility = View.VISIBLE
                    actionButton.visibility = View.VISIBLE
                    progressBar.visibility = View.VISIBLE
                    actionText.visibility = View.GONE
                }
                ProgramSubscriptionViewState.SubscriptionStatus.SUCCESS -> {
                    val snackbarBinding = SubscriptionSuccessBinding.inflate(activity.layoutInflater)
                    // Any action type other than SUBSCRIBE gets the unsubscribed message.
                    if (state.actionType == ProgramSubscriptionViewState.SubscriptionActionType.SUBSCRIBE) {
                        snackbarBinding.setCount(R.string.subscribed_series_successfull)
                    } else {
                        snackbarBinding.setCount(R.string.unsubscribed_series_successfull)
                    }
                    val view: View = activity.findViewById(android.R.id.content)
                    val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
                    snackbar.setCustomView(snackbarBinding.root)
                    snackbar.show()
                }
                ProgramSubscriptionViewState.SubscriptionStatus.NONE -> Unit
            }
        }

        // While a request is IN_PROGRESS, the sheet can't be dismissed by back or an outside tap;
        // any other status makes it cancelable again.
        sheetDialog?.run {
            setCancelable(
                state.state != ProgramSubscriptionViewState.SubscriptionStatus.IN_PROGRESS
            )
            setCanceledOnTouchOutside(
                state.state != ProgramSubscriptionViewState.SubscriptionStatus.IN_PROGRESS
            )
        }
    }

    private fun showSheet(
        activity: Activity,
        model: ProgramDetailsFragmentViewModel,
        shouldShow: Boolean,
        state: ProgramSubscriptionViewState
    ) {
        // Hiding when no sheet exists needs no work.
        if (!shouldShow && sheetDialog == null) return
        if (!shouldShow) {
            sheetDialog?.run {
                dismiss()
            }
            sheetDialog = null
            binding = null
            return
        }
        // An already visible sheet is only rebound to the new state and is not recreated.
        if (shouldShow && sheetDialog?.isShowing == true) {
            bindSheet(model, state)
            return
        }
        sheetDialog = BottomSheetDialog(activity)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(
                activity
            ),
            R.layout.series_details_subscription_bottom_sheet, null, false
        )
        sheetDialog?.setContentView(binding!!.root)
        // applyState at the end of this method then resets both cancel flags from the state, so
        // this value holds only until then.
        sheetDialog?.setCanceledOnTouchOutside(false)
        bindSheet(model, state)
        // After setContentView, the root's parent is the container that BottomSheetBehavior.from
        // needs.
        val parent = binding!!.root.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.setPeekHeight(
            (activity.resources.getDimension(com.caltavik.core.ui.R.dimen.margin_450)).toInt()
        )
        sheetDialog?.show()
        // Runs again here because the call in render came before the binding existed and returned
        // early.
        applyState(state, activity)
    }

    private fun bindSheet(
        model: ProgramDetailsFragmentViewModel,
        state: ProgramSubscriptionViewState
    ) {
        // With no latest program value, the binding keeps its earlier variables, including the old
        // state.
        val programModel = model.programState.latestValue() ?: return
        binding?.apply {
            viewModel = model
            program = programModel
            this.state = state
        }
    }

    /**
     * The order matters: applyState runs before showSheet, so a SUCCESS state with
     * dialogShouldVisible false still posts its snackbar before the binding is cleared and the
     * sheet is dismissed.
     */
    fun render(
        model: ProgramDetailsFragmentViewModel?,
        activity: Activity,
        state: ProgramSubscriptionViewState
    ) {
        // A null view model leaves the sheet untouched.
        model ?: return
        applyState(state, activity)
        showSheet(activity, model, state.dialogShouldVisible, state)
    }
}
