/*
 * Module kinds; getName returns the constant name, such as "PLAYER".
 */
package app.util2

enum class ModuleType() {
    EMBED_LO,
    PLAYER,
    SCORING,
    PROGRAM_DETAIL,
    ASSESSMENT,
    MISSION,
    CERTIFICATE,
    DOWNLOADER;

    fun getName(): String {
        return name
    }
}
