/*
 * Android puts the ids declared in layouts, menus and navigation XML into one flat namespace, so
 * the names here can label views, menu items or navigation entries alike. Code passes them to
 * findViewById, MenuItem.getItemId comparisons or NavController.navigate. Every value begins with
 * 0x7f0a, which keeps each one positive and distinct from View.NO_ID (-1), so a view without an id
 * never matches any of them.
 */
package com.caltavik.android;

/**
 * R.id resources
 */
public final class R$id {
  /**
   * Lookup example: findViewById(R$id.actionButton) searches the view tree for 0x7f0a004a. It
   * returns null when no view in that tree carries the id, so callers need the layout that
   * declares it to be inflated in that tree.
   */
  public static final int actionButton=0x7f0a004a;
  public static final int actionButtonBarrier=0x7f0a004b;
  public static final int actionCoaching=0x7f0a004e;
  public static final int actionMission=0x7f0a0057;
  public static final int actionProfile=0x7f0a005b;
  public static final int actionToCourseMapFragment=0x7f0a005f;
  public static final int actionToQRCodeFragment=0x7f0a0060;
  /**
   * When an id such as this one is given to NavController.navigate, it must name an action or
   * destination that the navigation graph can reach from the current destination. If it cannot,
   * navigate throws IllegalArgumentException instead of navigating.
   */
  public static final int action_entityDetailsFragment_to_hof_fragment=0x7f0a0072;
  public static final int action_entityDetailsFragment_to_inAppWebviewFragment=0x7f0a0073;
  public static final int action_hOFFragment_to_leaderboardFragment=0x7f0a0075;
  public static final int action_hofFragment_to_programDetailsFragment=0x7f0a0076;
  public static final int action_hofFragment_to_seriesDetailsFragment=0x7f0a0077;
  public static final int action_homeFragment_to_searchFragment=0x7f0a0078;
  public static final int action_navigate_to_email_task_mission=0x7f0a0083;
  public static final int action_navigate_to_inAppFragment=0x7f0a0084;
  public static final int action_navigate_to_missionEntityDetails=0x7f0a0087;
  public static final int action_navigate_to_role_play_recording=0x7f0a008c;
  public static final int action_navigate_to_scheduledMaintenanceFragment=0x7f0a008d;
  public static final int action_navigate_to_vop_recording=0x7f0a0091;
  public static final int action_searchFragment_to_contentDetailActivity=0x7f0a0096;
  public static final int action_searchFragment_to_entityDetailsFragment=0x7f0a0097;
  public static final int action_searchFragment_to_programDetailsFragment=0x7f0a0098;
  public static final int action_searchFragment_to_seriesDetailsFragment=0x7f0a0099;
  public static final int agendaHeader=0x7f0a00a7;
  public static final int agendaWebview=0x7f0a00a9;
  public static final int animate=0x7f0a00b7;
  public static final int announcementNotificationDialog=0x7f0a00ba;
  public static final int appbar=0x7f0a00c5;
  public static final int assessment_drawer_all_tab=0x7f0a00d7;
  public static final int assessment_drawer_marked_tab=0x7f0a00d8;
  public static final int assessment_drawer_unanswered_tab=0x7f0a00d9;
  public static final int assetFilter=0x7f0a00e4;
  public static final int asset_offline_message=0x7f0a00f2;
  public static final int attachedFilesView=0x7f0a00f5;
  public static final int attempsTextView=0x7f0a00f7;
  public static final int attempt_consumed_status_id=0x7f0a00f8;
  public static final int background=0x7f0a010b;
  public static final int barrier=0x7f0a010d;
  public static final int baseEmptyViewImage=0x7f0a0112;
  public static final int baseEmptyViewText=0x7f0a0113;
  public static final int baseEmptyViewTitleText=0x7f0a0114;
  public static final int baseErrorViewImage=0x7f0a0116;
  public static final int baseErrorViewRetry=0x7f0a0117;
  public static final int baseErrorViewText=0x7f0a0118;
  public static final int blockedView=0x7f0a011d;
  public static final int bottomContainerView=0x7f0a0125;
  public static final int bottomView=0x7f0a012b;
  public static final int bottomViewDivider=0x7f0a012c;
  public static final int btPopulatePrevious=0x7f0a013a;
  public static final int btSubmit=0x7f0a013b;
  public static final int cancleTv=0x7f0a0151;
  public static final int centerGuideline=0x7f0a0157;
  public static final int certificateAchieved=0x7f0a015b;
  public static final int certificateArrowIv=0x7f0a015e;
  public static final int certificateIv=0x7f0a0163;
  public static final int certificateMessageTv=0x7f0a0164;
  public static final int certificateSection=0x7f0a0165;
  public static final int checkInCodeEt=0x7f0a0177;
  public static final int checkInGoTv=0x7f0a0178;
  public static final int checkInProgressBar=0x7f0a0179;
  public static final int checkInTextInputLayout=0x7f0a017a;
  public static final int checkinHeadingTv=0x7f0a0184;
  public static final int chipView=0x7f0a018b;
  public static final int closeBtn=0x7f0a019a;
  public static final int closeButton=0x7f0a019c;
  public static final int closeIv=0x7f0a019f;
  public static final int coachingLearnerDeeplink=0x7f0a01ad;
  public static final int coachingLearnerFragment=0x7f0a01ae;
  public static final int coachingLearnerFragmentToFullScreenActivity=0x7f0a01af;
  public static final int coachingTabsLayout=0x7f0a01b3;
  /**
   * R$layout.coaching_form_learner_top_layout shares this name but has the value 0x7f0d0078, not
   * 0x7f0a01b4. Inflation takes the layout id, and findViewById takes this one; swapping them
   * finds nothing.
   */
  public static final int coaching_form_learner_top_layout=0x7f0a01b4;
  public static final int collapsableDetailsView=0x7f0a01b6;
  public static final int collapsableLayout=0x7f0a01b7;
  public static final int collapsingToolbar=0x7f0a01b9;
  public static final int competencyAssessmentWebviewFragment=0x7f0a01bc;
  public static final int completedOnTv=0x7f0a01bf;
  public static final int completedOnValueTv=0x7f0a01c0;
  public static final int completedScoreBarrier=0x7f0a01c3;
  public static final int completionFailedIv=0x7f0a01c5;
  public static final int completionStateIndicatorImageView=0x7f0a01c7;
  /**
   * Generic names such as container, divider, title and text can be declared in many layouts.
   * findViewById returns the first view in its search tree that carries the id, so the view it is
   * called on decides which match comes back.
   */
  public static final int container=0x7f0a01d4;
  public static final int contentArea=0x7f0a01d7;
  public static final int contentDetailActivity=0x7f0a01d8;
  public static final int cornerView=0x7f0a01e5;
  public static final int courseMapFragment=0x7f0a01ee;
  public static final int courseProgressView=0x7f0a01ef;
  public static final int courseProgressViewBackground=0x7f0a01f0;
  public static final int cutOffFailedView=0x7f0a01fe;
  public static final int cutOffPassedView=0x7f0a01ff;
  public static final int cutOffTargetLengthSeperator=0x7f0a0200;
  public static final int dashboardNoDataIv=0x7f0a0206;
  public static final int dashboardNoDataTv=0x7f0a0207;
  public static final int dataContainerView=0x7f0a020c;
  public static final int deepLink=0x7f0a0215;
  public static final int deepLink13=0x7f0a0218;
  public static final int deepLink27=0x7f0a0223;
  public static final int deepLink28=0x7f0a0224;
  public static final int deeplinkSearch=0x7f0a0234;
  public static final int descriptionTextView=0x7f0a0247;
  public static final int descriptionTv=0x7f0a0248;
  public static final int disapproved_feedback_card=0x7f0a0258;
  public static final int dismissTv=0x7f0a025e;
  public static final int divider=0x7f0a025f;
  public static final int divider2=0x7f0a0261;
  public static final int divider4=0x7f0a0263;
  public static final int dividerView=0x7f0a0264;
  public static final int doneHeadingTv=0x7f0a0267;
  public static final int doneIcon=0x7f0a0268;
  public static final int doneSubheadingTv=0x7f0a0269;
  public static final int duedateTv=0x7f0a0285;
  public static final int dummyView=0x7f0a0286;
  public static final int edit=0x7f0a028e;
  public static final int emptyContainerView=0x7f0a029e;
  /**
   * emptyDataParent (0x7f0a029f) and empty_data_parent (0x7f0a02a2) are different ids. Code has to
   * use the spelling that its layout declares, or the lookup misses.
   */
  public static final int emptyDataParent=0x7f0a029f;
  public static final int emptyView=0x7f0a02a1;
  public static final int empty_data_parent=0x7f0a02a2;
  public static final int enter_code_block=0x7f0a02b4;
  public static final int entityContainer=0x7f0a02b5;
  public static final int entityDescriptionTextView=0x7f0a02b6;
  public static final int entityDetailContainer=0x7f0a02b7;
  public static final int entityDetailsFragment=0x7f0a02b8;
  public static final int entityListCarouselRecyclerView=0x7f0a02b9;
  public static final int entityProgress=0x7f0a02ba;
  public static final int entityRefreshLayout=0x7f0a02bb;
  public static final int entitySearchErrorMainLayout=0x7f0a02bc;
  public static final int entitySearchMainLayout=0x7f0a02bd;
  public static final int entityTypeTv=0x7f0a02bf;
  public static final int entityWebviewLL=0x7f0a02c0;
  public static final int errorContainerView=0x7f0a02c2;
  public static final int errorRetry=0x7f0a02c9;
  public static final int errorTextView=0x7f0a02ca;
  public static final int etFeedback=0x7f0a02cf;
  public static final int expandableTitleTv=0x7f0a030a;
  public static final int expendCollapseButton=0x7f0a030c;
  public static final int expiredTv=0x7f0a030d;
  public static final int fabFilter=0x7f0a0319;
  public static final int failedCertificateIv=0x7f0a031b;
  public static final int failedCertificateMessageTv=0x7f0a031c;
  public static final int failedCertificateView=0x7f0a031d;
  public static final int failedCutOffBadgeIv=0x7f0a031f;
  public static final int failedCutOffMessageTv=0x7f0a0320;
  public static final int feedbackTitleTv=0x7f0a032f;
  public static final int filledParametersTitleTv=0x7f0a033e;
  public static final int filledParametersValueTv=0x7f0a033f;
  public static final int filterButton=0x7f0a0344;
  public static final int filter_tag_selection_id=0x7f0a0350;
  public static final int finalScoreDivider=0x7f0a0353;
  public static final int finalScoreGuideline=0x7f0a0354;
  public static final int finalScoreTv=0x7f0a0355;
  public static final int finalScoreValueTv=0x7f0a0356;
  public static final int fireFaceOverlay=0x7f0a0357;
  public static final int firePreview=0x7f0a0358;
  public static final int fireTopLayout=0x7f0a0359;
  public static final int footer=0x7f0a0370;
  public static final int footerEdit=0x7f0a0373;
  public static final int formContainer=0x7f0a0377;
  public static final int formFooter=0x7f0a0378;
  public static final int formGroup=0x7f0a0379;
  public static final int formResultLL=0x7f0a037e;
  /**
   * This view id, 0x7f0a037f, differs from R$layout.form_result_layout, 0x7f0d010d. Passing either
   * one where the other belongs looks up a resource of the wrong type.
   */
  public static final int form_result_layout=0x7f0a037f;
  public static final int form_view=0x7f0a0380;
  public static final int fragmentContainerView=0x7f0a0383;
  public static final int frameLayout=0x7f0a0385;
  public static final int fullScreenContentFragment=0x7f0a0386;
  public static final int fullStop=0x7f0a0388;
  public static final int gotItTv=0x7f0a0397;
  public static final int gotoButton=0x7f0a0399;
  public static final int groupFooter=0x7f0a039c;
  public static final int guideline=0x7f0a03a2;
  public static final int hOFFragment=0x7f0a03aa;
  public static final int headingTv=0x7f0a03b4;
  public static final int hintextView=0x7f0a03b9;
  public static final int homeNavigation=0x7f0a03bf;
  public static final int icon=0x7f0a03cf;
  public static final int iltCheckinButton=0x7f0a03d7;
  public static final int imageView=0x7f0a03dc;
  public static final int imageView10=0x7f0a03de;
  public static final int imageView13=0x7f0a03e1;
  public static final int imageView15=0x7f0a03e3;
  public static final int inAppCloseIV=0x7f0a03ed;
  public static final int inAppIV=0x7f0a03ee;
  public static final int inAppNotificationDialog=0x7f0a03ef;
  public static final int inAppWebviewFragment=0x7f0a03f0;
  public static final int indicator=0x7f0a03f9;
  public static final int instructionTitleTv=0x7f0a040f;
  public static final int instruction_image=0x7f0a0410;
  public static final int introductionVideoTime=0x7f0a0418;
  public static final int item=0x7f0a041e;
  public static final int itemTitleTextView=0x7f0a0422;
  /**
   * If an id such as this serves as a View.setTag(int, Object) key, it qualifies: that method
   * rejects keys whose top byte is below 2, and every value here begins with 0x7f.
   */
  public static final int item_click_support=0x7f0a0424;
  public static final int item_id=0x7f0a0425;
  public static final int ivBack=0x7f0a0427;
  public static final int ivClearSessionTime=0x7f0a0429;
  public static final int ivSessionDropdown=0x7f0a0430;
  public static final int ivTime=0x7f0a0431;
  public static final int iv_manual_code=0x7f0a0433;
  public static final int iv_qr_code=0x7f0a0434;
  public static final int leaderboardFragment=0x7f0a0442;
  public static final int learnerBottomNavigation=0x7f0a0444;
  public static final int learnerHomeToolbar=0x7f0a0446;
  public static final int learnerNavigationFragment=0x7f0a0448;
  public static final int learning_site=0x7f0a0455;
  public static final int learning_site_name=0x7f0a0456;
  public static final int leftTextView=0x7f0a045b;
  public static final int levelName=0x7f0a045f;
  public static final int loDownloadProgressbar=0x7f0a0472;
  public static final int loadingContainerView=0x7f0a0473;
  public static final int loading_msg=0x7f0a047e;
  public static final int lockIcon=0x7f0a0480;
  public static final int lockStateIndicatorImageView=0x7f0a0481;
  public static final int loginOptionItemLl=0x7f0a0486;
  public static final int loginOptionItemTv=0x7f0a0487;
  public static final int mainSearchItemAssetLayout=0x7f0a04a1;
  public static final int mainSearchItemFileLayout=0x7f0a04a2;
  public static final int mainView=0x7f0a04a3;
  public static final int mandatoryTooltip=0x7f0a04ad;
  public static final int manualCheckinHeadingTv=0x7f0a04ae;
  public static final int manual_code_block=0x7f0a04af;
  public static final int manual_code_subtitle=0x7f0a04b0;
  public static final int manual_code_title=0x7f0a04b1;
  public static final int mapContainer=0x7f0a04b3;
  public static final int mapItem=0x7f0a04b4;
  public static final int mapOptionTextView=0x7f0a04b5;
  public static final int map_option_icon=0x7f0a04b7;
  public static final int master_fragment_container=0x7f0a04bd;
  public static final int maxScore=0x7f0a04d6;
  public static final int maxScoreDivider=0x7f0a04d7;
  public static final int maxScoreValueTv=0x7f0a04d9;
  public static final int menuNotification=0x7f0a04de;
  public static final int menuSearch=0x7f0a04df;
  /**
   * Menu item checks compare MenuItem.getItemId with ids from this class. R$string.menu_download
   * (0x7f130401) shares a name with menu_download here (0x7f0a04e4) but will never match an item
   * id.
   */
  public static final int menu_action_close=0x7f0a04e1;
  public static final int menu_download=0x7f0a04e4;
  public static final int missionBottomBar=0x7f0a04ef;
  public static final int missionEntityDetailsFragment=0x7f0a04f3;
  public static final int missionEntityDetailsFragmentOverviewView=0x7f0a04f4;
  public static final int missionEntityDetailsFragmentTopSubmissionView=0x7f0a04f5;
  public static final int moduleProgressView=0x7f0a050a;
  public static final int moduleTypeTextView=0x7f0a050e;
  public static final int newFormContainer=0x7f0a0549;
  public static final int nextLevel=0x7f0a0563;
  public static final int noCameraButton=0x7f0a0568;
  public static final int noCameraDescTv=0x7f0a0569;
  public static final int noCameraTitleTv=0x7f0a056a;
  public static final int noTopSubmissionsTv=0x7f0a0572;
  public static final int no_camera_block=0x7f0a0573;
  public static final int notificationCountTv=0x7f0a057c;
  public static final int notificationIcon=0x7f0a057e;
  public static final int optionsRv=0x7f0a05ac;
  public static final int outlineIv=0x7f0a05b4;
  public static final int passedCertificateView=0x7f0a05d2;
  public static final int passingBadgeIv=0x7f0a05d3;
  public static final int passingCutOffTv=0x7f0a05d4;
  public static final int passingCutOffValueTv=0x7f0a05d5;
  public static final int passingMessageTv=0x7f0a05d6;
  public static final int passingScoreDivider=0x7f0a05d7;
  public static final int passingScoreGroup=0x7f0a05d8;
  public static final int passingScoreTv=0x7f0a05da;
  public static final int passingScoreValueTv=0x7f0a05db;
  public static final int pendingOrScoreValue=0x7f0a05e4;
  public static final int percentageTextView=0x7f0a05eb;
  public static final int permissionDescTv=0x7f0a05ef;
  public static final int permissionImageIv=0x7f0a05f0;
  public static final int permissionTitleTv=0x7f0a05f1;
  public static final int permission_block=0x7f0a05f2;
  public static final int pinnedLayout=0x7f0a05f7;
  public static final int pptMissionPlayerContainer=0x7f0a060c;
  public static final int previewFileView=0x7f0a060d;
  public static final int previewFileViewIv=0x7f0a060e;
  public static final int previewFileViewTv=0x7f0a060f;
  public static final int previousLevel=0x7f0a0611;
  public static final int progressBar=0x7f0a0634;
  public static final int progressButton=0x7f0a0638;
  public static final int progressView=0x7f0a063e;
  public static final int qrCodeScannerFragment=0x7f0a0642;
  public static final int qrCodeSuccessBlock=0x7f0a0643;
  public static final int qr_code_block=0x7f0a0644;
  public static final int qr_code_subtitle=0x7f0a0645;
  public static final int qr_code_title=0x7f0a0646;
  public static final int random_questions_message=0x7f0a0656;
  public static final int ratingsTextView=0x7f0a0667;
  public static final int reattemptButton=0x7f0a066c;
  public static final int reattemptButtonTv=0x7f0a066d;
  public static final int reattemptInfoIv=0x7f0a066e;
  public static final int reattemptInfoTv=0x7f0a066f;
  public static final int recordSubmissionTv=0x7f0a0678;
  public static final int recyclerView=0x7f0a0680;
  public static final int reviewParametersInfoTv=0x7f0a06a8;
  public static final int reviewedOnContainer=0x7f0a06af;
  public static final int reviewedOnDateGroup=0x7f0a06b0;
  public static final int reviewer_title=0x7f0a06b7;
  public static final int rightTextView=0x7f0a06c2;
  public static final int rootContainer=0x7f0a06cd;
  public static final int rootSeriesErrorLayout=0x7f0a06d1;
  public static final int rootSeriesLayout=0x7f0a06d2;
  public static final int rootView=0x7f0a06d3;
  public static final int roundedBg=0x7f0a06d5;
  public static final int rvResults=0x7f0a06dd;
  public static final int rvResultsAssets=0x7f0a06de;
  public static final int rvResultsFiles=0x7f0a06df;
  public static final int rvResultsModules=0x7f0a06e0;
  public static final int rvResultsSeries=0x7f0a06e1;
  public static final int rvSessions=0x7f0a06e2;
  public static final int saveCloudIcon=0x7f0a06e7;
  public static final int saveFailedIv=0x7f0a06ea;
  public static final int saveStatus=0x7f0a06f0;
  public static final int savedIv=0x7f0a06f4;
  public static final int scanner_block=0x7f0a06f9;
  public static final int scenarioArrow=0x7f0a06fa;
  public static final int scenarioBlockLearner=0x7f0a06fc;
  public static final int scenarioDetailsDescViewMoreTv=0x7f0a06fe;
  public static final int scenarioDetailsTv=0x7f0a0701;
  public static final int scenarioTv=0x7f0a0702;
  public static final int scenarioViewDivider=0x7f0a0703;
  public static final int scheduleSession=0x7f0a0705;
  public static final int scheduledMaintenanceFragment=0x7f0a0707;
  public static final int scoreBoardBottomBarrier=0x7f0a070e;
  public static final int scoreDetailsBarrier=0x7f0a0711;
  public static final int scoreSeparatorView=0x7f0a0717;
  public static final int scoreTitleTv=0x7f0a071b;
  public static final int scoreValueTv=0x7f0a071d;
  public static final int scoreView=0x7f0a071e;
  public static final int scrollbar_thumb=0x7f0a072a;
  public static final int scrollbar_track=0x7f0a072b;
  public static final int searchEmpty=0x7f0a072d;
  public static final int searchEmptyResults=0x7f0a072e;
  public static final int searchFragment=0x7f0a0730;
  public static final int searchIcon=0x7f0a0732;
  public static final int searchSuggestions=0x7f0a0736;
  public static final int searchToolbar=0x7f0a0737;
  public static final int searchTypeIcon=0x7f0a0738;
  public static final int searchTypeIconTextView=0x7f0a0739;
  public static final int searchView=0x7f0a073a;
  public static final int seeAllAssets=0x7f0a074d;
  public static final int seeAllFiles=0x7f0a074e;
  public static final int seeAllModules=0x7f0a074f;
  public static final int seeAllSeries=0x7f0a0750;
  public static final int separator=0x7f0a0762;
  public static final int sessionDescription=0x7f0a076d;
  public static final int sessionNumberText=0x7f0a0777;
  public static final int sessionTimeView=0x7f0a077c;
  public static final int session_overflow_close_coaching_session=0x7f0a077f;
  public static final int session_overflow_reopen_session=0x7f0a0780;
  public static final int session_overflow_schedule_next_session=0x7f0a0781;
  public static final int session_overflow_view_older_reviews=0x7f0a0782;
  public static final int shareTextView=0x7f0a0789;
  public static final int startAssessmentView=0x7f0a07ab;
  public static final int startAssessmentViewCenter=0x7f0a07ac;
  public static final int startAssessmentViewGreyBg=0x7f0a07ad;
  public static final int startSelfReviewTv=0x7f0a07b8;
  public static final int stopImage=0x7f0a07c6;
  public static final int subheadingTv=0x7f0a07cc;
  public static final int submissionNumberTv=0x7f0a07da;
  public static final int submissionSuccessTickIV=0x7f0a07db;
  public static final int submissionSuccessTv=0x7f0a07dc;
  public static final int submissionUploadView=0x7f0a07de;
  public static final int submissionView=0x7f0a07df;
  public static final int submissionsListRv=0x7f0a07e1;
  public static final int submittedAssessmentView=0x7f0a07ef;
  public static final int submittedAssessmentViewCenter=0x7f0a07f0;
  public static final int submittedAssessmentViewGreyBg=0x7f0a07f1;
  public static final int submittedReviewDate=0x7f0a07f3;
  public static final int subtitleTextView=0x7f0a07fc;
  public static final int success_block=0x7f0a0804;
  public static final int supportedDocumentActivity=0x7f0a0806;
  public static final int targetLengthTv=0x7f0a0828;
  public static final int targetLengthValueTv=0x7f0a0829;
  /**
   * R$attr.text (0x7f04047b) is a separate value from this view id, 0x7f0a082f. The shared name
   * carries no link between them.
   */
  public static final int text=0x7f0a082f;
  public static final int textView21=0x7f0a083d;
  public static final int textView22=0x7f0a083e;
  public static final int textView24=0x7f0a083f;
  public static final int textView25=0x7f0a0840;
  public static final int textView26=0x7f0a0841;
  public static final int textView3=0x7f0a0844;
  public static final int textView33=0x7f0a0847;
  public static final int textView34=0x7f0a0848;
  public static final int textView35=0x7f0a0849;
  public static final int textView39=0x7f0a084c;
  public static final int textView4=0x7f0a084d;
  public static final int textView8=0x7f0a0851;
  public static final int threeDots=0x7f0a0863;
  public static final int thumbGradientImageView=0x7f0a0865;
  public static final int thumbImageImageView=0x7f0a0866;
  public static final int thumbImageView=0x7f0a0867;
  public static final int thumbWrapperImageView=0x7f0a0868;
  public static final int timeLimitGroup=0x7f0a0870;
  public static final int timeLimitIv=0x7f0a0871;
  public static final int timeLimitTv=0x7f0a0872;
  public static final int title=0x7f0a0881;
  public static final int titleAssets=0x7f0a0882;
  public static final int titleFiles=0x7f0a0884;
  public static final int titleLl=0x7f0a0887;
  public static final int titleModules=0x7f0a0888;
  public static final int titleSeries=0x7f0a088a;
  public static final int titleTextView=0x7f0a088b;
  public static final int titleTv=0x7f0a088c;
  public static final int togglemapview=0x7f0a0890;
  public static final int toolbar=0x7f0a0892;
  public static final int tooltip_text=0x7f0a0896;
  public static final int topDateDetails=0x7f0a0898;
  public static final int topDateTitle=0x7f0a0899;
  public static final int topSubmissionRv=0x7f0a089d;
  public static final int topSubmissionScoreTv=0x7f0a089e;
  public static final int topSubmissionThumbIv=0x7f0a089f;
  public static final int topSubmissionTitleTv=0x7f0a08a0;
  public static final int topbar=0x7f0a08a2;
  public static final int topicCountText=0x7f0a08a3;
  /**
   * topicLockedIv (0x7f0a08a6) and topickLockedIv (0x7f0a08aa) are two distinct ids, as are
   * tvSessionTime and tvSesssionState. A reference has to match the name declared in the layout
   * exactly, or findViewById returns null.
   */
  public static final int topicLockedIv=0x7f0a08a6;
  public static final int topicTittleTextView=0x7f0a08a9;
  public static final int topickLockedIv=0x7f0a08aa;
  public static final int tvClosedState=0x7f0a08bd;
  public static final int tvDiscard=0x7f0a08bf;
  public static final int tvFormSuccessful=0x7f0a08c1;
  public static final int tvModuleRelevance=0x7f0a08c5;
  public static final int tvRecentSearch=0x7f0a08ca;
  public static final int tvReset=0x7f0a08cb;
  public static final int tvReviewerName=0x7f0a08cc;
  public static final int tvSearchText=0x7f0a08ce;
  public static final int tvSessionTime=0x7f0a08d2;
  public static final int tvSessionTimeError=0x7f0a08d3;
  public static final int tvSesssionState=0x7f0a08d4;
  public static final int tvSubmissionTitle=0x7f0a08d5;
  public static final int tvTitle=0x7f0a08d6;
  public static final int tvTryNewSearch=0x7f0a08d7;
  public static final int tvUploadData=0x7f0a08d8;
  public static final int uploadSupportingFileClearIv=0x7f0a08e6;
  public static final int uploadSupportingFileIv=0x7f0a08e7;
  public static final int uploadSupportingFileTitleTv=0x7f0a08e8;
  public static final int uploadSupportingFileView=0x7f0a08e9;
  public static final int uploadingProgressFailedPB=0x7f0a08ea;
  public static final int uploadingProgressPB=0x7f0a08eb;
  public static final int uploadingSubmissionFailedGroup=0x7f0a08ec;
  public static final int uploadingSubmissionFailedTitleTv=0x7f0a08ed;
  public static final int uploadingSubmissionGroup=0x7f0a08ee;
  public static final int uploadingSubmissionSuccessGroup=0x7f0a08ef;
  public static final int uploadingSubmissionTitleTv=0x7f0a08f0;
  public static final int verticalGuideLine=0x7f0a08ff;
  public static final int videoPlayerContainer=0x7f0a0905;
  public static final int view1=0x7f0a0908;
  public static final int view2=0x7f0a0909;
  public static final int view3=0x7f0a090a;
  public static final int viewPager=0x7f0a0913;
  public static final int view_retry=0x7f0a091d;
  public static final int viewedCountTextView=0x7f0a0923;
  public static final int watcher_id=0x7f0a092f;
  public static final int webview=0x7f0a0935;
  public static final int wrongAnswerGroup=0x7f0a094d;
  public static final int wrongAnswerInfoIv=0x7f0a094e;
  public static final int wrongAnswerTv=0x7f0a0950;
  public static final int wrongAnswerValueTv=0x7f0a0951;
  /**
   * yourSubmissionAndReview (0x7f0a0957) and yourSubmissionsAndReview (0x7f0a0959) differ only by
   * one letter but are separate ids that can belong to different views.
   */
  public static final int yourSubmissionAndReview=0x7f0a0957;
  public static final int yourSubmissionAndReviewArrow=0x7f0a0958;
  public static final int yourSubmissionsAndReview=0x7f0a0959;
  public static final int yourSubmissionsRv=0x7f0a095a;
  /**
   * The private constructor blocks instantiation, so view and navigation ids are reached only
   * statically.
   */
  private R$id() {}
}
