/*
 * Marker interface that types asset navigation handlers as NavigationHandler.
 */
package app.asset

import app.navigation5.NavigationHandler

interface AssetNavigationTarget : NavigationHandler
