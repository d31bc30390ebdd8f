package mediaplayer

import androidx.media3.common.o_2

object ErrorCodeMatcher {
    fun isTargetErrorCode(e: o_2): Boolean {
        // Returns true only when e's own equals accepts the boxed Int 1002.
        return e.equals(1002)
    }
}
