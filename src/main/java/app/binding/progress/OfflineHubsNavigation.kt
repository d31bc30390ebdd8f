/*
 * Marker interface typing navigation handlers for the offline hubs dashboard.
 */
package app.binding.progress

import app.navigation5.NavigationHandler

interface OfflineHubsNavigation : NavigationHandler
