package com.caltavik.android.database.entities.content.media

data class PlaySequence(
	val size: Int,
	val start: Int
) {
	fun has(newSeq: PlaySequence): Boolean {
		
		val startInsideRange = newSeq.start in start..(start + size)
		// The end may equal start + size, and so may the start.
		val endInsideRange = newSeq.start + newSeq.size <= start + size
		return startInsideRange && endInsideRange
		
	}
}
