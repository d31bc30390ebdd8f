/*
 * Thrown by withSyncTime when a None option reaches it instead of a page.
 */
package app.sync.data

class SyncFetchException : Exception()
