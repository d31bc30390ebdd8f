/*
 * Turns a stream of submission review states into rendered form sections on the fragment. Each
 * distinct state is bound to the fragment, reduced to its form data, converted into a section list
 * and then bound, after which editing may be enabled and the form refreshed. The stages are
 * hand-written Flow and FlowCollector classes, so every step runs in the collecting coroutine, in
 * order, one value at a time.
 */
package com.caltavik.android.reviewer.coaching.session.details

import com.caltavik.android.vos.coaching.SectionVo
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.isOfflineReviewed
import com.caltavik.felix.beans.enums.FormMode
import app.coaching.form2.SubmissionReviewModelState
import form.toSectionVos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.distinctUntilChanged

internal class HandleDataStateCoroutine(
    private val payloads: Flow<SubmissionReviewModelState>,
    private val fragment: CoachingSubmissionSessionReviewFragment
) {

    // Binds each state, maps it to its form data and then to the sections shown.
    suspend fun handleDataState() {
        // distinctUntilChanged compares by equality, so a state equal to the previous one is
        // neither bound nor rendered again.
        val dataStateFlow = payloads.distinctUntilChanged()
        // filterNotNull runs after the binding stage, so bindFormState sees every distinct state
        // even when its value is then dropped here.
        FormDataFlow(dataStateFlow, fragment).filterNotNull()
            .run { FormItemFlow(this, fragment) }
            .collect(SectionListCollector(fragment))
    }

    private class FormItemFlow(private val upstream: Flow<FormData>, private val fragment: CoachingSubmissionSessionReviewFragment) :
        Flow<List<SectionVo>> {
        override suspend fun collect(collector: FlowCollector<List<SectionVo>>) {
            upstream.collect(FormItemFlowCollector(collector, fragment))
        }

        private class FormItemFlowCollector(
            private val downstream: FlowCollector<List<SectionVo>>,
            private val fragment: CoachingSubmissionSessionReviewFragment
        ) :
            FlowCollector<FormData> {
            /**
             * The form mode comes from the helper when present and falls back to VIEW when the
             * helper is null or resolves to null; missing reviewer or learner ids become empty
             * strings.
             */
            override suspend fun emit(value: FormData) {
                downstream.emit(
                    value.toSectionVos(
                        fragment.missionFormFragmentHelper?.resolveFormMode(
                            value,
                            fragment.viewModel.userContext.getCurrentUserId(),
                            fragment.viewModel.isEditable()
                        ) ?: FormMode.VIEW,
                        value.isOfflineReviewed(),
                        value.reviewer?.id.orEmpty(),
                        value.learner?.id.orEmpty(),
                        value.sessionNumber,
                        fragment.resources.getString(R.string.overall_feedback)
                    )
                )
            }
        }
    }

    private class FormDataFlow(
        private val upstream: Flow<SubmissionReviewModelState>,
        private val fragment: CoachingSubmissionSessionReviewFragment
    ) : Flow<FormData> {
        override suspend fun collect(collector: FlowCollector<FormData>) {
            upstream.collect(FormDataFlowCollector(collector, fragment))
        }

        private class FormDataFlowCollector(
            private val downstream: FlowCollector<FormData>,
            private val fragment: CoachingSubmissionSessionReviewFragment
        ) :
            FlowCollector<SubmissionReviewModelState> {
            override suspend fun emit(value: SubmissionReviewModelState) {
                // Binding happens before the form data is emitted, so views driven by the state
                // are updated before the sections built from that state are bound.
                fragment.bindFormState(value)
                downstream.emit(value.getFormData())
            }
        }
    }

    private class SectionListCollector(private val fragment: CoachingSubmissionSessionReviewFragment) :
        FlowCollector<List<SectionVo>> {
        /**
         * Sections are bound first, editing is enabled only when the view model is editable, and
         * refreshForm runs last for every list, editable or not.
         */
        override suspend fun emit(value: List<SectionVo>) {
            fragment.bindSections(value)
            if (fragment.viewModel.isEditable()) {
                fragment.enableEditing()
            }
            fragment.refreshForm()
        }

    }
}
