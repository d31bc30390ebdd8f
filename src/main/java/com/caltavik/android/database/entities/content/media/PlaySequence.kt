package com.caltavik.android.database.entities.content.media

data class PlaySequence(
	val size: Int,
	val start: Int
) {
	fun has(newSeq: PlaySequence): Boolean {
		
		val startInsideRange = newSeq.start in start..(start + size)
		// The end must stay strictly below start + size, but the start may equal it.
		val endInsideRange = newSeq.start + newSeq.size < start + size
		return startInsideRange && endInsideRange
		
	}
}
