package app.navigation4

import app.navigation5.NavigationHandler

/**
 * Navigation handler contract implemented by [BackNavigationHandler].
 */
interface NavigationEventHandler : NavigationHandler
