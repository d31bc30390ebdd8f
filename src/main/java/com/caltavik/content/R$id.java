/*
 * Names view, destination and action identifiers as int keys, the kind Android matches against
 * android:id values and navigation entries. Each field holds a different value within 2131361864
 * to 2131364190. Declaration order does not follow the values everywhere: cardOption (2131362130)
 * comes after centerBarrier (2131362132).
 */
package com.caltavik.content;

public final class R$id {
    /**
     * Like every field here, this is a compile-time constant, so it may appear as a case label in
     * a switch over a view's id.
     */
    public static final int actionBarrier = 2131361864;

    public static final int actionFactopedia = 2131361874;

    public static final int actionHint = 2131361877;

    public static final int actionImageButton = 2131361878;

    /**
     * Separate from leaderboardFragment (2131362882) further down; an action key and a destination
     * key are different ints and cannot stand in for each other.
     */
    public static final int action_hOFFragment_to_leaderboardFragment = 2131361909;

    /**
     * Distinct from scheduledMaintenanceFragment (2131363591), the destination id it is named
     * after.
     */
    public static final int action_navigate_to_scheduledMaintenanceFragment = 2131361933;

    public static final int albumCountTv = 2131361962;

    /**
     * R$string.anonymous shares the name but holds 2131951700; the view id here cannot be passed
     * where a string key is expected.
     */
    public static final int anonymous = 2131361979;

    public static final int answer = 2131361980;

    public static final int answerFalse = 2131361981;

    public static final int answerTrue = 2131361982;

    public static final int answerView = 2131361983;

    public static final int answeredTv = 2131361984;

    public static final int answeredValueTv = 2131361985;

    public static final int arrowIV = 2131361992;

    public static final int assessmentFooter = 2131362002;

    public static final int attempt_consumed_status_id = 2131362040;

    public static final int bodyTextView = 2131362079;

    public static final int bottomBarContainer = 2131362084;

    public static final int bottomSheetList = 2131362090;

    public static final int breakDownCloseIv = 2131362096;

    public static final int breakDownTitleTv = 2131362097;

    public static final int btn_full_screen = 2131362110;

    public static final int buttonView = 2131362113;

    public static final int cancelEdit = 2131362121;

    public static final int centerBarrier = 2131362132;

    /**
     * Declared after centerBarrier although its value, 2131362130, is lower; only the value
     * matters for lookups.
     */
    public static final int cardOption = 2131362130;

    public static final int certificateImageView = 2131362146;

    public static final int checkbox = 2131362178;

    public static final int clOption = 2131362193;

    public static final int closeBtn = 2131362202;

    /**
     * closeBtn (2131362202), closeButton (2131362204) and closeIv (2131362207) are three different
     * ids; a lookup with one never finds a view tagged with another.
     */
    public static final int closeButton = 2131362204;

    public static final int closeIv = 2131362207;

    public static final int completeESignButton = 2131362237;

    public static final int completionStateIndicatorImageView = 2131362247;

    public static final int container = 2131362260;

    public static final int contentDetailFragment = 2131362265;

    public static final int contentFooter = 2131362266;

    public static final int contentProgress = 2131362268;

    /**
     * R$navigation.content_detail_navigation_graph has the same name but holds 2131755011; this id
     * is a separate key.
     */
    public static final int content_detail_navigation_graph = 2131362270;

    public static final int cornerForSeries = 2131362276;

    public static final int correctAnswer = 2131362278;

    public static final int correctAnswerSelection = 2131362279;

    public static final int correctMatchValue = 2131362280;

    public static final int courseDetailTextView = 2131362285;

    public static final int courseTitleTextView = 2131362289;

    public static final int dataContainer = 2131362315;

    public static final int dataContainerView = 2131362316;

    /**
     * dataView (2131362317) and view_data (2131364121) are different ids despite the similar
     * names.
     */
    public static final int dataView = 2131362317;

    public static final int descriptionTextView = 2131362375;

    public static final int descriptionTv = 2131362376;

    public static final int divider = 2131362399;

    public static final int divider1 = 2131362400;

    public static final int divider2 = 2131362401;

    public static final int downloadBtn = 2131362411;

    public static final int downloadHandout = 2131362413;

    public static final int drawerLayout = 2131362428;

    public static final int durationTextView = 2131362439;

    /**
     * eSignBtn, eSignView, esignature, viewESign and viewESignButton are five separate ids
     * (2131362441, 2131362442, 2131362508, 2131364109, 2131364110).
     */
    public static final int eSignBtn = 2131362441;

