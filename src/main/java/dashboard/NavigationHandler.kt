/*
 * Dashboard-package alias of the navigation module's NavigationHandler, adding no members.
 */
package dashboard

interface NavigationHandler : app.navigation5.NavigationHandler
