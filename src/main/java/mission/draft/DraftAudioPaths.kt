/*
 * Builds path strings for draft audio recordings under the app's private files directory.
 */
package mission.draft

import android.content.Context

class DraftAudioPaths {
    companion object {
        /**
         * Mission "42" with draft 3 gives
         * filesDir/mission/mission-id-42-draft-number-3-audioRecorder.mp3; the directory ends in a
         * slash, so names append directly; nothing is created on disk.
         */
        fun getDraftAudioPath(context: Context, missionId: String, draftNumber: Int): String {
            return getMissionDirectory(context) +
                    "mission-id-" + missionId + "-draft-number-" +
                    draftNumber + "-audioRecorder.mp3"
        }

        fun getMissionDirectory(context: Context): String {
            return context.filesDir.absolutePath + "/" + "mission" + "/"
        }
    }
}
