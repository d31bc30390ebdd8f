/*
 * Turns each collected FormData into the list of section view objects for the review form. For
 * each item it first sets the view model's interactive flag. It then asks the fragment's helper
 * for a form mode, using the user role and the editable state. Next it builds sections from the
 * ids, the session number and a localized overall-feedback title, and it emits them downstream.
 */
package com.caltavik.android.reviewer.mission.details

import form.toSectionVos
import com.caltavik.android.vos.coaching.SectionVo
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.isOfflineReviewed
import com.caltavik.felix.beans.enity.form.isReviewed
import com.caltavik.felix.beans.enums.FormMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReviewedFormFlow(
    private val source: Flow<FormData>,
    private val fragment: MissionReviewFragment
) : Flow<List<SectionVo>> {
    override suspend fun collect(collector: FlowCollector<List<SectionVo>>) {
        source.collect { data ->
            val reviewerId = data.reviewer?.id.orEmpty()
            val learnerId = data.learner?.id.orEmpty()
            val sessionNumber = data.sessionNumber
            // The form is interactive only when the fragment offers a download menu and the form
            // is not yet reviewed. Reviewed data always sets false, whatever the menu.
            fragment.viewModel.interactive.update(fragment.hasDownloadMenu() && !data.isReviewed)
            // Falls back to view mode when no form mode can be resolved
            val formMode = fragment.missionFormFragmentHelper?.resolveFormMode(
                data,
                fragment.userContext.userRole(),
                fragment.viewModel.isEditable
            ) ?: FormMode.VIEW

            // Missing reviewer or learner ids reach the section builder as empty strings.
            val sectionVos = data.toSectionVos(
                mode = formMode,
                isOfflineReviewed = data.isOfflineReviewed,
                submittedBy = reviewerId,
                submittedFor = learnerId,
                sessionNumber = sessionNumber,
                overallFeedback = fragment.resources.getString(R.string.overall_feedback),
            )
            collector.emit(sectionVos)
        }
    }
}
