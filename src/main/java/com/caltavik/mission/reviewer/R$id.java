package com.caltavik.mission.reviewer;

public final class R$id {
  /**
   * Identifier of the view
   * @id/actionMissionReviewer
   */
  public static final int actionMissionReviewer = 2131361881;

  /**
   * Identifier of the view
   * @id/autoReviewInsightView
   */
  public static final int autoReviewInsightView = 2131362053;

  /**
   * Identifier of the view
   * @id/bottomFooterView
   */
  public static final int bottomFooterView = 2131362088;

  /**
   * Identifier of the view
   * @id/btPopulatePrevious
   */
  public static final int btPopulatePrevious = 2131362106;

  /**
   * Identifier of the view
   * @id/clickToPreviewTv
   */
  public static final int clickToPreviewTv = 2131362196;

  /**
   * Identifier of the view
   * @id/closeButtom
   */
  public static final int closeButtom = 2131362203;

  /**
   * Identifier of the view
   * @id/completionIv
   */
  public static final int completionIv = 2131362246;

  /**
   * Identifier of the view
   * @id/dataContainerView
   */
  public static final int dataContainerView = 2131362316;

  /**
   * Identifier of the view
   * @id/deepLink10
   */
  public static final int deepLink10 = 2131362326;

  /**
   * Identifier of the view
   * @id/deepLink11
   */
  public static final int deepLink11 = 2131362327;

  /**
   * Identifier of the view
   * @id/deepLink8
   */
  public static final int deepLink8 = 2131362346;

  /**
   * Identifier of the view
   * @id/deepLink9
   */
  public static final int deepLink9 = 2131362347;

  /**
   * Identifier of the view
   * @id/descriptionTv
   */
  public static final int descriptionTv = 2131362376;

  /**
   * Identifier of the view
   * @id/dialogTitleTv
   */
  public static final int dialogTitleTv = 2131362383;

  /**
   * Identifier of the view
   * @id/divider1
   */
  public static final int divider1 = 2131362400;

  /**
   * Identifier of the view
   * @id/divider2
   */
  public static final int divider2 = 2131362401;

  /**
   * Identifier of the view
   * @id/emptyContainerView
   */
  public static final int emptyContainerView = 2131362462;

  /**
   * Identifier of the view
   * @id/errorContainerView
   */
  public static final int errorContainerView = 2131362498;

  /**
   * Identifier of the view
   * @id/failureErrorBlock
   */
  public static final int failureErrorBlock = 2131362594;

  /**
   * Identifier of the view
   * @id/filledParametersTitleTv
   */
  public static final int filledParametersTitleTv = 2131362622;

  /**
   * Identifier of the view
   * @id/filledParametersValueTv
   */
  public static final int filledParametersValueTv = 2131362623;

  /**
   * Identifier of the view
   * @id/footerView
   */
  public static final int footerView = 2131362677;

  /**
   * Identifier of the view
   * @id/formFooter
   */
  public static final int formFooter = 2131362680;

  /**
   * Identifier of the view
   * @id/fullScreenContentFragment
   */
  public static final int fullScreenContentFragment = 2131362694;

  /**
   * Identifier of the view
   * @id/info_icon
   */
  public static final int info_icon = 2131362818;

  /**
   * Identifier of the view
   * @id/insightGroup
   */
  public static final int insightGroup = 2131362822;

  /**
   * Identifier of the view
   * @id/insightsTitle
   */
  public static final int insightsTitle = 2131362828;

  /**
   * Identifier of the view
   * @id/learnerDetailsBlock
   */
  public static final int learnerDetailsBlock = 2131362885;

  /**
   * Identifier of the view
   * @id/learnerNameTv
   */
  public static final int learnerNameTv = 2131362887;

  /**
   * Identifier of the view
   * @id/leftButtonTv
   */
  public static final int leftButtonTv = 2131362906;

  /**
   * Identifier of the view
   * @id/ll_error_bg
   */
  public static final int ll_error_bg = 2131362928;

  /**
   * Identifier of the view
   * @id/loadingContainerView
   */
  public static final int loadingContainerView = 2131362931;

  /**
   * Identifier of the view
   * @id/mainView
   */
  public static final int mainView = 2131362979;

  /**
   * Identifier of the view
   * @id/mandatoryTooltip
   */
  public static final int mandatoryTooltip = 2131362989;

  /**
   * Identifier of the view
   * @id/messageForReviewerContainer
   */
  public static final int messageForReviewerContainer = 2131363046;

  /**
   * Identifier of the view
   * @id/missionSessionListDeeplink
   */
  public static final int missionSessionListDeeplink = 2131363071;

  /**
   * Identifier of the view
   * @id/missionSessionsList
   */
  public static final int missionSessionsList = 2131363072;

  /**
   * Identifier of the view
   * @id/cydaLiaReviewDetailsBlock
   */
  public static final int cydaLiaReviewDetailsBlock = 2131363073;

  /**
   * Identifier of the view
   * @id/cydaLiaReviewFragment
   */
  public static final int cydaLiaReviewFragment = 2131363074;

  /**
   * Identifier of the view
   * @id/multipleSubmissionIv
   */
  public static final int multipleSubmissionIv = 2131363124;

  /**
   * Identifier of the view
   * @id/nestedLayout
   */
  public static final int nestedLayout = 2131363142;

  /**
   * Identifier of the view
   * @id/offlineReviewedDescription
   */
  public static final int offlineReviewedDescription = 2131363213;

