package com.caltavik.android.modules.entity.details.ilt

import android.content.Context
import android.view.View
import app.binding.ItemDetailsBaseBinding
import app.binding.TextInputBinding
import app.checkin.IltCheckinModelState
import app.di.providers.EntityDataSource
import app.error.state.ErrorMessage
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.modules.entity.details.EntityDetailsFragmentViewModel
import com.caltavik.android.vos.entity.EntityVo
import com.harley_davidson.hdu.R

// The check-in screen reads these names of its view model, its sheets' bindings, the module and its repository.

/** The screen the learner came from. */
val IltCheckinFragmentViewModel.redirectedFrom get() = getRedirectedFrom()

/** Starts a check-in round ([checkingIn] true): the session's page loads (again) with the learner's account. */
fun IltCheckinFragmentViewModel.setCheckingIn(checkingIn: Boolean) {
    isCheckingIn = checkingIn
    setCheckInSucceeded(checkingIn)
}

val IltCheckinModelState.manualCheckIn get() = isManualCheckIn

/** The module screen's refreshes (its pull to refresh and reconnects), which reload the session's check-in state. */
val EntityDetailsFragmentViewModel.refreshEvents get() = getRefreshSubject()

val EntityVo.isEntityLockedValue get() = isEntityLockedValue()

val EntityStatus.isCompleted get() = isCompleted()

/** The message's text as the code field shows it. */
fun ErrorMessage.resolve(context: Context): String = resolveTitle(context)

/** The check-in chooser's buttons: cancel, type a code, scan a code. */
val ItemDetailsBaseBinding.cancelButton: View? get() = root.findViewById(R.id.cancelButton)
val ItemDetailsBaseBinding.selfCheckinButton: View? get() = root.findViewById(R.id.selfCheckinButton)
val ItemDetailsBaseBinding.scanButton: View? get() = root.findViewById(R.id.scanButton)

/** The code sheet's close button (its leading icon). */
val TextInputBinding.closeButton get() = leadingIcon

/** The module, fetched from the server when [shouldFetchFromServer], with its attempts when [withAttemptCount]. */
fun EntityDataSource.getEntity(entityVoId: String, seriesId: String, shouldFetchFromServer: Boolean, withAttemptCount: Boolean) =
    getEntity(entityVoId, seriesId, withTags = shouldFetchFromServer, withDetails = withAttemptCount)

/** The module with its current state (after a check-in), [forceRefresh] asking for it again. */
fun EntityDataSource.getEntityOption(entityId: String, seriesId: String, forceRefresh: Boolean) =
    getEntityOption(entityId, seriesId, withTags = forceRefresh)
