package app.coaching.form2

import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.getEvaluationVo
import com.caltavik.felix.beans.enums.FormMode

/** The ids of the eval params whose unsaved draft evaluation is the one [formMode] shows. */
fun FormData.getDraftEvalParamIds(formMode: FormMode): Array<String> =
    sections.flatMap { it.items }
        .filter { it.draftReviewerEvaluationVo != null && it.getEvaluationVo(formMode) == it.draftReviewerEvaluationVo }
        .map { it.id }
        .toTypedArray()
