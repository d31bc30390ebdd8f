package mn

/**
 * One entry of the player's closed-caption list. languageName identifies the entry (and is the
 * language saved as the user's preference), displayName is the text shown for it, and the
 * highlighted entry is the selected one.
 */
sealed class CaptionOption {
    abstract val languageName: String
    abstract val displayName: String
    abstract var isHighlighted: Boolean
}

/** A subtitle file the player loads from url. */
data class CaptionTrack(
    override val languageName: String,
    override val displayName: String,
    val url: String,
    override var isHighlighted: Boolean
) : CaptionOption()

/** The entry that turns captions off. */
data class CaptionOffOption(
    override val languageName: String,
    override val displayName: String,
    override var isHighlighted: Boolean
) : CaptionOption()
