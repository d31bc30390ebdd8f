/*
 * Pairs a fixed character with a position that callers can move; only the position ever changes.
 */
package cursor

class CharCursor {
    private val character: Char
    private var position: Int

    constructor(character: Char, position: Int) {
        this.character = character
        this.position = position
    }

    fun getCharacter(): Char {
        return character
    }

    fun getPosition(): Int {
        return position
    }

    fun setPosition(position: Int) {
        this.position = position
    }
}
