/*
 * Holds int identifiers, one public constant per name, in a final class whose private constructor
 * blocks instances. Each is a compile-time constant, so Java copies the number into every class
 * that reads it. A changed value therefore reaches those classes only after they are recompiled.
 * Code should compare against these names and never against the raw numbers.
 */
package com.caltavik.readiness.dashboard;

public final class R$id {
    public static final int actionDashboard = 2131361872;

    public static final int action_dashboardFragment_to_recentlyAssignedFragment = 2131361903;

    public static final int action_dashboardFragment_to_tagDetailsFragment = 2131361904;

    /**
     * baseErrorView* and widgetSeeAllBaseErrorView* are separate constants with different values,
     * so code that looks up views by one set will not find views tagged with the other.
     */
    public static final int baseErrorViewImage = 2131362070;

    public static final int baseErrorViewText = 2131362072;

    public static final int baseErrorViewTextDesc = 2131362073;

    /**
     * compose_view is listed before completeModuleTextView even though its value, 2131362248, is
     * larger than 2131362238. The order of declarations in this class carries no meaning; only the
     * values do.
     */
    public static final int compose_view = 2131362248;

    public static final int completeModuleTextView = 2131362238;

    public static final int completionFailedIv = 2131362245;

    public static final int completionStateIndicatorImageView = 2131362247;

    public static final int dashboardContainer = 2131362306;

    public static final int dashboardHomeFragment = 2131362307;

    public static final int dashboardItemRecyclerView = 2131362308;

    public static final int dashboardMTRecyclerView = 2131362309;

    public static final int dashboardStickyView = 2131362312;

    public static final int dashboardWebViewContainer = 2131362313;

    public static final int dataContainerView = 2131362316;

    public static final int deepLink15 = 2131362329;

    public static final int deepLink30 = 2131362341;

    public static final int divider = 2131362399;

    public static final int emptyContainerView = 2131362462;

    public static final int entityTypeTv = 2131362495;

    public static final int errorContainerView = 2131362498;

    public static final int introductionVideoTime = 2131362840;

    public static final int itemImage = 2131362849;

    public static final int loadingContainerView = 2131362931;

    public static final int lockStateIndicatorImageView = 2131362945;

    public static final int menuSearchFrmTags = 2131363040;

    public static final int noInternetConnectionSticky = 2131363180;

    public static final int outlineIv = 2131363252;

    public static final int percentageCompleted = 2131363304;

    public static final int questSeeAll = 2131363402;

    public static final int questTitle = 2131363403;

    public static final int reattemptTextView = 2131363441;

    public static final int recentlyAssignedFragment = 2131363444;

    public static final int recentlyAssignedRecyclerView = 2131363445;

    public static final int seriesNameTextView = 2131363688;

    public static final int seriesThumbImageView = 2131363689;

    public static final int subscribeIv = 2131363829;

    public static final int subtitleTextView = 2131363836;

    public static final int swipeRefreshLayout = 2131363851;

    /**
     * tagDetailDeeplink and widgetDeeplink have values distinct from tagDetailsFragment and
     * widgetSeeAllFragment, so a comparison must use the exact constant it means.
     */
    public static final int tagDetailDeeplink = 2131363861;

    public static final int tagDetailsFragment = 2131363862;

    public static final int tagDetailsRv = 2131363863;

    public static final int tagTitleTv = 2131363864;

    public static final int tagsNameTv = 2131363879;

    public static final int thumbImageView = 2131363943;

    public static final int thumbWrapperImageView = 2131363944;

    public static final int titleTextView = 2131363979;

    public static final int tvModuleRelevance = 2131364037;

    public static final int widgetDeeplink = 2131364155;

    /**
     * The widgetSeeAll* values happen to run consecutively from 2131364156 to 2131364163, but
     * nothing here keeps them adjacent. Code must name each constant rather than compute one from
     * its neighbour.
     */
    public static final int widgetSeeAllBaseErrorViewImage = 2131364156;

    public static final int widgetSeeAllBaseErrorViewRetry = 2131364157;

    public static final int widgetSeeAllBaseErrorViewText = 2131364158;

    public static final int widgetSeeAllBaseErrorViewTextDesc = 2131364159;

    public static final int widgetSeeAllDataContainerView = 2131364160;

    public static final int widgetSeeAllErrorContainerView = 2131364161;

    public static final int widgetSeeAllFragment = 2131364162;

    public static final int widgetSeeAllLoadingContainerView = 2131364163;

    private R$id() {
    }
}
