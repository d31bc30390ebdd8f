/*
 * Pairs a refreshing flag with an optional RefreshMode that defaults to null.
 */
package app.ui

data class PullToRefresh(val isRefreshing: Boolean, val mode: RefreshMode? = null)
