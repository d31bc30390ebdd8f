/*
 * Picks the entity activity details out of a review state. It yields null when the state has no
 * form data or when the form data carries no details.
 */
package com.caltavik.android.reviewer.mission.details

import app.coaching.form2.SubmissionReviewModelState
import com.caltavik.felix.database.reviewer.EntityActivityDetails

object EntityActivityDetailsSelector : (SubmissionReviewModelState) -> EntityActivityDetails? {
    override fun invoke(state: SubmissionReviewModelState): EntityActivityDetails? {
        return state.formData?.entityActivityDetailsVo
    }
}
