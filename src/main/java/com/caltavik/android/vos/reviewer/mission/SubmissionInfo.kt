/*
 * Describes one submission row with three texts and an optional colour for the second. Its row id
 * is the submission id, and canSelect always returns false.
 */
package com.caltavik.android.vos.reviewer.mission

import com.caltavik.android.vos.SelectableRecyclerRowItem

data class SubmissionInfo(val id:String,
                          val firstText:String,
                          val secondText:String,
                          val secondTextColor: Int?,
                          val thirdText:String,
                          override var isSelected : Boolean) : SelectableRecyclerRowItem<String> {


    override var inSelectionMode = false


    override val itemId: String get() = id

    override fun canSelect(): Boolean  = false
}
