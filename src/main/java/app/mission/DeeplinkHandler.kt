/*
 * Adds no members; DeeplinkNavigationHandler implements it next to BaseNavigator.
 */
package app.mission

import app.navigation5.NavigationHandler

interface DeeplinkHandler : NavigationHandler
