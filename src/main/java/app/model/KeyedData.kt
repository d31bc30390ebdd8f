/*
 * Contract for an identifiable item exposing a key, title, payload, optional metadata and data.
 */
package app.model

interface KeyedData : Identifiable {
    val key: Any
    val title: String
    val payload: Any
    val metadata: Any?
    val data: Iterable<Any>?
}
