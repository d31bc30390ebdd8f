/*
 * Marks the role-play navigator as a NavigationHandler so it can be supplied under its own type.
 */
package app.di.mission

import app.navigation5.NavigationHandler

interface RolePlayNavigationTarget : NavigationHandler
