/*
 * Supplier function object that, when invoked, always returns null instead of a set.
 */
package app.model

object NullSetSupplier : () -> Set<Identifiable>? {
    override fun invoke() = null
}
