package app.coaching.evalform

import tl.j_2

/**
 * Extracts the trimmed text of a text change event.
 */
internal object TextTrimmer : (j_2) -> String {

    /**
     * Whitespace-only input yields an empty string.
     */
    override fun invoke(event: j_2): String {
         return event.a().toString().trim()
    }
}
