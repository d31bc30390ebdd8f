/*
 * Reacts to a discard confirmation. For the discard-edit-changes action it first disables every
 * form item and turns off edit mode, then asks the view model to discard changes.
 */
package com.caltavik.android.reviewer.mission.details

import app.coaching.review4.ReviewAction

class DiscardChangesHandler(
    private val action: ReviewAction,
    private val fragment: MissionReviewFragment,
) : (Boolean) -> Unit {
    fun onDiscardConfirmed(confirmed: Boolean) {
        if (action == ReviewAction.DISCARD_EDIT_CHANGES) {
            val formView = fragment.getFormView()
            formView?.disableAllItems()
            fragment.viewModel.setEditable(false)
        }
        // Runs for every action, not only for DISCARD_EDIT_CHANGES.
        fragment.viewModel.onDiscardChanges()
    }

    override fun invoke(confirmed: Boolean) {
        onDiscardConfirmed(confirmed)
    }
}
