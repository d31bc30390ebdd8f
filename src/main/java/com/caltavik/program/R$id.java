/*
 * Assigns an int identifier to each named id entry, as public static final constants in a final
 * class that is never instantiated. The values rise strictly with the names, so each one is unique
 * within the class, and every one shares the 0x7f0a prefix. Names are compared character by
 * character, which puts camelCase and snake_case names into one sequence. For example,
 * compose_view (0x7f0a01c8) follows completionStateIndicatorImageView (0x7f0a01c7) because 'l'
 * sorts before 'o'.
 */
package com.caltavik.program;

public final class R$id {
        public static final int actionSeries = 0x7f0a005e;
        public static final int backButton = 0x7f0a0109;
        public static final int baseEmptyViewImage = 0x7f0a0112;
        public static final int baseEmptyViewText = 0x7f0a0113;
        public static final int baseErrorViewImage = 0x7f0a0116;
        public static final int baseErrorViewText = 0x7f0a0118;
        public static final int cancelButton = 0x7f0a0145;
        public static final int certificateDescriptionTv = 0x7f0a015f;
        /**
         * certificateDetailFragment, programDetailsFragment and programHomeFragment share one
         * numbering with every other id here, so no separate value range sets them apart.
         */
        public static final int certificateDetailFragment = 0x7f0a0160;
        public static final int certificateStatusTv = 0x7f0a0167;
        public static final int certificationCountTextView = 0x7f0a0169;
        public static final int closeButton = 0x7f0a019c;
        public static final int closeIv = 0x7f0a019f;
        public static final int collapsingToolbar = 0x7f0a01b9;
        public static final int completionFailedIv = 0x7f0a01c5;
        public static final int completionStateIndicatorImageView = 0x7f0a01c7;
        public static final int compose_view = 0x7f0a01c8;
        public static final int countTextView = 0x7f0a01eb;
        public static final int dataContainerView = 0x7f0a020c;
        /**
         * deepLink17 (0x7f0a021a) comes before deepLink4 (0x7f0a0226) because the digits are
         * compared as characters, '1' before '4', not as numbers. Code must not assume the numeric
         * suffixes follow numeric order.
         */
        public static final int deepLink17 = 0x7f0a021a;
        public static final int deepLink4 = 0x7f0a0226;
        public static final int descriptionImage = 0x7f0a0246;
        public static final int divider = 0x7f0a025f;
        /**
         * divider is 0x7f0a025f and divider2 is 0x7f0a0261, since a name that is a prefix of
         * another sorts first.
         */
        public static final int divider2 = 0x7f0a0261;
        public static final int doneButton = 0x7f0a0266;
        public static final int downloadCertificateBtn = 0x7f0a026c;
        public static final int emptyContainerView = 0x7f0a029e;
        public static final int entityTypeTv = 0x7f0a02bf;
        public static final int errorContainerView = 0x7f0a02c2;
        public static final int errorDescTv = 0x7f0a02c3;
        public static final int expandCollapseButton = 0x7f0a0308;
        public static final int fabFilter = 0x7f0a0319;
        public static final int filterButton = 0x7f0a0344;
        public static final int frameLayout = 0x7f0a0385;
        public static final int headerTv = 0x7f0a03b1;
        public static final int imageView = 0x7f0a03dc;
        public static final int introductionVideoTime = 0x7f0a0418;
        public static final int ivBack = 0x7f0a0427;
        public static final int loadingContainerView = 0x7f0a0473;
        public static final int loadingLottieAnimationView = 0x7f0a0478;
        public static final int lockStateIndicatorImageView = 0x7f0a0481;
        public static final int main_content = 0x7f0a04a4;
        public static final int menu_action_pin = 0x7f0a04e2;
        public static final int messageTextView = 0x7f0a04e7;
        /**
         * The three moduleCount ids are consecutive, 0x7f0a0507 to 0x7f0a0509, because their names
         * differ only after the shared moduleCount stem.
         */
        public static final int moduleCountItemView = 0x7f0a0507;
        public static final int moduleCountTextView = 0x7f0a0508;
        public static final int moduleCountView = 0x7f0a0509;
        public static final int outlineIv = 0x7f0a05b4;
        public static final int percentageCompleted = 0x7f0a05e8;
        public static final int pinButton = 0x7f0a05f5;
        public static final int pinnedIv = 0x7f0a05f6;
        /**
         * programAppBarLayout through programOverviewLoadingContainerView take sixteen consecutive
         * values, 0x7f0a0623 to 0x7f0a0632, following the order of their names.
         */
        public static final int programAppBarLayout = 0x7f0a0623;
        public static final int programCoordinatorLayout = 0x7f0a0624;
        public static final int programDetailsFragment = 0x7f0a0625;
        public static final int programHomeFragment = 0x7f0a0626;
        public static final int programModulesBaseEmptyViewImage = 0x7f0a0627;
        public static final int programModulesBaseEmptyViewText = 0x7f0a0628;
        public static final int programModulesDataContainerView = 0x7f0a0629;
        public static final int programModulesEmptyContainerView = 0x7f0a062a;
        public static final int programModulesLoadingContainerView = 0x7f0a062b;
        public static final int programOverviewBaseErrorViewImage = 0x7f0a062c;
        public static final int programOverviewBaseErrorViewRetry = 0x7f0a062d;
        public static final int programOverviewBaseErrorViewText = 0x7f0a062e;
        public static final int programOverviewBaseErrorViewTextDesc = 0x7f0a062f;
        public static final int programOverviewDataContainerView = 0x7f0a0630;
        public static final int programOverviewErrorContainerView = 0x7f0a0631;
        public static final int programOverviewLoadingContainerView = 0x7f0a0632;
        public static final int rateSeriesTv = 0x7f0a0663;
        public static final int ratingBar = 0x7f0a0664;
        public static final int ratingGroup = 0x7f0a0665;
        public static final int ratings = 0x7f0a0666;
        /**
         * ratingsView (0x7f0a0668) is two above ratings (0x7f0a0666), not one. Values are ordered
         * but not packed, so no id should be derived by adding an offset to another.
         */
        public static final int ratingsView = 0x7f0a0668;
        public static final int reattemptTextView = 0x7f0a0671;
        public static final int recyclerView = 0x7f0a0680;
        public static final int retryTv = 0x7f0a069a;
        public static final int rootFL = 0x7f0a06ce;
        public static final int searchToolbar = 0x7f0a0737;
        public static final int searchViewLayout = 0x7f0a073b;
        public static final int seriesDetailTitle = 0x7f0a0763;
        public static final int seriesDetailsDescViewMoreTv = 0x7f0a0764;
        public static final int seriesDetailsDescriptionTextView = 0x7f0a0765;
        public static final int seriesList = 0x7f0a0766;
        public static final int seriesTypeTextView = 0x7f0a076a;
        public static final int shareOnLinkedInBtn = 0x7f0a0788;
        public static final int subscribeDivider = 0x7f0a07f4;
        /**
         * subscribeIv through subscriptionView run from 0x7f0a07f5 to 0x7f0a07f8. After the shared
         * "subscri", 'b' sorts before 'p', which places subscribeSeriesTv ahead of
         * subscriptionProgressBar.
         */
        public static final int subscribeIv = 0x7f0a07f5;
        public static final int subscribeSeriesTv = 0x7f0a07f6;
        public static final int subscriptionProgressBar = 0x7f0a07f7;
        public static final int subscriptionView = 0x7f0a07f8;
        public static final int subtitleTextView = 0x7f0a07fc;
        public static final int swipeRefresh = 0x7f0a080a;
        public static final int tabLayoutDivider = 0x7f0a0813;
        public static final int thumbImageView = 0x7f0a0867;
        public static final int thumbWrapperImageView = 0x7f0a0868;
        /**
         * titleTextView (0x7f0a088b) precedes titleTv (0x7f0a088c) because 'e' sorts before 'v'
         * after the shared "titleT".
         */
        public static final int titleTextView = 0x7f0a088b;
        public static final int titleTv = 0x7f0a088c;
        public static final int toolbar = 0x7f0a0892;
        public static final int toolbarTitleTv = 0x7f0a0893;
        public static final int tryAgainButton = 0x7f0a08b9;
        public static final int tvModuleRelevance = 0x7f0a08c5;
        public static final int validityTv = 0x7f0a08fd;
        public static final int verticalGuideline = 0x7f0a0900;
        public static final int viewPager = 0x7f0a0913;
        public static final int warningIv = 0x7f0a092e;
        /**
         * The three waterMark ids close the class with its highest values, 0x7f0a0930 to
         * 0x7f0a0932.
         */
        public static final int waterMarkGroup = 0x7f0a0930;
        public static final int waterMarkIv = 0x7f0a0931;
        public static final int waterMarkOpacity = 0x7f0a0932;
        /**
         * The private constructor means the class only carries constants and is never instantiated
         * from outside.
         */
        private R$id() {}
    }
