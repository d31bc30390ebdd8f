/*
 * Open base class holding a private map from string keys to values.
 */
package app.store

open class DataBag {
    private val attributes: HashMap<String, Any> = HashMap()
}
