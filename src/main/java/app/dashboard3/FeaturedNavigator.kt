/*
 * Marker interface that adds nothing beyond the members of NavigationHandler.
 */
package app.dashboard3

import app.navigation5.NavigationHandler

interface FeaturedNavigator : NavigationHandler
