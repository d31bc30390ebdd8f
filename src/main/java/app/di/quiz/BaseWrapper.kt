package app.di.quiz

/**
 * One learning object's value object as a list shows it: its ids and its place in the list.
 */
abstract class BaseWrapper<T> {
    abstract val vo: T
    abstract val entityId: String
    abstract val welbeTraId: String
    abstract val position: Int
}
