package app.persistent

import app.persistent.internal.checkElementIndex
import app.persistent.internal.checkRangeBounds

/**
 * An immutable, ordered collection of elements accessed by index.
 */
interface PersistentList<out E> : List<E>, PersistentCollection<E>{

    /**
     * Returns a view of the portion of this list between the specified [fromIndex] (inclusive) and [toIndex] (exclusive).
     */
    override fun subList(fromIndex: Int, toIndex: Int): PersistentList<E>

    /**
     * A view over source from offset up to toIndex. Nothing is copied, and reads go to source.
     */
    internal class SubList<E>(private val source : PersistentList<E>, private val offset : Int, private val toIndex : Int) : AbstractList<E>(), PersistentList<E>{

        override val size: Int
        init {
            // The range is checked against source.size once, before size is derived from it.
            checkRangeBounds(offset,toIndex,source.size)
            this.size = toIndex - offset
        }

        override fun subList(fromIndex: Int, toIndex: Int): PersistentList<E> {
            checkRangeBounds(fromIndex, toIndex, this.size)
            // Nested views keep pointing at the original source, e.g. subList(2,5).subList(1,2)
            // reads source index 3.
            return SubList(source, offset + fromIndex, offset + toIndex)
        }

        override fun get(index: Int): E {
            // Checked against this view's size, so indexes at or past toIndex fail.
            checkElementIndex(index, size)
            return source[offset + index]
        }


    }
}
