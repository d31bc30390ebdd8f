/*
 * A navigation handler interface that adds no members of its own.
 */
package app.quaranex

import app.navigation5.NavigationHandler

interface QuaraNexRouter : NavigationHandler
