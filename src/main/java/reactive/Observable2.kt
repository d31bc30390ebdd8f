package reactive

/**
 * A source of values that hands each new subscriber's emitter to handleSubscribe.
 */
abstract class Observable2<T> {
    abstract fun handleSubscribe(emitter: SingleEmitter<in T>)
}
