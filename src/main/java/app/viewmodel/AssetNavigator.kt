/*
 * Marker interface that makes asset navigation a NavigationHandler and adds no members.
 */
package app.viewmodel

import app.navigation5.NavigationHandler

interface AssetNavigator : NavigationHandler
