package app.persistent

/**
 * A read-only [Collection] whose elements never change.
 */
interface PersistentCollection<out E> : Collection<E>
