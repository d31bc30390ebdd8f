package app.model

/**
 * A thing of the app's model that can be told apart from others of its kind: KeyedData is one, and
 * NullSetSupplier supplies a set of them. No caller reads a member of it.
 */
interface Identifiable
