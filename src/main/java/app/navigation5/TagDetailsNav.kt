/*
 * Carries a tag and its category under one fixed event name.
 */
package app.navigation5

class TagDetailsNav(
    val tagID: String,
    val tagName: String,
    val categoryID: String,
    val categoryName: String,
    val fromScreen: String
) : NavigationEvent("TagDetailsFragmentNavEvent")
