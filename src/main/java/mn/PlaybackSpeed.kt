package mn

/** The playback rates the player offers; value is the rate handed to the player and stored. */
enum class PlaybackSpeed(val value: Float) {
    SLOW(0.5f),
    NORMAL(1f),
    FAST(1.5f),
    VERY_FAST(2f);

    companion object {
        /** The speed with this rate; an unknown rate gives NORMAL. */
        fun fromValue(value: Float): PlaybackSpeed = entries.firstOrNull { it.value == value } ?: NORMAL
    }
}
