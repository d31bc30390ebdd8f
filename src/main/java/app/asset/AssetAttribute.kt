/*
 * Holds an attribute title together with its list of string values.
 */
package app.asset

data class AssetAttribute(val title: String, val values: List<String>)
