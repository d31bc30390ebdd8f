/*
 * Declares no members of its own; it only inherits NavigationHandler.
 */
package app.contentplayer

import app.navigation5.NavigationHandler

interface ContentItemMarker : NavigationHandler
