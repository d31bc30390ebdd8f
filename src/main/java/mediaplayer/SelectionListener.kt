/*
 * Callback invoked when a caption option is selected or deselected.
 */
package mediaplayer

import mn.CaptionOption

interface SelectionListener {
    fun onSelectionChanged(option: CaptionOption, selected: Boolean)
}