    public static final int eSignView = 2131362442;

    public static final int editFlowBtns = 2131362447;

    public static final int editView = 2131362450;

    public static final int emptyContainerView = 2131362462;

    public static final int emptyView = 2131362465;

    public static final int entity_summary_frag_frame = 2131362497;

    public static final int errorContainerView = 2131362498;

    public static final int errorDescriptionTv = 2131362500;

    public static final int errorGroup = 2131362501;

    public static final int errorInc = 2131362502;

    public static final int errorMessageView = 2131362504;

    public static final int errorView = 2131362507;

    public static final int esignature = 2131362508;

    public static final int expandButton = 2131362567;

    public static final int filterLeaderButton = 2131362633;

    public static final int filterOptOutUserButton = 2131362635;

    /**
     * Starts seven firstRank* ids, firstRankBadge through firstRankUserImage, at consecutive
     * values 2131362650 to 2131362656; the only second-rank id in this class is
     * secondRankScoreFrame, and there is none for a third rank.
     */
    public static final int firstRankBadge = 2131362650;

    public static final int firstRankDesign = 2131362651;

    public static final int firstRankImageView = 2131362652;

    public static final int firstRankMedal = 2131362653;

    public static final int firstRankName = 2131362654;

    public static final int firstRankScore = 2131362655;

    public static final int firstRankUserImage = 2131362656;

    public static final int flOption = 2131362669;

    public static final int frameLayout = 2131362693;

    public static final int fullScreenContentFragment = 2131362694;

    public static final int goToMissionButton = 2131362709;

    public static final int grouplist = 2131362719;

    /**
     * R$string.groups shares the name but holds 2131952396.
     */
    public static final int groups = 2131362720;

    public static final int guessview = 2131362721;

    /**
     * The guideline ids (guideline2, guideline3, guideline8, guideline9, guideline_left,
     * guideline_right) are unrelated keys; the numbers in their names carry no link to their
     * values.
     */
    public static final int guideline2 = 2131362723;

    public static final int guideline3 = 2131362724;

    public static final int guideline8 = 2131362726;

    public static final int guideline9 = 2131362727;

    public static final int guideline_left = 2131362728;

    public static final int guideline_right = 2131362729;

    public static final int handoutIv = 2131362731;

    public static final int hangmanItemTextView = 2131362732;

    public static final int header = 2131362734;

    public static final int headerToolbar = 2131362736;

    public static final int headerTv = 2131362737;

    public static final int headingTv = 2131362740;

    public static final int hofRecyclerView = 2131362746;

    public static final int hof_close_btn = 2131362747;

    public static final int homeContainer = 2131362750;

    public static final int icon = 2131362767;

    public static final int illustrationIv = 2131362774;

    public static final int imageRecyclerView = 2131362778;

    public static final int imageView = 2131362780;

    public static final int imageView3 = 2131362791;

    public static final int imageView4 = 2131362792;

    public static final int imageViewerIv = 2131362795;

    public static final int imageViewerPb = 2131362796;

    public static final int infoIv = 2131362815;

    public static final int infoTv = 2131362817;

    public static final int instructorHeaderTextView = 2131362833;

    public static final int instructorNameTextView = 2131362834;

    public static final int item = 2131362846;

    public static final int itemContainer = 2131362847;

    public static final int itemTitleTextView = 2131362850;

    public static final int ivCorrect = 2131362859;

    public static final int ivWrong = 2131362866;

    public static final int jumpToTop = 2131362872;

    public static final int jumpToYou = 2131362873;

    public static final int keyboardview = 2131362874;

    public static final int leaderboardAppBarLayout = 2131362880;

    public static final int leaderboardBackIv = 2131362881;

    public static final int leaderboardFragment = 2131362882;

    public static final int leaderboardToolbar = 2131362883;

    public static final int learningObjectsRecyclerView = 2131362897;

    public static final int levelTextView = 2131362912;

    public static final int loCompletionAnimation = 2131362929;

    public static final int loadingContainerView = 2131362931;

    public static final int loadingFailedDes1 = 2131362932;

    public static final int loadingFailedDes2 = 2131362933;

    public static final int loadingFailedIv = 2131362934;

    public static final int loadingProgressBar = 2131362938;

    public static final int mMapImage = 2131362975;

    public static final int mainNavigationFragment = 2131362976;

    public static final int mainView = 2131362979;

