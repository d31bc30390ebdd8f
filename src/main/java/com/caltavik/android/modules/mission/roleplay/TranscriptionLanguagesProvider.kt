/*
 * Reads the language currently set on the fragment binding and asks the view model for the
 * transcription languages matching its key.
 */
package com.caltavik.android.modules.mission.roleplay

import com.caltavik.android.beans.responses.login.TranscriptionLanguage

internal class TranscriptionLanguagesProvider(
    private val model: RolePlayRecordingFragmentViewModel,
    private val fragment: RolePlayRecordingFragment
) : (Unit) -> List<TranscriptionLanguage> {
    override fun invoke(p1: Unit): List<TranscriptionLanguage> {
        val language = with(fragment.binding) {
            transcriptionVo?.transcriptionLanguage
        }
        // When transcriptionVo or its language is null, a null key is passed on.
        return model.getTranscriptionLanguages(language?.key)
    }
}
