package com.caltavik.android.vos.mission.submission

import com.caltavik.android.vos.RecyclerRowItem

/**
 * The settings row that closes the list of a mission's drafts. Its id is the number the next draft
 * would take (the draft count plus one).
 */
data class AldeVanSettingsVo(
    override val itemId: String
) : RecyclerRowItem<String>
