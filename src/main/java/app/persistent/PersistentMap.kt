package app.persistent

/**
 * An immutable [Map].
 */
interface PersistentMap<K, out V> : Map<K, V> {

    fun builder(): PersistentMapBuilder<K, @UnsafeVariance V>

    /**
     * Represents a mutable builder of a persistent map.
     *
     * @param K the type of map keys.
     * @param V the type of map values.
     */
    interface PersistentMapBuilder<K, V> : MutableMap<K, V> {
        fun build(): PersistentMap<K, V>
    }
}
