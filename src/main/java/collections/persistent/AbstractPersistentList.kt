package collections.persistent

abstract class AbstractPersistentList<E> : AbstractList<E>(), l0.f_2<E> {
    override fun addAll(elements: Collection<E>): l0.f_2<E> {
        return builder().apply { addAll(elements) }.build()
    }

    /**
     * Removes only the first match. If the element is absent, the same list is returned.
     */
    override fun remove(element: E): l0.f_2<E> {
        return indexOf(element)
                .takeIf { it != -1 }
                ?.let(this::j0)
                ?: this
    }

    override fun removeAll(elements: Collection<E>): l0.f_2<E> {
        return a1 { it in elements }
    }

    override fun subList(fromIndex: Int, toIndex: Int): l0.d_2<E> {
        return l0.c_2.a(this, fromIndex, toIndex)
    }

    override fun contains(element: E): Boolean {
        return indexOf(element) != -1
    }

    /**
     * True for an empty collection.
     */
    override fun containsAll(elements: Collection<E>): Boolean {
        return elements.all { contains(it) }
    }

    override fun listIterator(): ListIterator<E> {
        return listIterator(0)
    }

    /**
     * Iteration starts at index 0.
     */
    override fun iterator(): Iterator<E> {
        return listIterator()
    }
}
