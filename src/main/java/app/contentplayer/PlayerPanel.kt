/*
 * Two player panels, TRANSCRIPT and DOWNLOAD, used as BrowseDirectoryAction's source.
 */
package app.contentplayer

enum class PlayerPanel {
    TRANSCRIPT,
    DOWNLOAD,
}
