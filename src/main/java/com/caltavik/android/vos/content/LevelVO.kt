/*
 * Holds one level's child items, lock flag and unlock strategy, with optional lists of completed,
 * active and locked child ids.
 */
package com.caltavik.android.vos.content

import com.caltavik.android.parser.dwo.module.Children

data class LevelVO(
    val id: String,
    val children: List<Children>,
    val isLocked: Boolean,
    val unlockStrategy: Int,
    val completedChildIds: List<String>?,
    val activeChildIds: List<String>?,
    val lockedChildIds: List<String>?
)
