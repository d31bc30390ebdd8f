package ui.typeface

import app.flow.util.ReadOnlyState

interface TypefaceResult : ReadOnlyState<Any> {
  val cacheable: Boolean

  /**
   * A [ReadOnlyState] wrapping a [Typeface]
   */
  class ValueTypefaceResult(override val value: Any, cacheable: Boolean = true) : TypefaceResult {
    override val cacheable: Boolean = cacheable
  }

  /**
   * A [TypefaceResult] backed by a [ContentState]
   */
  class StateTypefaceResult(private val current: ContentState) : TypefaceResult {
    /**
     * Both values are read from current on every access rather than copied.
     */
    override val cacheable: Boolean get() = current.cacheable
    override val value: Any get() = current.value
  }
}
