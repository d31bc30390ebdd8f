/*
 * Gets an object's class loader, or a "SimpleName(hashCode)" label for it.
 */
package app.util2

val Any.classLoaderOf: ClassLoader
    get() = this.javaClass.classLoader!!

inline fun Any.describe(): String {
    return "${this.javaClass.simpleName}(${this.hashCode()})"
}
