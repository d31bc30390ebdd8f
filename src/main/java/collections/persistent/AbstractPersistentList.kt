/*
 * Builds the bulk and search operations of a persistent list from indexOf, removeAt, builder and
 * listIterator(index). Subclasses supply those four. Each change returns a new list and leaves
 * this one as it was.
 */
package collections.persistent

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

abstract class AbstractPersistentList<E> : AbstractList<E>(), PersistentList<E> {
    /**
     * All elements go through one builder, so only one new list is built instead of one per
     * element.
     */
    override fun addAll(elements: Collection<E>): PersistentList<E> {
        return builder().apply { addAll(elements) }.build()
    }

    /**
     * Only the first match is removed. If there is no match, this same list is returned.
     */
    override fun remove(element: E): PersistentList<E> {
        return indexOf(element)
                .takeIf { it != -1 }
                ?.let(this::removeAt)
                ?: this
    }

    override fun removeAll(elements: Collection<E>): PersistentList<E> {
        return removeAll { it in elements }
    }

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
        return super<PersistentList>.subList(fromIndex, toIndex)
    }

    override fun contains(element: E): Boolean {
        return indexOf(element) != -1
    }

    override fun containsAll(elements: Collection<E>): Boolean {
        return elements.all { contains(it) }
    }

    override fun listIterator(): ListIterator<E> {
        return listIterator(0)
    }

    override fun iterator(): Iterator<E> {
        return listIterator()
    }
}
