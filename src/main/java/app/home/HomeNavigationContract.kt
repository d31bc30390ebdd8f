package app.home

import app.navigation5.NavigationHandler

/**
 * Extends behaviour from parent Interface - [NavigationHandler]
 */
interface HomeNavigationContract : NavigationHandler
