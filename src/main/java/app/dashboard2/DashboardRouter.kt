/*
 * Adds no members to NavigationHandler; DashboardNavigator implements it for dashboard navigation.
 */
package app.dashboard2

import app.navigation5.NavigationHandler

interface DashboardRouter : NavigationHandler
