/*
 * Extends NavigationHandler without adding members, giving it another type name.
 */
package app.navigation2

import app.navigation5.NavigationHandler

interface AppDestination : NavigationHandler
