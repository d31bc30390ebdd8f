package reactive

/**
 * One subscriber of an Observable2: onValue hands it a value.
 */
interface SingleEmitter<T> {
    fun onValue(value: T)
}
