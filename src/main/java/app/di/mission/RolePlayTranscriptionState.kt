/*
 * Lists the three transcription states: loading, retry and success.
 */
package app.di.mission

enum class RolePlayTranscriptionState {
    LOADING, RETRY, SUCCESS
}
