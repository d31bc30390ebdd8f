package app.navigation5

sealed class AssetPage(name: String) : NavigationEvent(name) {

    data class AssetOfflineDashboard(
        val fromScreen: String
    ) : AssetPage("AssetOfflineDashboard")

    /** An asset's details page, asked for from a web page (DeeplinkNavigationHandler opens it by its deep link). */
    data class AssetDetailPage(val assetId: String, val fromScreen: String) : AssetPage("AssetDetailPage")

    /**
     * The native offline dashboard, asked for from a web page that found no connection; the page's name is where the
     * learner comes from.
     */
    data class AssetOfflineDashboardPage(val pageName: String) : AssetPage("AssetOfflineDashboardPage") {
        val fromScreen: String
            get() = pageName
    }

    // Properties are assigned after construction, so equality and printing are written out by hand
    class AssetDetail protected constructor() : AssetPage("") {
        /**
         * Reading either property before it is assigned throws, so equals, hashCode and toString
         * fail on a partly filled instance.
         */
        lateinit var assetId: String
        lateinit var fromScreen: String

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AssetDetail) return false
            if (assetId != other.assetId) return false
            if (fromScreen != other.fromScreen) return false
            return true
        }

        /**
         * This uses only the two fields that equals compares.
         */
        override fun hashCode(): Int = assetId.hashCode() * 31 + fromScreen.hashCode()

        override fun toString(): String = "AssetDetail(assetId=$assetId, fromScreen=$fromScreen)"
    }
}
