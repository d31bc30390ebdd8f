/*
 * Carries one quiz option with every constructor field nullable; the ids and media are set after
 * the object is built.
 */
package com.caltavik.android.database.entities.content.quiz

import app.annotations.FieldMarker
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.media.MediaObj

data class Options(
	val option: String?,
	val isCorrect: Boolean?,
	val isSelected: Boolean?,
	val optionOrder: Int?,
	val que: String?,
	val ans: String?,
	@FieldMarker var imgId: String?,
	val text: String?,
	val isTrue: Boolean?,
	val answer: String?,
	var image: MediaObj?,
	val id: String?,
	val expiry:Long?,
	val processed_path:String?,
	val left: Int?,
	val top: Int?
) {
	/**
	 * These are declared in the body, so equals, hashCode and copy ignore optionId, welbeTraId and
	 * img.
	 */
	var optionId: Int =0
	var welbeTraId:String = ""
	var img: Media? = null
	
	fun updateIds(loId: String, optionId: Int) {
		welbeTraId = loId
		this.optionId = optionId
	}
	
}
