/*
 * Marker interface typing navigation handlers for the offline assets screen.
 */
package app.binding.progress

import app.navigation5.NavigationHandler

interface OfflineAssetsNavigation : NavigationHandler
