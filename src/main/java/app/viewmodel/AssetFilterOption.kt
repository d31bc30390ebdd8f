/*
 * Asset filter choices, each mapped to the label sent to analytics; the empty companion object
 * lets extension functions be declared on the type itself.
 */
package app.viewmodel

enum class AssetFilterOption {
    ALL,
    RECENTLY_MODIFIED,
    SHARED_BY_ME,
    BOOKMARKED_BY_ME;

    val analyticsName : String
        get() = when(this){
            ALL -> "All"
            RECENTLY_MODIFIED -> "Recently modified"
            SHARED_BY_ME -> "Shared by me"
            BOOKMARKED_BY_ME -> "Bookmarked by me"
        }

    companion object
}
