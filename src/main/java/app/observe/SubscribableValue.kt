package app.observe

import reactive.Observable2
import reactive.SingleEmitter

/**
 * Registers each new subscriber and then emits the current value to it.
 */
abstract class SubscribableValue<T> : Observable2<T>() {
    /**
     * Registration runs before produceValue, so each new subscriber is already registered when it
     * receives the current value.
     */
    override fun handleSubscribe(emitter: SingleEmitter<in T>) {
        emitTo(emitter)
        emitter.onValue(produceValue())
    }

    // registers subscribers without emitting the current value first
    fun asObservable(): Observable2<T> = DelegateObservable()

    protected abstract fun produceValue(): T
    protected abstract fun emitTo(emitter: SingleEmitter<in T>)

    /**
     * Registers through the same emitTo but never calls produceValue.
     */
    private inner class DelegateObservable : Observable2<T>() {
        override fun handleSubscribe(emitter: SingleEmitter<in T>) {
            emitTo(emitter)
        }
    }
}
