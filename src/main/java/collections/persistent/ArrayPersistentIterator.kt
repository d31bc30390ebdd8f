/*
 * Walks an array forward and back with a cursor kept in AbstractPersistentIterator.
 */
package collections.persistent

class ArrayPersistentIterator<T>(private val buffer: Array<T>, index: Int, size: Int) : AbstractPersistentIterator<T>(index, size) {

    override fun next(): T {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        return buffer[index++]
    }

    /**
     * Steps back before reading, so calling next and then previous returns the same element.
     */
    override fun previous(): T {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        return buffer[--index]
    }
}
