/*
 * Selects which files are listed: all, favorites or saved ones.
 */
package app.files

enum class FileFilterType {
    ALL,
    FAVORITE,
    SAVED
}
