package app.files

import app.navigation5.NavigationHandler

/**
 * Adds no members to NavigationHandler; it only types handlers for the files screens.
 */
interface FilesNavigation : NavigationHandler
