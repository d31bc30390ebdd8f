/*
 * Declares public static final int constants, one per view identifier, in the shape of an Android
 * generated R class for IDs. Each is a compile-time constant, so javac copies the number into
 * every class that reads it. Callers built against an old value keep that value until they are
 * recompiled. Some names differ only in case or by a prefix, such as progressbar, progressBar and
 * retry_progressbar. Each holds its own number, so use the exact name.
 */
package com.caltavik.domain.ui;

public final class R$id {

    public static final int loadingView = 2131362940;
    public static final int mainView = 2131362979;
    public static final int actionButton = 2131361866;

    public static final int centerGuideline = 2131362135;

    public static final int baseEmptyViewText = 2131362067;
    public static final int retry_view = 2131363485;
    public static final int progressbar = 2131363393;
    public static final int retryTv = 2131363482;
    public static final int errorDescriptionTv = 2131362500;
    public static final int permissionImageIv = 2131363312;
    public static final int permissionTitleTv = 2131363313;
    public static final int permissionDescTv = 2131363311;
    public static final int leftTextView = 2131362907;
    public static final int rightTextView = 2131363522;
    public static final int bottomViewDivider = 2131362092;
    public static final int bottomView = 2131362091;
    public static final int container = 2131362260;
    public static final int loadingViewText = 2131362941;

    public static final int tvInfo = 2131364034;
    public static final int centerButton = 2131362133;
    public static final int webview = 2131364149;
    public static final int closeButton = 2131362204;

    public static final int baseErrorViewRetry = 2131362071;
    public static final int baseErrorViewGoToDashboard = 2131362069;
    public static final int baseErrorViewImage = 2131362070;
    public static final int baseErrorViewText = 2131362072;
    public static final int baseErrorViewTextDesc = 2131362073;

    public static final int baseEmptyViewImage = 2131362066;
    public static final int baseEmptyViewTitleText = 2131362068;
    public static final int baseEmptyViewDescriptionText = 2131362065;
    public static final int baseEmptyViewActionBtn = 2131362064;

    public static final int progressBar = 2131363380;
    public static final int selectionIndicatorView = 2131363673;
    public static final int retry_progressbar = 2131363484;
    public static final int tabLayout = 2131363858;
    public static final int tvTitle = 2131364054;
    public static final int retryIv = 2131363479;
    public static final int titleTv = 2131363980;

    /**
     * The private constructor blocks instances, so the class only ever serves as a holder for the
     * static constants above.
     */
    private R$id() {
    }
}
