package flags

import app.widget2.WidgetRenderer

/**
 * Flags are disabled unless a subclass passes enabled = true.
 */
abstract class KeyedFeatureFlag(val key : String, val enabled : Boolean = false) : WidgetRenderer
