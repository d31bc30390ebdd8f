package mediaplayer

import androidx.media3.common.PlaybackException

object ErrorCodeMatcher {
    fun isTargetErrorCode(e: PlaybackException): Boolean {
        // Returns true only when e's own equals accepts the boxed Int 1002.
        return e.equals(1002)
    }
}
