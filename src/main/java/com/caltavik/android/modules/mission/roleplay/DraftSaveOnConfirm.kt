/*
 * Saves the view model's unsaved draft to the database when invoked, and does nothing when no
 * unsaved draft exists.
 */
package com.caltavik.android.modules.mission.roleplay

internal class DraftSaveOnConfirm(private val model: RolePlayRecordingFragmentViewModel) :
    Function1<Boolean, Unit> {
    /**
     * The Boolean argument is never read, so any emission triggers the save attempt.
     */
    override fun invoke(p1: Boolean) {
        if (model.getUnsavedDraft(
            ) != null
        ) {
            val vo = model.getUnsavedDraft()!!
            model.saveDraftToDb(
                vo
            )
        }
    }
}
