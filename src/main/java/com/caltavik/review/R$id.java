/*
 * Holds the review module's id resources as int constants, used with Android lookups such as
 * findViewById that find an element by its id. Every value in the class is distinct, and the
 * values rise in the order declared, so no number stands for two names here. The fields are
 * compile-time constants: Java copies each value into the classes that read it, so changing a
 * value without rebuilding those classes leaves them with the old number.
 */
package com.caltavik.review;

public final class R$id {
    public static final int actionBaseReviewerDetail = 2131361865;
    public static final int arrowIV = 2131361992;
    public static final int attachedFilesView = 2131362037;
    public static final int barrier = 2131362061;
    /**
     * certificationCutOffTv and certificationCutOffValueTv are two ids with different values, as
     * are the other ...Tv and ...ValueTv pairs below, so each view in a pair is looked up on its
     * own.
     */
    public static final int certificationCutOffTv = 2131362154;
    public static final int certificationCutOffValueTv = 2131362155;
    public static final int closeButton = 2131362204;
    public static final int closingCutOffTv = 2131362215;
    public static final int closingCutOffValueTv = 2131362216;
    public static final int cutOffTargetLengthSeperator = 2131362304;
    public static final int dataContainerView = 2131362316;
    public static final int descriptionTextView = 2131362375;
    public static final int descriptionTv = 2131362376;
    public static final int details = 2131362382;
    public static final int divider = 2131362399;
    public static final int emptyContainerView = 2131362462;
    public static final int errorContainerView = 2131362498;
    public static final int filterButton = 2131362628;
    public static final int firstTv = 2131362658;
    public static final int fullScreenContentFragment = 2131362694;
    public static final int guideline = 2131362722;
    public static final int headingTv = 2131362740;
    public static final int horizontalscrollView = 2131362755;
    public static final int imageView12 = 2131362784;
    public static final int imageView6 = 2131362793;
    public static final int info_icon = 2131362818;
    public static final int itemTitleTextView = 2131362850;
    public static final int llPar = 2131362927;
    public static final int ll_error_bg = 2131362928;
    public static final int loadingContainerView = 2131362931;
    public static final int menuDownload = 2131363037;
    public static final int messageForReviewerContainer = 2131363046;
    public static final int metaDetailsView = 2131363050;
    public static final int missionMetaDetailsView = 2131363065;
    public static final int offlineReviewedDescription = 2131363213;
    public static final int passingCutOffTv = 2131363284;
    public static final int passingCutOffValueTv = 2131363285;
    public static final int percentageCutOffView = 2131363306;
    public static final int reviewedOnContainer = 2131363503;
    public static final int rvSessions = 2131363554;
    public static final int scenarioDetailsArrowIv = 2131363581;
    public static final int scenarioDetailsDescViewMoreTv = 2131363582;
    public static final int scenarioDetailsDescriptionTv = 2131363583;
    public static final int scenarioDetailsGroup = 2131363584;
    public static final int scenarioDetailsTv = 2131363585;
    /**
     * The same name is used in R$drawable but with a different value, so
     * R$id.score_confirmation_border and R$drawable.score_confirmation_border cannot be swapped
     * for each other; passing one where the other is expected finds nothing or the wrong resource.
     */
    public static final int score_confirmation_border = 2131363616;
    public static final int secondTv = 2131363656;
    public static final int sessionFrequencyTv = 2131363695;
    public static final int sessionFrequencyValueTv = 2131363696;
    public static final int submissionItemView = 2131363792;
    public static final int supportedDocumentActivity = 2131363846;
    public static final int targetLengthTv = 2131363880;
    public static final int targetLengthValueTv = 2131363881;
    public static final int targetLengthView = 2131363882;
    public static final int textView21 = 2131363901;
    public static final int textView24 = 2131363903;
    public static final int textView25 = 2131363904;
    public static final int textView26 = 2131363905;
    public static final int textView5 = 2131363918;
    public static final int thirdTv = 2131363937;
    public static final int thumbImageImageView = 2131363942;
    public static final int title = 2131363969;
    public static final int topDescription = 2131363994;
    public static final int tvMessageForReviewer = 2131364036;
    public static final int tvOfflineDescription = 2131364038;
    public static final int tvOfflineTitle = 2131364039;
    public static final int tvTitle = 2131364054;
    public static final int view = 2131364103;
    public static final int view1 = 2131364104;
    public static final int view2 = 2131364105;

    /**
     * The private constructor blocks instantiation from outside, so the class serves only as a
     * namespace for the id constants.
     */
    private R$id() {
    }
}
