/*
 * Shows a yes/no confirmation sheet before a submission and reports the answer as an Observable,
 * and builds a per-entity key. The sheet text depends on whether unsaved media exists.
 * clearShownFlag cancels unique background work named by the entity id.
 */
package app.submission

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.coaching.review4.BaseFormBottomFragment
import com.caltavik.mission.learner.R
import androidx.work.WorkManager
import io.reactivex.Observable

object SubmissionPrompts {

    fun showSubmitConfirmation(
        isUnsavedMedia: Boolean,
        context: Context,
        childFragmentManager: FragmentManager
    ): Observable<Boolean> {
        // With no unsaved media, the draft wording is shown; otherwise the recording title and
        // unsaved-draft text are shown. Both sheets use no and yes buttons.
        val fragmentToShow = if (!isUnsavedMedia) {
            val message = context.getString(R.string.submit_draft_info)
            BaseFormBottomFragment.createInfoSheet(
                context,
                com.caltavik.core.ui.R.string.no,
                com.caltavik.core.ui.R.string.yes,
                titleRes = R.string.submit_draft,
                description = message
            )
        } else {
            val message = context.getString(R.string.submit_unsaved_draft_info)
            BaseFormBottomFragment.createInfoSheet(
                context,
                com.caltavik.core.ui.R.string.no,
                com.caltavik.core.ui.R.string.yes,
                titleRes = R.string.submit_recording,
                description = message
            )
        }

        // The sheet is shown before the Observable is returned, so callers subscribe after it is
        // on screen.
        fragmentToShow.show(childFragmentManager, "confirm")

        // Emits true for the second ("yes") button, false for any other sheet event
        return fragmentToShow.buttonEvents
            .map { bottomSheetEvent -> bottomSheetEvent == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED }
    }

    /**
     * The entity id is appended to a fixed prefix, giving one key per entity.
     */
    fun sharedPrefKey(entityId: String) = "cydaLiaShownSharedPrefKey_$entityId"

    fun clearShownFlag(entityId: String, context: Context) {
        // Cancels the unique work whose name is the raw entity id, not the key from sharedPrefKey.
        WorkManager.getInstance(context).cancelUniqueWork(entityId)
    }
}
