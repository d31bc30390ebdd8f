/*
 * A selectable list row for a transcription language: key is the item id, content is the name
 * (empty if null), and every row can be selected.
 */
package com.caltavik.android.beans.responses.login

import com.caltavik.android.vos.SelectableRecyclerRowItem

data class TranscriptionLanguage(val key: String, val content: String?, override var isSelected: Boolean = false, override var inSelectionMode: Boolean = false):SelectableRecyclerRowItem<String> {

    companion object

    fun getName(): String {
        return content ?: ""
    }

    override val itemId: String get() {
        return key
    }

    override fun canSelect(): Boolean {
        return true
    }

}
