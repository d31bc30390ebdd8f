package mn

/** Looks up and changes the selection of a closed-caption list; at most one entry is selected. */
object CaptionOptionHelper {

    /** Appends the option unless an entry with the same languageName is already listed. */
    fun add(options: MutableList<CaptionOption>, option: CaptionOption) {
        if (find(options, option.languageName) == null) options.add(option)
    }

    fun find(options: List<CaptionOption>, languageName: String): CaptionOption? =
        options.firstOrNull { it.languageName == languageName }

    fun findSelected(options: List<CaptionOption>): CaptionOption? =
        options.firstOrNull { it.isHighlighted }

    /** Selects the entry with this languageName and clears every other. */
    fun select(options: List<CaptionOption>, languageName: String) {
        options.forEach { it.isHighlighted = it.languageName == languageName }
    }

    /** True when the selected entry is a track rather than the off entry or nothing. */
    fun isEnabled(options: List<CaptionOption>): Boolean = findSelected(options) is CaptionTrack
}
