/*
 * Holds a transcription state with an optional language and optional success label and value.
 */
package app.di.mission

import com.caltavik.android.beans.responses.login.TranscriptionLanguage

data class RolePlayTranscriptionVo(
    val state: RolePlayTranscriptionState,
    val transcriptionLanguage: TranscriptionLanguage? = null,
    val successLabel: String? = null,
    val successValue: String? = null,
)
