package mediaplayer

import androidx.media3.common.PlaybackException

object ErrorCodeMatcher {
    fun isTargetErrorCode(e: PlaybackException): Boolean {
        // Returns true only when e's error code is 1002.
        return e.errorCode == 1002
    }
}