    public static final int main_content = 2131362980;

    public static final int mandatoryEloToolTip = 2131362988;

    public static final int mapActionButtonIv = 2131362994;

    public static final int mapItem = 2131362996;

    public static final int mapRoot = 2131362998;

    public static final int marker = 2131363001;

    public static final int markerImage = 2131363002;

    public static final int markerText = 2131363003;

    public static final int master_fragment_container = 2131363005;

    public static final int match_text = 2131363009;

    public static final int maxScoreTextView = 2131363032;

    public static final int menu_action_close = 2131363041;

    public static final int message = 2131363045;

    public static final int messageTextView = 2131363047;

    public static final int missionTitleTextView = 2131363076;

    public static final int moreButton = 2131363094;

    public static final int nameImage = 2131363129;

    public static final int nameTextView = 2131363130;

    public static final int navigation = 2131363133;

    public static final int nestedLayout = 2131363142;

    public static final int nextButton = 2131363169;

    public static final int nonVideoLayout = 2131363189;

    public static final int optInView = 2131363225;

    public static final int optOutView = 2131363226;

    public static final int optedMessage = 2131363227;

    public static final int optinButton = 2131363228;

    public static final int optionImage = 2131363229;

    public static final int optionTextView = 2131363230;

    public static final int optionsRV = 2131363242;

    public static final int optoutButton = 2131363245;

    public static final int optoutMessage = 2131363246;

    public static final int orderNoTextView = 2131363247;

    public static final int pageCountTextView = 2131363269;

    public static final int parentLoInfoTv = 2131363274;

    public static final int parentLoScoreInfoTv = 2131363275;

    public static final int parentView = 2131363278;

    public static final int passingScoreTextView = 2131363289;

    public static final int pdfContainer = 2131363297;

    public static final int pdfWebView = 2131363298;

    public static final int percent = 2131363303;

    public static final int pollItemTopParent = 2131363324;

    public static final int pollOptionVoteProgressBar = 2131363325;

    public static final int pollOptionVoteTextview = 2131363326;

    public static final int pollQuestionTextView = 2131363327;

    public static final int pollRecyclerView = 2131363328;

    public static final int pollSubmitButton = 2131363329;

    public static final int poll_RadioButton = 2131363330;

    public static final int poll_textView = 2131363331;

    public static final int previewImageView = 2131363344;

    public static final int profileImage = 2131363356;

    public static final int progressBar = 2131363380;

    public static final int progressBar2 = 2131363382;

    public static final int progressGroup = 2131363387;

    public static final int progressValueProgressBar = 2131363389;

    public static final int progressView = 2131363390;

    public static final int ques_number_tv = 2131363401;

    public static final int questionFlowText = 2131363404;

    public static final int questionFlowTextMcq = 2131363405;

    public static final int questionNoTv = 2131363406;

    public static final int questionScoreInfoTv = 2131363407;

    public static final int questionTitleTv = 2131363408;

    public static final int radioImage = 2131363413;

    /**
     * R$string.rank has the same name and holds 2131952965; this one is the view id.
     */
    public static final int rank = 2131363415;

    public static final int rankAmongPeers = 2131363416;

    public static final int rankAmongPeersLayout = 2131363417;

    public static final int rankBadge = 2131363418;

    public static final int rankInfo = 2131363419;

    public static final int rankLL = 2131363420;

    public static final int rankScoreView = 2131363421;

    public static final int reattemptMission = 2131363440;

    public static final int recyclerViewFactopedia = 2131363458;

    public static final int reset_button = 2131363472;

    public static final int resultImage = 2131363474;

    public static final int retryButton = 2131363477;

    public static final int retryIv = 2131363479;

    public static final int retryTv = 2131363482;

    /**
     * retryView (2131363483), retry_view (2131363485) and view_retry (2131364125) are three
     * distinct ids, so code and layouts must agree on which spelling they use.
     */
    public static final int retryView = 2131363483;

    public static final int retry_progressbar = 2131363484;

    public static final int retry_view = 2131363485;

    public static final int revealAnsDescTv = 2131363486;

    public static final int revealAnsIv = 2131363487;

    public static final int rightButton = 2131363520;

    /**
     * root (2131363532), rootView (2131363539) and rootPlayerView (2131363536) are separate ids.
     */
    public static final int root = 2131363532;

    public static final int rootPlayerView = 2131363536;

    public static final int rootView = 2131363539;

    public static final int rowOneBarrier = 2131363543;

