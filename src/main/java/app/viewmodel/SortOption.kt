/*
 * Hub sort choices, each mapped to the label reported to analytics; the when is exhaustive, so a
 * new entry needs its own label.
 */
package app.viewmodel

enum class SortOption {
    RECENTLY_MODIFIED,
    AVERAGE_RATING,
    NO_OF_VIEWS,
    NO_OF_SHARES,
    A_Z;

    val analyticsName : String
        get() = when(this){
            RECENTLY_MODIFIED -> "Recently modified"
            AVERAGE_RATING -> "Average rating" 
            NO_OF_VIEWS -> "Number of views"
            NO_OF_SHARES -> "Number of shares"
            A_Z -> "A - Z"
        }

    companion object
}
