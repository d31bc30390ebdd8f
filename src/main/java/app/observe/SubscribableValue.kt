package app.observe

import io.reactivex.Observable
import io.reactivex.Observer

/**
 * Registers each new subscriber and then emits the current value to it.
 */
abstract class SubscribableValue<T : Any> : Observable<T>() {
    /**
     * Registration runs before produceValue, so each new subscriber is already registered when it
     * receives the current value.
     */
    override fun subscribeActual(observer: Observer<in T>) {
        emitTo(observer)
        observer.onNext(produceValue())
    }

    // registers subscribers without emitting the current value first
    fun asObservable(): Observable<T> = DelegateObservable()

    protected abstract fun produceValue(): T
    protected abstract fun emitTo(observer: Observer<in T>)

    /**
     * Registers through the same emitTo but never calls produceValue.
     */
    private inner class DelegateObservable : Observable<T>() {
        override fun subscribeActual(observer: Observer<in T>) {
            emitTo(observer)
        }
    }
}
