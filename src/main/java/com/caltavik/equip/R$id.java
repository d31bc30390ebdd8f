/*
 * Gives int ids to views, destinations and navigation actions, each a compile-time constant that
 * the Java compiler copies into any class reading it, so a changed value only takes effect once
 * those readers are rebuilt. The values rise down the list and each one is distinct, which lets
 * them serve as case labels in one switch statement without clashing. The ranges have gaps and
 * runs of different lengths, so no id may be derived from another by arithmetic. Names mix
 * camelCase, snake_case and a leading capital, and any lookup by name must match them exactly.
 */
package com.caltavik.equip;

public final class R$id {
    /**
     * This lowest value in the class, 2131361793, is kept under a name that starts with a capital
     * letter.
     */
    public static final int QuaraNexDetailsAndOverviewFragment = 2131361793;
    public static final int actionAsset = 2131361862;
    /**
     * actionAsset and this id are adjacent (2131361862 and 2131361863), yet the next id jumps to
     * 2131361890, which shows that runs break without notice.
     */
    public static final int actionQuaraNexDashboardHomeFragment = 2131361863;
    public static final int actionView = 2131361890;
    /**
     * These three action ids are consecutive, from 2131361891 to 2131361893, and each stays
     * distinct, so code can branch on them one by one.
     */
    public static final int action_quaraNexDashboardHomeFragment_to_assetDetailFragment = 2131361891;
    public static final int action_quaraNexDashboardHomeFragment_to_offlineAssetsDashboardFragment = 2131361892;
    public static final int action_quaraNexDashboardHomeFragment_to_offlineAssetsFragment = 2131361893;
    public static final int action_navigate_to_AssetDetails = 2131361919;
    public static final int action_navigate_to_QuaraNexDetails = 2131361920;
    public static final int action_navigate_to_offlineAssetsDashboardFragment = 2131361928;
    public static final int action_offlineAssetsDashboardFragment_to_assetDetailFragment = 2131361938;
    public static final int action_offlineAssetsDashboardFragment_to_offlineAssetsFragment = 2131361939;
    public static final int action_offlineAssetsFragment_to_assetDetailFragment = 2131361940;
    /**
     * action_subtitle is 2131361946 and action_title is 2131361948, two apart, so neither can be
     * found by stepping from the other.
     */
    public static final int action_subtitle = 2131361946;
    public static final int action_title = 2131361948;
    public static final int appbar = 2131361989;
    /**
     * The asset ids run from 2131362010 to 2131362033, and no constant here holds 2131362020, so a
     * loop over this span would hit a value that names nothing in this class.
     */
    public static final int assetAttributes = 2131362010;
    public static final int assetDataView = 2131362011;
    public static final int assetDescription = 2131362012;
    public static final int assetDescriptionShowMore = 2131362013;
    public static final int assetDescriptionTv = 2131362014;
    public static final int assetDetailFragment = 2131362015;
    public static final int assetDownloadable = 2131362016;
    public static final int assetDownloadableTv = 2131362017;
    public static final int assetExpirationDate = 2131362018;
    public static final int assetExpirationDateTv = 2131362019;
    public static final int assetHubs = 2131362021;
    public static final int assetHubsTv = 2131362022;
    public static final int assetItemTitleTv = 2131362023;
    public static final int assetMediaTypeThumbFL = 2131362024;
    public static final int assetMediaTypeThumbIV = 2131362025;
    public static final int assetOwner = 2131362026;
    public static final int assetOwnerTv = 2131362027;
    public static final int assetPB = 2131362028;
    public static final int assetThumbIv = 2131362029;
    public static final int assetThumbPlaceholderIv = 2131362030;
    public static final int assetTitleTv = 2131362031;
    public static final int assetUsage = 2131362032;
    public static final int assetUsageTv = 2131362033;
    /**
     * assetsCount and offline_assets_count further down are separate ids with separate values, so
     * swapping one for the other silently targets a different view.
     */
    public static final int assetsCount = 2131362035;
    public static final int attributeChipGroup = 2131362041;
    public static final int attributeTitleTv = 2131362042;
    public static final int attributesLL = 2131362043;
    public static final int attributesShowMoreTv = 2131362044;
    public static final int baseEmptyViewImage = 2131362066;
    public static final int baseEmptyViewText = 2131362067;
    public static final int bookmarkIv = 2131362080;
    public static final int bottomView = 2131362091;
    public static final int bottomViewDivider = 2131362092;
    public static final int cancel = 2131362116;
    public static final int cancelSavingIv = 2131362123;
    public static final int cancelSavingTv = 2131362124;
    public static final int cancelTv = 2131362126;
    public static final int centerGuideline = 2131362135;
    public static final int closeCtaTv = 2131362205;
    public static final int closeIv = 2131362207;
    public static final int closeSearchIv = 2131362209;
    public static final int closeTv = 2131362210;
    public static final int cloudIv = 2131362217;
    public static final int collapsingToolbar = 2131362233;
    public static final int dashboardContainer = 2131362306;
    public static final int dashboardStickyView = 2131362312;
    public static final int dataContainerView = 2131362316;
    public static final int daysViewedTV = 2131362320;
    /**
     * deepLink is 2131362325 while deepLink28 is 2131362340; the digits in a name say nothing
     * about its value.
     */
    public static final int deepLink = 2131362325;
    public static final int deepLink28 = 2131362340;
    public static final int deeplinkQuaraNexDashboard = 2131362352;
    public static final int descriptionTextView = 2131362375;
    public static final int descriptionTv = 2131362376;
    /**
     * divider through divider4 take the five consecutive values 2131362399 to 2131362403, which is
     * the only reason the numbered names line up with them.
     */
    public static final int divider = 2131362399;
    public static final int divider1 = 2131362400;
    public static final int divider2 = 2131362401;
    public static final int divider3 = 2131362402;
    public static final int divider4 = 2131362403;
    public static final int downloadArrowIv = 2131362410;
    public static final int emptyContainerView = 2131362462;
    public static final int entitySearchMainLayout = 2131362493;
    public static final int errorContainerView = 2131362498;
    public static final int errorRetry = 2131362505;
    public static final int errorTextView = 2131362506;
    public static final int expiredTv = 2131362573;
    /**
     * The nine externalEngagement ids fill 2131362574 to 2131362582 with no gap; adding an entry
     * by hand in the middle would break that run and could collide with the next block.
     */
    public static final int externalEngagementBarrier = 2131362574;
    public static final int externalEngagementDownload = 2131362575;
    public static final int externalEngagementDownloadTv = 2131362576;
    public static final int externalEngagementRowOne = 2131362577;
    public static final int externalEngagementTime = 2131362578;
    public static final int externalEngagementTimeTv = 2131362579;
    public static final int externalEngagementTv = 2131362580;
    public static final int externalEngagementView = 2131362581;
    public static final int externalEngagementViewTv = 2131362582;
    public static final int fabFilter = 2131362585;
    public static final int failedCountTv = 2131362590;
    public static final int failedSavingOfflineTv = 2131362593;
    public static final int fileErrorMainLayout = 2131362614;
    public static final int frameLayout = 2131362693;
    public static final int fullStop = 2131362696;
    /**
     * got_it_tv keeps snake_case among camelCase neighbours, and lookups by string name must use
     * it as written.
     */
    public static final int got_it_tv = 2131362712;
    public static final int headerLL = 2131362735;
    public static final int hubDescViewMoreTv = 2131362757;
    public static final int hubDescriptionTv = 2131362758;
    public static final int hubHeader = 2131362759;
    public static final int hubTitleTv = 2131362760;
    public static final int hubsItemMainLayout = 2131362761;
    public static final int hubsLayout = 2131362762;
    public static final int hubsSavedStatus = 2131362763;
    public static final int hubsSeeAllTv = 2131362764;
    public static final int hubsSeeLessTv = 2131362765;
    public static final int hubstitleTv = 2131362766;
    public static final int inProgressGroup = 2131362803;
    public static final int inProgressPB = 2131362804;
    public static final int inProgressView = 2131362805;
    public static final int infoIv = 2131362815;
    public static final int itemIV = 2131362848;
    public static final int itemTitleTextView = 2131362850;
    public static final int itemTitleTv = 2131362851;
    public static final int leftArrow = 2131362905;
    public static final int loDownloadProgressbar = 2131362930;
    public static final int loadingContainerView = 2131362931;
    public static final int mainSearchItemAssetLayout = 2131362977;
    public static final int matchText = 2131363006;
    public static final int matchType = 2131363007;
    public static final int mediaDescriptionText = 2131363034;
    public static final int moreIv = 2131363095;
    public static final int msgView = 2131363097;
    public static final int multiSelectButton = 2131363122;
    /**
     * no (2131363174) and yes (2131364180) lie far apart, so the value order does not pair related
     * names.
     */
    public static final int no = 2131363174;
    public static final int noAttributesTv = 2131363175;
    public static final int noInternetConnectionSticky = 2131363180;
    public static final int noInternetStatus = 2131363181;
    public static final int noNotShowCB = 2131363182;
    public static final int offlineAssetDashboardDeeplink = 2131363207;
    public static final int offlineAssetRV = 2131363208;
    public static final int offlineAssetsDashboardFragment = 2131363209;
    public static final int offlineAssetsFragment = 2131363210;
    public static final int offlineHubsRV = 2131363212;
    public static final int offline_assets_count = 2131363214;
    public static final int outlineIv = 2131363252;
    /**
     * overAllEngagementBarrier, overAllRatingStar and overAllRatingStarTv differ in case from the
     * overallEngagement ids that follow, and a name lookup is case sensitive, so each spelling has
     * to match exactly.
     */
    public static final int overAllEngagementBarrier = 2131363255;
    public static final int overAllRatingStar = 2131363256;
    public static final int overAllRatingStarTv = 2131363257;
    public static final int overallEngagementBookmark = 2131363258;
    public static final int overallEngagementBookmarkTv = 2131363259;
    public static final int overallEngagementDownload = 2131363260;
    public static final int overallEngagementDownloadTv = 2131363261;
    public static final int overallEngagementShare = 2131363262;
    public static final int overallEngagementShareTv = 2131363263;
    public static final int overallEngagementTv = 2131363264;
    public static final int overallEngagementView = 2131363265;
    public static final int overallEngagementViewTv = 2131363266;
    public static final int overallRatingTv = 2131363267;
    /**
     * partialFailureCl and partialFailureIb are adjacent, 2131363280 and 2131363281.
     */
    public static final int partialFailureCl = 2131363280;
    public static final int partialFailureIb = 2131363281;
    public static final int ratingBar = 2131363428;
    public static final int ratingsTextView = 2131363431;
    public static final int recyclerView = 2131363456;
    public static final int removeSavingTv = 2131363467;
    public static final int retrySavingTv = 2131363480;
    public static final int rightArrow = 2131363519;
    public static final int rootLayout = 2131363535;
    /**
     * The save ids from 2131363556 to 2131363573 skip several values, for example 2131363558 and
     * 2131363560, so this block is not a dense range either.
     */
    public static final int saveAssetsSwitch = 2131363556;
    public static final int saveAssetsTv = 2131363557;
    public static final int saveCloudIcon = 2131363559;
    public static final int saveFailedIv = 2131363562;
    public static final int saveOfflineDescriptionTv = 2131363564;
    public static final int saveOfflineIv = 2131363565;
    public static final int saveOfflineView = 2131363566;
    public static final int saveProgressCl = 2131363567;
    public static final int saveStatus = 2131363568;
    public static final int saveTv = 2131363569;
    public static final int savedIv = 2131363572;
    public static final int savingOfflineTv = 2131363573;
    public static final int scrollview = 2131363628;
    /**
     * The search ids climb from 2131363633 to 2131363651 with wide gaps; each is compared only by
     * equality.
     */
    public static final int searchHeader = 2131363633;
    public static final int searchResultCount = 2131363637;
    public static final int searchViewLayout = 2131363643;
    public static final int search_msg_tv = 2131363651;
    public static final int seeAllTv = 2131363665;
    public static final int selectAll = 2131363666;
    public static final int selectedCount = 2131363670;
    public static final int selectionView = 2131363674;
    public static final int separator = 2131363682;
    public static final int shareIv = 2131363719;
    public static final int shareTextView = 2131363721;
    public static final int storageDescription = 2131363785;
    public static final int supportedDocumentActivity = 2131363846;
    public static final int syncOfflineTimeTv = 2131363855;
    public static final int syncTimeTv = 2131363857;
    public static final int threeDots = 2131363939;
    public static final int thumbImageImageView = 2131363942;
    public static final int thumbImageView = 2131363943;
    public static final int titleInsights = 2131363974;
    public static final int titleProperties = 2131363977;
    public static final int titleTv = 2131363980;
    /**
     * toolbar at 2131363986 and updateTimeTv at 2131364068 lie 82 apart, another sign that order
     * carries no meaning beyond uniqueness.
     */
    public static final int toolbar = 2131363986;
    public static final int updateTimeTv = 2131364068;
    public static final int viewedCountTextView = 2131364131;
    public static final int webViewContainer = 2131364148;
    public static final int yes = 2131364180;
    /**
     * This is the highest value in the class, 2131364182, and each constant below it is distinct.
     */
    public static final int yourRatingTv = 2131364182;

    /**
     * The private constructor stops instantiation; the class is only a namespace for the ids.
     */
    private R$id() {
    }
}
