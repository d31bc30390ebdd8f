/*
 * Assigns a fixed int id to each name listed here for the mission learner package, for lookups
 * that take an id rather than a name. Each field is a static final int with a literal value, so it
 * is a compile-time constant copied into every class that reads it, and changing a value here has
 * no effect on those classes until they are rebuilt. Values span 2131361866 to 2131364150 and
 * mostly rise with the alphabetical listing, with two exceptions noted below, so list position is
 * not a guide to value.
 */
package com.caltavik.mission.learner;

public final class R$id {
    /**
     * actionButton and actionMissionLearner are 14 apart, 2131361866 and 2131361880, so ids
     * sharing a prefix need not be adjacent.
     */
    public static final int actionButton = 2131361866;
    public static final int actionMissionLearner = 2131361880;
    /**
     * The two action_navigate_to_ ids, 2131361931 and 2131361936, differ only in the middle of
     * their names and keep separate values.
     */
    public static final int action_navigate_to_role_play_drafts = 2131361931;
    public static final int action_navigate_to_vop_drafts = 2131361936;
    public static final int addSlideTv = 2131361955;
    public static final int allDraftsRv = 2131361967;
    public static final int allDraftsView = 2131361968;
    public static final int attachment_title = 2131362038;
    public static final int audioContainer = 2131362045;
    public static final int audioDraftMicIv = 2131362046;
    public static final int audioLengthDraftTv = 2131362047;
    public static final int autoReviewInsightView = 2131362053;
    public static final int avatarIv = 2131362055;
    /**
     * backToDrafts is one of four ids ending in BackToDrafts, with browseSlideBackToDrafts,
     * outOfSpcaeBackToDrafts and startRecordingBackToDrafts; each has its own value, so code must
     * use the one matching the element it means.
     */
    public static final int backToDrafts = 2131362058;
    public static final int barrier = 2131362061;
    public static final int barrierText = 2131362062;
    public static final int bottomArrow = 2131362082;
    public static final int bottomDivider = 2131362087;
    public static final int browsePPTLocallyView = 2131362098;
    public static final int browseSlideBackToDrafts = 2131362099;
    public static final int browseTopView = 2131362100;
    public static final int cancelButton = 2131362117;
    public static final int cancelComment = 2131362118;
    public static final int cancelRemediation = 2131362122;
    public static final int certificateAchievedMessageTv = 2131362141;
    public static final int certificateDivider = 2131362145;
    public static final int certificateStatusIv = 2131362150;
    public static final int certificateValidityMessageTv = 2131362152;
    public static final int certificationCutOffView = 2131362156;
    public static final int checkingHardwarePb = 2131362181;
    public static final int checkingHardwareTv = 2131362182;
    public static final int circleImageView3 = 2131362190;
    public static final int clickToPreviewTv = 2131362196;
    public static final int clockIv = 2131362199;
    public static final int closeIv = 2131362207;
    public static final int closeScreenIv = 2131362208;
    public static final int commentTitleTv = 2131362235;
    public static final int completionIv = 2131362246;
    public static final int dataContainerView = 2131362316;
    public static final int dataView = 2131362317;
    public static final int declinedView = 2131362323;
    /**
     * deepLink and deepLink2 are distinct, 2131362325 against 2131362332, and the four deepLink
     * ids with longer names run consecutively from 2131362348 to 2131362351.
     */
    public static final int deepLink = 2131362325;
    public static final int deepLink2 = 2131362332;
    public static final int deepLinkLearnerReviews = 2131362348;
    public static final int deepLinkMissionEmailTask = 2131362349;
    public static final int deepLinkMissionRolePlay = 2131362350;
    public static final int deepLinkMissionVos = 2131362351;
    public static final int deleteDraft = 2131362360;
    public static final int deleteFile = 2131362361;
    public static final int dialog_title = 2131362385;
    public static final int discardAndRecordAgain = 2131362393;
    public static final int discardAndrecordAgainIv = 2131362394;
    public static final int discardRecordAgainCameraGp = 2131362395;
    public static final int discardTv = 2131362396;
    /**
     * divider1 and divider2 take adjacent values 2131362400 and 2131362401, separate from the
     * dividerView id two places later.
     */
    public static final int divider1 = 2131362400;
    public static final int divider2 = 2131362401;
    public static final int dividerView = 2131362404;
    public static final int docReadView = 2131362405;
    /**
     * The eight draft ids here form one run from 2131362414 to 2131362421; draftCount and
     * draftCountTv are separate ids, 2131362415 and 2131362416, and swapping them targets a
     * different element.
     */
    public static final int draftBubbleIv = 2131362414;
    public static final int draftCount = 2131362415;
    public static final int draftCountTv = 2131362416;
    public static final int draftDescriptionTv = 2131362417;
    public static final int draftEmptyIv = 2131362418;
    public static final int draftEmptyTv = 2131362419;
    public static final int draftEmptyView = 2131362420;
    public static final int draftNumberTv = 2131362421;
    public static final int dueOnDateTv = 2131362436;
    public static final int editor = 2131362452;
    public static final int editor_layout = 2131362453;
    public static final int emailCounter = 2131362458;
    public static final int emailSubTitle = 2131362460;
    public static final int emailTitle = 2131362461;
    public static final int endGuideline = 2131362473;
    public static final int errorDescriptionTv = 2131362500;
    public static final int errorGroup = 2131362501;
    public static final int errorIv = 2131362503;
    public static final int etComment = 2131362510;
    /**
     * etTextAnswer and etTextAnswerCalender are separate ids one apart, 2131362512 and 2131362513.
     */
    public static final int etTextAnswer = 2131362512;
    public static final int etTextAnswerCalender = 2131362513;
    public static final int exitRecordingInfoTv = 2131362515;
    /**
     * The four failure ids run 2131362595 to 2131362598, alongside the five success ids further
     * down, which run 2131363839 to 2131363843.
     */
    public static final int failureInsightLogoIv = 2131362595;
    public static final int failureReasonsTv = 2131362596;
    public static final int failureStatusTv = 2131362597;
    public static final int failureView = 2131362598;
    public static final int feedbackBar = 2131362604;
    /**
     * feedback_no, feedback_text and feedback_yes hold consecutive values 2131362610 to
     * 2131362612.
     */
    public static final int feedback_no = 2131362610;
    public static final int feedback_text = 2131362611;
    public static final int feedback_yes = 2131362612;
    public static final int finalScoreTv = 2131362645;
    public static final int finalScoreValueTv = 2131362646;
    public static final int firstTimeRecordedView = 2131362657;
    public static final int footerAction = 2131362673;
    public static final int footerComment = 2131362674;
    public static final int footerRemediation = 2131362676;
    public static final int footerView = 2131362677;
    /**
     * The four formItem ids are consecutive, 2131362682 to 2131362685.
     */
    public static final int formItemComment = 2131362682;
    public static final int formItemOrderTv = 2131362683;
    public static final int formItemQuestionTv = 2131362684;
    public static final int formItemScoreTv = 2131362685;
    public static final int fullScreenIv = 2131362695;
    public static final int generatingInsightTv = 2131362698;
    public static final int getAIInsightTv = 2131362699;
    public static final int headingTv = 2131362740;
    public static final int highTv = 2131362744;
    public static final int horizontalCenter = 2131362754;
    public static final int inProgressGroup = 2131362803;
    public static final int inProgressView = 2131362805;
    public static final int inSightIv = 2131362806;
    public static final int indicatorSeekBar = 2131362810;
    public static final int infoImg = 2131362814;
    /**
     * Ten insight and insights ids run without a gap from 2131362819 here to insightsTitle at
     * 2131362828.
     */
    public static final int insightDetailsFragment = 2131362819;
    public static final int insightGenerateInfoTv = 2131362820;
    public static final int insightGenerateRecommendationTv = 2131362821;
    public static final int insightGroup = 2131362822;
    public static final int insightLogoIv = 2131362823;
    public static final int insightProgressBar = 2131362824;
    public static final int insightStatusView = 2131362825;
    public static final int insightsDescription = 2131362826;
    public static final int insightsIcon = 2131362827;
    public static final int insightsTitle = 2131362828;
    public static final int itemContainer = 2131362847;
    public static final int ivCollapseAll = 2131362858;
    public static final int ivExpand = 2131362861;
    public static final int ivExpandAll = 2131362862;
    public static final int leftArrow = 2131362905;
    /**
     * link_text and link_url, 2131362923 and 2131362924, are separate from til_link_text and
     * til_link_url further down, 2131363948 and 2131363949.
     */
    public static final int link_text = 2131362923;
    public static final int link_url = 2131362924;
    /**
     * The five loading ids are close but not consecutive: 2131362931, 2131362935, 2131362937,
     * 2131362939 and 2131362940.
     */
    public static final int loadingContainerView = 2131362931;
    public static final int loadingGroup = 2131362935;
    public static final int loadingPb = 2131362937;
    public static final int loadingText = 2131362939;
    public static final int loadingView = 2131362940;
    public static final int lowTv = 2131362973;
    public static final int mainView = 2131362979;
    public static final int manageDraftTv = 2131362985;
    public static final int messageTv = 2131363048;
    public static final int missionDescriptionTv = 2131363057;
    public static final int missionEmailTaskFragment = 2131363058;
    /**
     * This id and the next both begin missionLearnerReviewerDetailsTo and differ only in the
     * suffix; their values, 2131363062 and 2131363063, are adjacent.
     */
    public static final int missionLearnerReviewerDetailsToFullScreenActivity = 2131363062;
    public static final int missionLearnerReviewerDetailsToInsightDetailsFragment = 2131363063;
    public static final int missionLearnerReviews = 2131363064;
    public static final int missionReviewDetailsCL = 2131363067;
    public static final int missionReviewerReviewFl = 2131363069;
    public static final int missionRoleplayFragment = 2131363070;
    public static final int missionTitle = 2131363075;
    public static final int missionVideoContainer = 2131363077;
    public static final int missionVoiceOverPPTFragment = 2131363078;
    public static final int multiDraftTranscript = 2131363121;
    public static final int multipleDraftsView = 2131363123;
    /**
     * naButton and naRb hold adjacent values 2131363126 and 2131363127.
     */
    public static final int naButton = 2131363126;
    public static final int naRb = 2131363127;
    public static final int negativeBtn = 2131363141;
    public static final int noDraftTranscript = 2131363179;
    public static final int noReviewerAssignedIv = 2131363183;
    public static final int noReviewerAssignedTv = 2131363184;
    public static final int noreviewerView = 2131363191;
    public static final int notStartedFiller = 2131363193;
    public static final int notStartedGroup = 2131363194;
    public static final int okButton = 2131363215;
    /**
     * First place where value order departs from listing order: optionalTv and optionalTvEven,
     * 2131363240 and 2131363241, sit above the option_ ids, which run 2131363232 to 2131363239.
     */
    public static final int optionalTv = 2131363240;
    public static final int optionalTvEven = 2131363241;
    public static final int option_bold = 2131363232;
    public static final int option_bullet = 2131363233;
    public static final int option_indent_in = 2131363234;
    public static final int option_indent_out = 2131363235;
    public static final int option_italic = 2131363236;
    public static final int option_link = 2131363237;
    public static final int option_numbered = 2131363238;
    public static final int option_underline = 2131363239;
    public static final int outOfMemoryTv = 2131363248;
    public static final int outOfSpaceView = 2131363249;
    public static final int outOfSpcaeBackToDrafts = 2131363250;
    public static final int pageNumberInfoTv = 2131363271;
    public static final int pdfContainer = 2131363297;
    public static final int pendingReviewCountTv = 2131363301;
    /**
     * The four permission ids are consecutive, 2131363310 to 2131363313.
     */
    public static final int permissionDeniedView = 2131363310;
    public static final int permissionDescTv = 2131363311;
    public static final int permissionImageIv = 2131363312;
    public static final int permissionTitleTv = 2131363313;
    public static final int positiveBtn = 2131363335;
    public static final int pptCircleIv = 2131363337;
    public static final int pptIconTv = 2131363339;
    public static final int previewFileView = 2131363341;
    public static final int previewFileViewIv = 2131363342;
    public static final int previewFileViewTv = 2131363343;
    public static final int previousRecordingsRv = 2131363346;
    public static final int progressBar = 2131363380;
    public static final int progressBarrier = 2131363383;
    public static final int progressCountTv = 2131363385;
    public static final int progressTv = 2131363388;
    public static final int questionView = 2131363409;
    public static final int radioButton = 2131363412;
    public static final int reattemptBottomTv = 2131363435;
    public static final int reattemptTv = 2131363442;
    public static final int recordNewTv = 2131363447;
    public static final int recordVideo = 2131363449;
    public static final int recordingCompletedView = 2131363450;
    public static final int recordingLanguageTv = 2131363451;
    public static final int recordingLanguageValueTv = 2131363452;
    public static final int recordingTimeTv = 2131363453;
    public static final int recyclerViewAttachments = 2131363457;
    /**
     * remediationBtn through removePdfIv form a run of five, 2131363462 to 2131363466.
     */
    public static final int remediationBtn = 2131363462;
    public static final int remediationIcon = 2131363463;
    public static final int remediationModuleTitleTv = 2131363464;
    public static final int remediationTitleTv = 2131363465;
    public static final int removePdfIv = 2131363466;
    /**
     * Seven retry ids span 2131363477 to 2131363485; retryText and retryTv are separate ids,
     * 2131363481 and 2131363482.
     */
    public static final int retryButton = 2131363477;
    public static final int retryGroup = 2131363478;
    public static final int retryIv = 2131363479;
    public static final int retryText = 2131363481;
    public static final int retryTv = 2131363482;
    public static final int retry_progressbar = 2131363484;
    public static final int retry_view = 2131363485;
    /**
     * The six ids beginning with review here span 2131363490 to 2131363497, the first five
     * consecutive and reviewPendingScoreView three above the last of them.
     */
    public static final int reviewCompletedOnDateTv = 2131363490;
    public static final int reviewCompletedOnTv = 2131363491;
    public static final int reviewCompletedScoreView = 2131363492;
    public static final int reviewDeclinedScoreView = 2131363493;
    public static final int reviewInProgressView = 2131363494;
    public static final int reviewPendingScoreView = 2131363497;
    public static final int reviewerDeclinedIv = 2131363509;
    public static final int reviewerListLL = 2131363510;
    public static final int reviewersListRv = 2131363512;
    public static final int rgOptions = 2131363516;
    public static final int rightArrow = 2131363519;
    /**
     * The five rolePlay ids are consecutive, 2131363527 to 2131363531.
     */
    public static final int rolePlayInfoTv = 2131363527;
    public static final int rolePlayIv = 2131363528;
    public static final int rolePlayPlayerView = 2131363529;
    /**
     * This id and voiceOverPPTRecordingFragmentToInsightDetailsFragment at 2131364135 share the
     * ToInsightDetailsFragment suffix with missionLearnerReviewerDetailsToInsightDetailsFragment,
     * yet each of the three holds its own value.
     */
    public static final int rolePlayRecordingFragmentToInsightDetailsFragment = 2131363530;
    public static final int rolePlayRecordingView = 2131363531;
    public static final int rootView = 2131363539;
    public static final int rvFormItems = 2131363548;
    public static final int saveDraftTv = 2131363560;
    public static final int saveDraftView = 2131363561;
    public static final int scoreAndCertificateView = 2131363596;
    public static final int scoreBoardArrow = 2131363597;
    public static final int scoreDivider = 2131363602;
    public static final int scoreInfoTv = 2131363604;
    public static final int scoreValueBarrier = 2131363612;
    public static final int scoreViewRl = 2131363615;
    public static final int sectionBarIv = 2131363658;
    public static final int selectedReviewerOptionalDetail = 2131363671;
    public static final int selectedReviewerTitle = 2131363672;
    public static final int startGuideline = 2131363762;
    /**
     * The three startRecording ids run 2131363765 to 2131363767, then startStopRecordingView takes
     * 2131363769.
     */
    public static final int startRecordingBackToDrafts = 2131363765;
    public static final int startRecordingCounterTv = 2131363766;
    public static final int startRecordingIv = 2131363767;
    public static final int startStopRecordingView = 2131363769;
    public static final int stopRecordingIv = 2131363783;
    public static final int storageCheckFailedTv = 2131363784;
    public static final int submissionCountTv = 2131363790;
    public static final int submissionWrapperView = 2131363808;
    public static final int submitDraftSecondTimeTv = 2131363812;
    public static final int submitDraftTv = 2131363813;
    public static final int submitEmailTask = 2131363815;
    public static final int submittedListPreviewView = 2131363826;
    public static final int successGroup = 2131363839;
    public static final int successInsightLogoIv = 2131363840;
    public static final int successReasonsTv = 2131363841;
    public static final int successStatusTv = 2131363842;
    public static final int successView = 2131363843;
    public static final int supportedDocumentActivity = 2131363846;
    public static final int switchFilledParameter = 2131363853;
    /**
     * switchFilledParameter and switchView are adjacent, 2131363853 and 2131363854.
     */
    public static final int switchView = 2131363854;
    public static final int targetLengthTv = 2131363880;
    public static final int textView20 = 2131363900;
    public static final int thumbImageImageView = 2131363942;
    public static final int til_link_text = 2131363948;
    public static final int til_link_url = 2131363949;
    public static final int titleTv = 2131363980;
    public static final int tools = 2131363988;
    public static final int tooltip_text = 2131363990;
    public static final int transcript = 2131364012;
    public static final int transcriptGroup = 2131364013;
    public static final int tvFilter = 2131364032;
    public static final int tvPositiveFeedbackTitle = 2131364040;
    public static final int tvSectionInfo = 2131364047;
    public static final int tvSectionName = 2131364048;
    public static final int tvSectionNumber = 2131364049;
    public static final int unableToMeetCutOffMessageTv = 2131364058;
    public static final int userNameInitialTv = 2131364085;
    public static final int verticalGuideline = 2131364096;
    /**
     * Second departure from value order: the three view_ ids, 2131364122 to 2131364125, come
     * before viewAllInsights at 2131364107.
     */
    public static final int view_hide_detailed_review = 2131364122;
    public static final int view_or_hide_detailed_review = 2131364124;
    public static final int view_retry = 2131364125;
    public static final int viewAllInsights = 2131364107;
    public static final int voiceOverPPTRecordingFragmentToInsightDetailsFragment = 2131364135;
    public static final int vopDraftFragment = 2131364136;
    /**
     * vopNextIv and vopPreviousIv are adjacent, 2131364137 and 2131364138, right after
     * vopDraftFragment at 2131364136.
     */
    public static final int vopNextIv = 2131364137;
    public static final int vopPreviousIv = 2131364138;
    public static final int webviewContainer = 2131364150;

    /**
     * Private so the holder cannot be instantiated from outside the class.
     */
    private R$id() {
    }
}
