/*
 * Text placed at left/top with a correctness flag; every field has a default.
 */
package com.caltavik.android.database.entities.content.quiz

data class MapPosition(
		
		val text: String = "",
		val left: Int = 0,
		val top: Int = 0,
		val isCorrect: Boolean = false,
		var order: Int = 0
)
