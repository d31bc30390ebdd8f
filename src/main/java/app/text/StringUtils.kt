package app.text

import java.text.Normalizer

/** Text helpers for labels shown in lists. */
object StringUtils {
    /** The text in Unicode composed form (NFC), so a letter typed with a combining accent shows as one character. */
    fun normalize(text: String): CharSequence = Normalizer.normalize(text, Normalizer.Form.NFC)
}
