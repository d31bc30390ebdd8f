/*
 * Names a review-specific kind of NavigationHandler that adds no members.
 */
package app.mission.review

import app.navigation5.NavigationHandler

interface ReviewNavigationTarget : NavigationHandler
