/*
 * Sealed set of two form actions, FormSubmit and SaveDraft, each holding a list of
 * Expandable<String> entries.
 */
package app.coaching.form3

import com.caltavik.android.vos.coaching.Expandable

sealed class FormAction {
    data class FormSubmit(
        val data: List<Expandable<String>>
    ) : FormAction()

    data class SaveDraft(
        val data: List<Expandable<String>>
    ) : FormAction()
}
