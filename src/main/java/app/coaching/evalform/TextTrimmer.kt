package app.coaching.evalform

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent

/**
 * Extracts the trimmed text of a text change event.
 */
internal object TextTrimmer : (TextViewAfterTextChangeEvent) -> String {

    /**
     * Whitespace-only input yields an empty string.
     */
    override fun invoke(event: TextViewAfterTextChangeEvent): String {
         return event.editable.toString().trim()
    }
}
