/*
 * Defines the check-in model contract, which only extends NavigationHandler.
 */
package app.checkin

import app.navigation5.NavigationHandler

interface CheckinModelContract: NavigationHandler
