/*
 * The two values a PullToRefresh mode can take: USER or SYSTEM.
 */
package app.ui

enum class RefreshMode { USER, SYSTEM }
