/*
 * Names a NavigationHandler for profile screens without adding any members.
 */
package app.profile

import app.navigation5.NavigationHandler

interface ProfileNavigationTarget: NavigationHandler
