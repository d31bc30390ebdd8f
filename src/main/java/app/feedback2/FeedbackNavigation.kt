package app.feedback2

import app.navigation5.NavigationHandler

/**
 * Different navigation options from feedback screen
 */
interface FeedbackNavigation : NavigationHandler
