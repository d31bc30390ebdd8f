/*
 * Declares the navigation handler type used for program navigation, with no members of its own.
 */
package app.program.di

import app.navigation5.NavigationHandler

interface NavigationTarget : NavigationHandler
