/*
 * Holds thirty int id constants of this package, one per name. Each is a compile-time constant, so
 * code that refers to one embeds the number itself instead of reading the field at run time, and
 * changing a value needs callers rebuilt.
 */
package com.caltavik.readiness.files;

public final class R$id {

    /**
     * These ids are plain ints with no type checks, so passing one where a string or layout id is
     * expected still compiles.
     */
    public static final int actionFiles = 2131361875;

    public static final int action_fileFragment_to_contentDetailActivity = 2131361908;

    public static final int cancelDownloadImageView = 2131362120;

    public static final int completionStateIndicatorImageView = 2131362247;

    public static final int contentDetailActivity = 2131362264;

    public static final int dataContainerView = 2131362316;

    public static final int deepLink7 = 2131362345;

    public static final int descriptionTextView = 2131362375;

    public static final int dvFiles = 2131362440;

    public static final int emptyContainerView = 2131362462;

    public static final int endView = 2131362477;

    public static final int fabFilesFilter = 2131362584;

    public static final int favoriteImageView = 2131362603;

    public static final int filesFragment = 2131362617;

    public static final int filterEmptyImageView = 2131362632;

    public static final int filtersEmptyCL = 2131362641;

    public static final int filtersEmptyTv = 2131362642;

    public static final int frameLayout = 2131362693;

    public static final int guideline = 2131362722;

    public static final int itemTitleTextView = 2131362850;

    public static final int ivDelete = 2131362860;

    public static final int welbeTraItemMainView = 2131362896;

    public static final int loDownloadProgressbar = 2131362930;

    public static final int loadingContainerView = 2131362931;

    public static final int menu_download = 2131363044;

    public static final int progressValueProgressBar = 2131363389;

    public static final int rvAllFiles = 2131363546;

    public static final int scoreTextView = 2131363609;

    public static final int thumbImageImageView = 2131363942;

    public static final int viewPager = 2131364115;

    /**
     * Private so the class serves only as a holder of constants.
     */
    private R$id() {
    }
}