  /**
   * Identifier of the view
   * @id/pptMissionPlayerContainer
   */
  public static final int pptMissionPlayerContainer = 2131363340;

  /**
   * Identifier of the view
   * @id/previewFileView
   */
  public static final int previewFileView = 2131363341;

  /**
   * Identifier of the view
   * @id/previewFileViewIv
   */
  public static final int previewFileViewIv = 2131363342;

  /**
   * Identifier of the view
   * @id/previewFileViewTv
   */
  public static final int previewFileViewTv = 2131363343;

  /**
   * Identifier of the view
   * @id/profilePicIv
   */
  public static final int profilePicIv = 2131363360;

  /**
   * Identifier of the view
   * @id/reviewSubmissionFormContainerFL
   */
  public static final int reviewSubmissionFormContainerFL = 2131363498;

  /**
   * Identifier of the view
   * @id/reviewedOnDivider
   */
  public static final int reviewedOnDivider = 2131363505;

  /**
   * Identifier of the view
   * @id/reviewedOnTv
   */
  public static final int reviewedOnTv = 2131363506;

  /**
   * Identifier of the view
   * @id/reviewedOnView
   */
  public static final int reviewedOnView = 2131363507;

  /**
   * Identifier of the view
   * @id/reviewerDateTv
   */
  public static final int reviewerDateTv = 2131363508;

  /**
   * Identifier of the view
   * @id/reviewersNameTv
   */
  public static final int reviewersNameTv = 2131363513;

  /**
   * Identifier of the view
   * @id/rightButtonTv
   */
  public static final int rightButtonTv = 2131363521;

  /**
   * Identifier of the view
   * @id/scenarioBlock
   */
  public static final int scenarioBlock = 2131363579;

  /**
   * Identifier of the view
   * @id/scoreTitleTv
   */
  public static final int scoreTitleTv = 2131363611;

  /**
   * Identifier of the view
   * @id/scoreValueTv
   */
  public static final int scoreValueTv = 2131363613;

  /**
   * Identifier of the view
   * @id/submissionCountTv
   */
  public static final int submissionCountTv = 2131363790;

  /**
   * Identifier of the view
   * @id/submissionInfoTv
   */
  public static final int submissionInfoTv = 2131363791;

  /**
   * Identifier of the view
   * @id/submissionListPreviewView
   */
  public static final int submissionListPreviewView = 2131363793;

  /**
   * Identifier of the view
   * @id/submissionNotRelevantDivider
   */
  public static final int submissionNotRelevantDivider = 2131363794;

  /**
   * Identifier of the view
   * @id/submissionNotRelevantInfoTv
   */
  public static final int submissionNotRelevantInfoTv = 2131363795;

  /**
   * Identifier of the view
   * @id/submissionNotRelevantTickIv
   */
  public static final int submissionNotRelevantTickIv = 2131363796;

  /**
   * Identifier of the view
   * @id/submissionNotRelevantTv
   */
  public static final int submissionNotRelevantTv = 2131363797;

  /**
   * Identifier of the view
   * @id/submissionNotUptoMarkDivider
   */
  public static final int submissionNotUptoMarkDivider = 2131363798;

  /**
   * Identifier of the view
   * @id/submissionNotUptoMarkInfoTv
   */
  public static final int submissionNotUptoMarkInfoTv = 2131363799;

  /**
   * Identifier of the view
   * @id/submissionNotUptoMarkTickIv
   */
  public static final int submissionNotUptoMarkTickIv = 2131363800;

  /**
   * Identifier of the view
   * @id/submissionNotUptoMarkTv
   */
  public static final int submissionNotUptoMarkTv = 2131363801;

  /**
   * Identifier of the view
   * @id/submissionWrapperView
   */
  public static final int submissionWrapperView = 2131363808;

  /**
   * Identifier of the view
   * @id/submitOnDateTv
   */
  public static final int submitOnDateTv = 2131363818;

  /**
   * Identifier of the view
   * @id/supportedDocumentActivity
   */
  public static final int supportedDocumentActivity = 2131363846;

  /**
   * Identifier of the view
   * @id/titleTv
   */
  public static final int titleTv = 2131363980;

  /**
   * Identifier of the view
   * @id/transcript
   */
  public static final int transcript = 2131364012;

  /**
   * Identifier of the view
   * @id/transcriptGroup
   */
  public static final int transcriptGroup = 2131364013;

  /**
   * Identifier of the view
   * @id/uploadSupportingFileClearIv
   */
  public static final int uploadSupportingFileClearIv = 2131364070;

  /**
   * Identifier of the view
   * @id/uploadSupportingFileIv
   */
  public static final int uploadSupportingFileIv = 2131364071;

  /**
   * Identifier of the view
   * @id/uploadSupportingFileTitleTv
   */
  public static final int uploadSupportingFileTitleTv = 2131364072;

  /**
   * Identifier of the view
   * @id/uploadSupportingFileView
   */
  public static final int uploadSupportingFileView = 2131364073;

  /**
   * Identifier of the view
   * @id/userNameInitialTv
   */
  public static final int userNameInitialTv = 2131364085;

  /**
   * Identifier of the view
   * @id/verticalGuideLine
   */
  public static final int verticalGuideLine = 2131364095;

  /**
   * Identifier of the view
   * @id/verticalGuideline
   */
  public static final int verticalGuideline = 2131364096;

  /**
   * Identifier of the view
   * @id/viewAllInsights
   */
  public static final int viewAllInsights = 2131364107;

  /**
   * This class only holds constants and cannot be instantiated.
   */
  private R$id() {
  }
}