    public static final int scheduledMaintenanceFragment = 2131363591;

    public static final int scoreBreakDownRv = 2131363599;

    public static final int scoreContainer = 2131363600;

    public static final int scoreImage = 2131363603;

    public static final int scoreLL = 2131363605;

    public static final int scoreLoadingContainer = 2131363606;

    public static final int scoreTextView = 2131363609;

    public static final int scoreTitleTextView = 2131363610;

    public static final int score_tv = 2131363617;

    public static final int scoringIllustrationIv = 2131363618;

    public static final int scormUnsupportedTv = 2131363619;

    public static final int secondRankScoreFrame = 2131363655;

    public static final int sectionRecyclerView = 2131363659;

    public static final int sectionSpinner = 2131363660;

    public static final int selectedAnswerView = 2131363669;

    public static final int seriesListEmptyTextView = 2131363687;

    public static final int skillHeaderTextView = 2131363728;

    public static final int spinner_list_item = 2131363743;

    public static final int startWelbeTra = 2131363764;

    public static final int statusImage = 2131363778;

    public static final int subTitleTextView = 2131363787;

    public static final int submit = 2131363810;

    public static final int submitEdit = 2131363814;

    public static final int submitMessageTextView = 2131363817;

    public static final int submitView = 2131363820;

    public static final int supportedDocsView = 2131363845;

    public static final int supportedDocumentViewPager = 2131363847;

    public static final int swipeToNextButton = 2131363852;

    public static final int tagView = 2131363865;

    public static final int textAnswerAttemptRV = 2131363890;

    /**
     * The textView ids are numbered textView, textView2, 3, 4, 6, 7 and 9; textView5 and textView8
     * do not exist in this class.
     */
    public static final int textView = 2131363897;

    public static final int textView2 = 2131363899;

    public static final int textView3 = 2131363908;

    public static final int textView4 = 2131363917;

    public static final int textView6 = 2131363919;

    public static final int textView7 = 2131363920;

    public static final int textView9 = 2131363922;

    public static final int textViewerWebView = 2131363923;

    public static final int thumbImageImageView = 2131363942;

    public static final int thumbImageView = 2131363943;

    public static final int tileView = 2131363950;

    public static final int timeTakenDivider = 2131363956;

    public static final int timeTakenGroup = 2131363957;

    public static final int timeTakenTv = 2131363958;

    public static final int timeTakenValueTv = 2131363959;

    public static final int timeUpDivider = 2131363960;

    public static final int timeUpGroup = 2131363961;

    public static final int timeUpTv = 2131363962;

    public static final int timeUpValueTv = 2131363963;

    /**
     * title, titleTextView and tvTitle are three separate ids (2131363969, 2131363979,
     * 2131364054).
     */
    public static final int title = 2131363969;

    public static final int titleTextView = 2131363979;

    public static final int toolTipTextTv = 2131363985;

    public static final int toolbar = 2131363986;

    public static final int tooltipIv = 2131363989;

    public static final int topicIndicator = 2131364005;

    public static final int topicLockedIv = 2131364006;

    public static final int topicTextView = 2131364007;

    public static final int topicTitleTextView = 2131364008;

    public static final int trophy = 2131364022;

    public static final int trueFalseQuestion = 2131364023;

    public static final int trueFalseText = 2131364024;

    public static final int tvMenuName = 2131364035;

    public static final int tvTitle = 2131364054;

    public static final int userImage = 2131364083;

    public static final int userScore = 2131364088;

    public static final int userScoreTextView = 2131364089;

    public static final int videoLayout = 2131364099;

    public static final int viewESign = 2131364109;

    public static final int viewESignButton = 2131364110;

    public static final int viewFrame = 2131364112;

    public static final int viewLoader = 2131364114;

    public static final int viewPager = 2131364115;

    public static final int viewRank = 2131364116;

    public static final int viewRankSeparator = 2131364117;

    public static final int view_data = 2131364121;

    public static final int view_retry = 2131364125;

    public static final int visitLaterButton = 2131364134;

    public static final int warningBreakIv = 2131364141;

    public static final int webView = 2131364147;

    public static final int wrongAnswerSelection = 2131364175;

    public static final int wrongAttemptView = 2131364178;

    public static final int zoomInTv = 2131364189;

    public static final int zoomOutTv = 2131364190;

    /**
     * Private and not called anywhere in the class, so the class only holds constants.
     */
    private R$id() { }
}
