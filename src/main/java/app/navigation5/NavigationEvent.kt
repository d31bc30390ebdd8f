/*
 * Base for navigation events; its name argument is not stored.
 */
package app.navigation5

open class NavigationEvent(name: String?)
