package app.persistent

/**
 * An immutable [Set].
 */
interface PersistentSet<out E> : Set<E>, PersistentCollection<E>
