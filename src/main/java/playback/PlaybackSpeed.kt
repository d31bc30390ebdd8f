package playback

/**
 * Media playback rate. value is the rate handed to the player and the one stored under the
 * MEDIA_SPEED preference.
 */
enum class PlaybackSpeed(val value: Float) {
    SLOW(0.5f),
    NORMAL(1f),
    FAST(1.5f),
    VERY_FAST(2f);

    companion object {
        /**
         * A stored value that matches no entry reads as NORMAL.
         */
        fun fromValue(value: Float): PlaybackSpeed = values().firstOrNull { it.value == value } ?: NORMAL
    }
}
