package app.search

import app.navigation5.NavigationHandler

/**
 * Has no members of its own; adds only the NavigationHandler contract.
 */
interface SearchMarker: NavigationHandler
