package app.persistent

/**
 * A [PersistentList] whose modifying operations return a new vector and leave this one unchanged.
 */
interface PersistentVector<out E> : PersistentList<E>, PersistentCollection<E>
{
    fun add(element: @UnsafeVariance E): PersistentVector<E>
    fun add(index: Int, element: @UnsafeVariance E): PersistentVector<E>
    fun removeAt(index: Int): PersistentVector<E>
    fun remove(element : @UnsafeVariance E): PersistentVector<E>
    fun set(index: Int, element: @UnsafeVariance E): PersistentVector<E>
    fun filter(predicate: (E) -> Boolean): PersistentVector<E>
    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentVector<E>
    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentVector<E>

    /**
     * The builder is a MutableList for a batch of edits, and build() turns it back into a
     * PersistentVector.
     */
    fun builder(): PersistentVectorBuilder<@UnsafeVariance E>

    /**
     * Mutable builder that produces a [PersistentVector].
     */
    interface PersistentVectorBuilder<E> : MutableList<E>
    {
        fun build(): PersistentVector<E>
    }
}
