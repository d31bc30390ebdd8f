/*
 * Resolves each of this module's 79 data-bound layouts to the binding class that wraps the
 * inflated view, and lists the other mappers the data binding library must also consult.
 * getDataBinder turns a resource layout id into a local index from 1 to 79 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against one expected string and
 * constructs the matching binding. getLayoutId works the other way, from a tag string to a
 * resource id, through LayoutTags. The constants, that lookup, the switch and LayoutTags must
 * agree on every layout, or a lookup returns null or throws.
 */
package com.caltavik.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

import app.binding.CoachingLearnerBottomLayoutBinding;
import app.binding.AssessmentViewBindingImpl;
import app.binding.BaseErrorViewBindingImpl;
import app.binding.SearchResultsBindingImpl;
import app.binding.RandomizeWelbeTraBindingImpl;
import app.binding.RemainingAnswerBinding;
import app.binding.ImageBinding;
import app.binding.ReviewerSubmissionBinding;
import app.binding.CourseDetailsBinding;
import app.binding.FormDetailsImplBinding;
import app.binding.SearchFragmentBinding;
import app.binding.SessionsFilterBinding;
import app.binding.ListItemBinding;
import app.binding.CoachingLearnerReviewBindingImpl;
import app.binding.CourseMapItemBindingImpl;
import app.binding.CoachingReviewFormBinding;
import app.binding.RecyclerContainerBinding;
import app.binding.SingleTextBinding;
import app.binding.CoachingLearnerFormSubmissionBinding;
import app.binding.BaseEmptyViewBinding;
import app.binding.EntityViewBinding;
import app.binding.FilesSearchBindingImpl;
import app.binding.SearchEmptyResultsBinding;
import app.binding.ExpandableTitleSectionBindingImpl;
import app.binding.CoachingLearnerReviewFormBindingImpl;
import app.binding.EntityDetailsFragmentBindingImpl;
import app.binding.TitleBottomSheetBinding;
import app.binding.TextPairBinding;
import app.binding.SearchToolbarBinding;
import app.binding.AssetFilterBinding;
import app.binding.TabLayoutWithDividerBinding;
import app.binding.UploadingSubmissionBinding;
import app.binding.EntityPagerBinding;
import app.binding.ManualCheckinBinding;
import app.binding.SelfReviewTabBinding;
import app.binding.BaseEmptyErrorBinding;
import app.binding.FormSuccessfulBinding;
import app.binding.EntityDetailsRowItemDetailsBinding;
import app.binding.FragmentCoachingLearnerReviewBinding;
import app.binding.MissionBottomViewActionBinding;
import app.binding.SeriesSearchItemBindingImpl;
import app.binding.AssetOptionsPopupBinding;
import app.binding.CoachingSessionItemOverflowBinding;
import app.binding.EntityIltFragmentBinding;
import app.binding.FragmentEntityWebviewBinding;
import app.binding.MissionEntityDetailsFragmentBinding;
import app.binding.SeriesSearchItemErrorBinding;
import app.binding.AssetSearchItemBinding;
import app.binding.SessionOverflowReopenBinding;
import app.binding.QrCodeScannerBinding;
import app.binding.LearnerHomeBinding;
import app.binding.MissionEntityDetailsBinding;
import app.binding.SearchableItemBinding;
import app.binding.CynoLinBinding;
import app.binding.CourseMapBinding;
import app.binding.LoadingErrorBinding;
import app.binding.IltFragmentBottomActionViewBinding;
import app.binding.MissionEntityDetailsFragmentTopSubmissionBinding;
import app.binding.TopResultsLayoutBinding;
import app.binding.CheckinChooserPopupBinding;
import app.binding.DashboardNoDataAvailableBinding;
import app.binding.EntityQuickUpdateFragmentBinding;
import app.binding.InAppNotificationBinding;
import app.binding.CydaLiaItemBinding;
import app.binding.TopSubmissionItemBinding;
import app.binding.CoachingBottomViewActionBinding;
import app.binding.DashboardTitleItemBinding;
import app.binding.EntitySearchErrorItemBinding;
import app.binding.IntroductionVideoTooltipTextviewBinding;
import app.binding.CydaLiaReviewFragmentSubmissionListBinding;
import app.binding.TopSubmissionPreviewerBinding;
import app.binding.CoachingFormLearnerSubmissionBinding;
import app.binding.EmptyResultsSearchBinding;
import app.binding.EntitySearchItemBindingImpl;
import app.binding.LearnerFormCommentViewBinding;
import app.binding.PlaceholderItemBinding;
import app.binding.TopicRowItemBinding;
import app.binding.CoachingLearnerReviewFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An instance has no fields of its own; every table is static and is built once at class
 * initialization, so creating several instances costs only the object.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as an unknown layout; index 1 is activity_splash, whose root tagged
   * layout/activity_splash_0 is wrapped in an ImageBinding.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 1;

  /**
   * Index 2 is assessment_instruction_item, built as ListItemBinding; the indices follow the
   * alphabetical order of the layout names and, being private, are used only inside this class.
   */
  private static final int LAYOUT_ASSESSMENTINSTRUCTIONITEM = 2;

  /**
   * Index 3 is assessment_instructions_title; a root tagged layout/assessment_instructions_title_0
   * gets an app.binding.ExpandableItemBinding.
   */
  private static final int LAYOUT_ASSESSMENTINSTRUCTIONSTITLE = 3;

  /**
   * Index 4 is assessment_recycler_view_title, built as ExpandableTitleSectionBindingImpl.
   */
  private static final int LAYOUT_ASSESSMENTRECYCLERVIEWTITLE = 4;

  /**
   * Index 5 is asset_filter_view; its root must carry layout/asset_filter_view_0 to get an
   * AssetFilterBinding.
   */
  private static final int LAYOUT_ASSETFILTERVIEW = 5;

  /**
   * Index 6 is asset_no_internet_empty_view, built as BaseEmptyErrorBinding, whose class name does
   * not follow the layout name.
   */
  private static final int LAYOUT_ASSETNOINTERNETEMPTYVIEW = 6;

  /**
   * Index 7 is asset_options_popup, built as AssetOptionsPopupBinding.
   */
  private static final int LAYOUT_ASSETOPTIONSPOPUP = 7;

  /**
   * Index 8 is asset_suggestion_item, built as AssetSearchItemBinding.
   */
  private static final int LAYOUT_ASSETSUGGESTIONITEM = 8;

  /**
   * Index 9 is browse_option_title_right; a root tagged layout/browse_option_title_right_0 gets a
   * CynoLinBinding.
   */
  private static final int LAYOUT_BROWSEOPTIONTITLERIGHT = 9;

  /**
   * Index 10 is checkin_chooser_popup, built as CheckinChooserPopupBinding.
   */
  private static final int LAYOUT_CHECKINCHOOSERPOPUP = 10;

  /**
   * Index 11 is coaching_bottom_view_action, built as CoachingBottomViewActionBinding.
   */
  private static final int LAYOUT_COACHINGBOTTOMVIEWACTION = 11;

  /**
   * Index 12 is coaching_form_learner_submission, built as CoachingFormLearnerSubmissionBinding.
   */
  private static final int LAYOUT_COACHINGFORMLEARNERSUBMISSION = 12;

  /**
   * Index 13 is coaching_form_learner_top_layout, built as CoachingLearnerReviewFragmentBinding,
   * so searching for the layout name alone won't lead to its binding class.
   */
  private static final int LAYOUT_COACHINGFORMLEARNERTOPLAYOUT = 13;

  /**
   * Index 14 is coaching_learner_bottom_layout, built as CoachingLearnerBottomLayoutBinding.
   */
  private static final int LAYOUT_COACHINGLEARNERBOTTOMLAYOUT = 14;

  /**
   * Index 15 is coaching_learner_details; a root tagged layout/coaching_learner_details_0 gets a
   * ReviewerSubmissionBinding.
   */
  private static final int LAYOUT_COACHINGLEARNERDETAILS = 15;

  /**
   * Index 16 is coaching_learner_form_edit_bottom, built as CoachingLearnerReviewBindingImpl.
   */
  private static final int LAYOUT_COACHINGLEARNERFORMEDITBOTTOM = 16;

  /**
   * Index 17 is coaching_learner_form_submission, built as CoachingLearnerFormSubmissionBinding.
   */
  private static final int LAYOUT_COACHINGLEARNERFORMSUBMISSION = 17;

  /**
   * Index 18 is coaching_learner_form_submission_bottom_view, built as
   * CoachingLearnerReviewFormBindingImpl.
   */
  private static final int LAYOUT_COACHINGLEARNERFORMSUBMISSIONBOTTOMVIEW = 18;

  /**
   * Index 19 is coaching_learner_tabs, built as TabLayoutWithDividerBinding.
   */
  private static final int LAYOUT_COACHINGLEARNERTABS = 19;

  /**
   * Index 20 is coaching_self_review_succesful, spelled that way in the resource name, the tag
   * string and LayoutTags alike; it is built as FormSuccessfulBinding.
   */
  private static final int LAYOUT_COACHINGSELFREVIEWSUCCESFUL = 20;

  /**
   * Index 21 is coaching_session_item_overflow, built as CoachingSessionItemOverflowBinding.
   */
  private static final int LAYOUT_COACHINGSESSIONITEMOVERFLOW = 21;

  /**
   * Index 22 is coaching_session_item_overflow_closed, built as SessionOverflowReopenBinding
   * rather than the class used for index 21.
   */
  private static final int LAYOUT_COACHINGSESSIONITEMOVERFLOWCLOSED = 22;

  /**
   * Index 23 is course_map_fragment, built as CourseMapBinding.
   */
  private static final int LAYOUT_COURSEMAPFRAGMENT = 23;

  /**
   * Index 24 is dashboard_no_data_available, built as DashboardNoDataAvailableBinding.
   */
  private static final int LAYOUT_DASHBOARDNODATAAVAILABLE = 24;

  /**
   * Index 25 is dashboard_title_item, built as DashboardTitleItemBinding.
   */
  private static final int LAYOUT_DASHBOARDTITLEITEM = 25;

  /**
   * Index 26 is empty_results_search, built as EmptyResultsSearchBinding; search_empty_results at
   * index 69 is a separate layout with its own class.
   */
  private static final int LAYOUT_EMPTYRESULTSSEARCH = 26;

  /**
   * Index 27 is entity_assessment_fragment, built as AssessmentViewBindingImpl.
   */
  private static final int LAYOUT_ENTITYASSESSMENTFRAGMENT = 27;

  /**
   * Index 28 is entity_course_fragment, built as CourseDetailsBinding.
   */
  private static final int LAYOUT_ENTITYCOURSEFRAGMENT = 28;

  /**
   * Index 29 is entity_course_progress_view, built as CourseMapItemBindingImpl.
   */
  private static final int LAYOUT_ENTITYCOURSEPROGRESSVIEW = 29;

  /**
   * Index 30 is entity_details_empty_view, built as BaseEmptyViewBinding.
   */
  private static final int LAYOUT_ENTITYDETAILSEMPTYVIEW = 30;

  /**
   * Index 31 is entity_details_fragment, built as EntityDetailsFragmentBindingImpl.
   */
  private static final int LAYOUT_ENTITYDETAILSFRAGMENT = 31;

  /**
   * Index 32 is entity_details_mission_submission_view, built as UploadingSubmissionBinding.
   */
  private static final int LAYOUT_ENTITYDETAILSMISSIONSUBMISSIONVIEW = 32;

  /**
   * Index 33 is entity_details_row_item_details, built as EntityDetailsRowItemDetailsBinding.
   */
  private static final int LAYOUT_ENTITYDETAILSROWITEMDETAILS = 33;

  /**
   * Index 34 is entity_ilt_fragment, built as EntityIltFragmentBinding.
   */
  private static final int LAYOUT_ENTITYILTFRAGMENT = 34;

  /**
   * Index 35 is entity_ilt_qrcode_fragment, built as QrCodeScannerBinding.
   */
  private static final int LAYOUT_ENTITYILTQRCODEFRAGMENT = 35;

  /**
   * Index 36 is entity_locked_content_fragment, built as LoadingErrorBinding.
   */
  private static final int LAYOUT_ENTITYLOCKEDCONTENTFRAGMENT = 36;

  /**
   * Index 37 is entity_quick_update_fragment, built as EntityQuickUpdateFragmentBinding.
   */
  private static final int LAYOUT_ENTITYQUICKUPDATEFRAGMENT = 37;

  /**
   * Index 38 is entity_search_error_item, built as EntitySearchErrorItemBinding.
   */
  private static final int LAYOUT_ENTITYSEARCHERRORITEM = 38;

  /**
   * Index 39 is entity_search_item, built as EntitySearchItemBindingImpl.
   */
  private static final int LAYOUT_ENTITYSEARCHITEM = 39;

  /**
   * Index 40 is error_view_blue_btn_no_title, built as BaseErrorViewBindingImpl.
   */
  private static final int LAYOUT_ERRORVIEWBLUEBTNNOTITLE = 40;

  /**
   * Index 41 is form_result_layout, built as FormDetailsImplBinding.
   */
  private static final int LAYOUT_FORMRESULTLAYOUT = 41;

  /**
   * Index 42 is form_submission_layout_confirmation, built as CoachingReviewFormBinding.
   */
  private static final int LAYOUT_FORMSUBMISSIONLAYOUTCONFIRMATION = 42;

  /**
   * Index 43 is fragment_accredidations_webview, spelled that way in every table here; it is built
   * as EntityViewBinding.
   */
  private static final int LAYOUT_FRAGMENTACCREDIDATIONSWEBVIEW = 43;

  /**
   * Index 44 is fragment_base_dialog_fragment, built as TitleBottomSheetBinding.
   */
  private static final int LAYOUT_FRAGMENTBASEDIALOGFRAGMENT = 44;

  /**
   * Index 45 is fragment_coaching_learner, built as EntityPagerBinding.
   */
  private static final int LAYOUT_FRAGMENTCOACHINGLEARNER = 45;

  /**
   * Index 46 is fragment_coaching_learner_review, built as FragmentCoachingLearnerReviewBinding.
   */
  private static final int LAYOUT_FRAGMENTCOACHINGLEARNERREVIEW = 46;

  /**
   * Index 47 is fragment_entity_webview, built as FragmentEntityWebviewBinding.
   */
  private static final int LAYOUT_FRAGMENTENTITYWEBVIEW = 47;

  /**
   * Index 48 is home_activity; a root tagged layout/home_activity_0 gets a LearnerHomeBinding.
   */
  private static final int LAYOUT_HOMEACTIVITY = 48;

  /**
   * Index 49 is ilt_fragment_bottom_action_view, built as IltFragmentBottomActionViewBinding.
   */
  private static final int LAYOUT_ILTFRAGMENTBOTTOMACTIONVIEW = 49;

  /**
   * Index 50 is in_app_notification, built as InAppNotificationBinding.
   */
  private static final int LAYOUT_INAPPNOTIFICATION = 50;

  /**
   * Index 51 is introduction_video_tooltip_textview, built as
   * IntroductionVideoTooltipTextviewBinding.
   */
  private static final int LAYOUT_INTRODUCTIONVIDEOTOOLTIPTEXTVIEW = 51;

  /**
   * Index 52 is learner_form_comment_view, built as LearnerFormCommentViewBinding.
   */
  private static final int LAYOUT_LEARNERFORMCOMMENTVIEW = 52;

  /**
   * Index 53 is learner_search_child_layout, built as SearchResultsBindingImpl.
   */
  private static final int LAYOUT_LEARNERSEARCHCHILDLAYOUT = 53;

  /**
   * Index 54 is learner_search_fragment, built as SearchFragmentBinding, whereas search_fragment
   * at index 70 gets SearchToolbarBinding.
   */
  private static final int LAYOUT_LEARNERSEARCHFRAGMENT = 54;

  /**
   * Index 55 is learning_object_list_fragment, built as RecyclerContainerBinding.
   */
  private static final int LAYOUT_LEARNINGOBJECTLISTFRAGMENT = 55;

  /**
   * Index 56 is learning_object_search_item, built as FilesSearchBindingImpl.
   */
  private static final int LAYOUT_LEARNINGOBJECTSEARCHITEM = 56;

  /**
   * Index 57 is learning_site_full_name_popup, built as TextPairBinding.
   */
  private static final int LAYOUT_LEARNINGSITEFULLNAMEPOPUP = 57;

  /**
   * Index 58 is manual_checkin_popup, built as ManualCheckinBinding.
   */
  private static final int LAYOUT_MANUALCHECKINPOPUP = 58;

  /**
   * Index 59 is mission_bottom_view_action, built as MissionBottomViewActionBinding.
   */
  private static final int LAYOUT_MISSIONBOTTOMVIEWACTION = 59;

  /**
   * Index 60 is mission_entity_details_fragment, built as MissionEntityDetailsFragmentBinding.
   */
  private static final int LAYOUT_MISSIONENTITYDETAILSFRAGMENT = 60;

  /**
   * Index 61 is mission_entity_details_fragment_overview, built as MissionEntityDetailsBinding, a
   * different class from index 60's.
   */
  private static final int LAYOUT_MISSIONENTITYDETAILSFRAGMENTOVERVIEW = 61;

  /**
   * Index 62 is mission_entity_details_fragment_top_submission, built as
   * MissionEntityDetailsFragmentTopSubmissionBinding.
   */
  private static final int LAYOUT_MISSIONENTITYDETAILSFRAGMENTTOPSUBMISSION = 62;

  /**
   * Index 63 is mission_submission_item; a root tagged layout/mission_submission_item_0 gets a
   * CydaLiaItemBinding.
   */
  private static final int LAYOUT_MISSIONSUBMISSIONITEM = 63;

  /**
   * Index 64 is mission_submission_review_fragment_submission_list, built as
   * CydaLiaReviewFragmentSubmissionListBinding.
   */
  private static final int LAYOUT_MISSIONSUBMISSIONREVIEWFRAGMENTSUBMISSIONLIST = 64;

  /**
   * Index 65 is placeholder_item, built as PlaceholderItemBinding.
   */
  private static final int LAYOUT_PLACEHOLDERITEM = 65;

  /**
   * Index 66 is random_question_message_layout, built as RandomizeWelbeTraBindingImpl.
   */
  private static final int LAYOUT_RANDOMQUESTIONMESSAGELAYOUT = 66;

  /**
   * Index 67 is reviewer_list_fragment, built as SessionsFilterBinding.
   */
  private static final int LAYOUT_REVIEWERLISTFRAGMENT = 67;

  /**
   * Index 68 is reviewers_tab, built as SingleTextBinding.
   */
  private static final int LAYOUT_REVIEWERSTAB = 68;

  /**
   * Index 69 is search_empty_results, built as SearchEmptyResultsBinding.
   */
  private static final int LAYOUT_SEARCHEMPTYRESULTS = 69;

  /**
   * Index 70 is search_fragment, built as SearchToolbarBinding.
   */
  private static final int LAYOUT_SEARCHFRAGMENT = 70;

  /**
   * Index 71 is self_review_tab, built as SelfReviewTabBinding.
   */
  private static final int LAYOUT_SELFREVIEWTAB = 71;

  /**
   * Index 72 is series_search_item, built as SeriesSearchItemBindingImpl.
   */
  private static final int LAYOUT_SERIESSEARCHITEM = 72;

  /**
   * Index 73 is series_search_item_error, built as SeriesSearchItemErrorBinding.
   */
  private static final int LAYOUT_SERIESSEARCHITEMERROR = 73;

  /**
   * Index 74 is suggestions_search_row, built as SearchableItemBinding.
   */
  private static final int LAYOUT_SUGGESTIONSSEARCHROW = 74;

  /**
   * Index 75 is top_results_layout, built as TopResultsLayoutBinding.
   */
  private static final int LAYOUT_TOPRESULTSLAYOUT = 75;

  /**
   * Index 76 is top_submission_item, built as TopSubmissionItemBinding.
   */
  private static final int LAYOUT_TOPSUBMISSIONITEM = 76;

  /**
   * Index 77 is top_submission_previewer, built as TopSubmissionPreviewerBinding.
   */
  private static final int LAYOUT_TOPSUBMISSIONPREVIEWER = 77;

  /**
   * Index 78 is topic_row_item, built as TopicRowItemBinding.
   */
  private static final int LAYOUT_TOPICROWITEM = 78;

  /**
   * Index 79, the highest, is wrong_answer_selected_view, built as RemainingAnswerBinding; a new
   * layout needs a new nonzero constant, a put below, a switch case and a LayoutTags entry.
   */
  private static final int LAYOUT_WRONGANSWERSELECTEDVIEW = 79;

  // Maps resource layout ids to the local indices used by getDataBinder.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(79);

  static {
    // The static block runs once at class initialization, before any getDataBinder call can read
    // the table; each put keys a resource layout id to a local index, and the initial capacity of
    // 79 matches the 79 puts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assessment_instruction_item, LAYOUT_ASSESSMENTINSTRUCTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assessment_instructions_title, LAYOUT_ASSESSMENTINSTRUCTIONSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assessment_recycler_view_title, LAYOUT_ASSESSMENTRECYCLERVIEWTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_filter_view, LAYOUT_ASSETFILTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_no_internet_empty_view, LAYOUT_ASSETNOINTERNETEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_options_popup, LAYOUT_ASSETOPTIONSPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_suggestion_item, LAYOUT_ASSETSUGGESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browse_option_title_right, LAYOUT_BROWSEOPTIONTITLERIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_chooser_popup, LAYOUT_CHECKINCHOOSERPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coaching_bottom_view_action, LAYOUT_COACHINGBOTTOMVIEWACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coaching_form_learner_submission, LAYOUT_COACHINGFORMLEARNERSUBMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coaching_form_learner_top_layout, LAYOUT_COACHINGFORMLEARNERTOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coaching_learner_bottom_layout, LAYOUT_COACHINGLEARNERBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coaching_learner_details, LAYOUT_COACHINGLEARNERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coaching_learner_form_edit_bottom, LAYOUT_COACHINGLEARNERFORMEDITBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coaching_learner_form_submission, LAYOUT_COACHINGLEARNERFORMSUBMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coaching_learner_form_submission_bottom_view, LAYOUT_COACHINGLEARNERFORMSUBMISSIONBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coaching_learner_tabs, LAYOUT_COACHINGLEARNERTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coaching_self_review_succesful, LAYOUT_COACHINGSELFREVIEWSUCCESFUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coaching_session_item_overflow, LAYOUT_COACHINGSESSIONITEMOVERFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coaching_session_item_overflow_closed, LAYOUT_COACHINGSESSIONITEMOVERFLOWCLOSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_map_fragment, LAYOUT_COURSEMAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_no_data_available, LAYOUT_DASHBOARDNODATAAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_title_item, LAYOUT_DASHBOARDTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_results_search, LAYOUT_EMPTYRESULTSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_assessment_fragment, LAYOUT_ENTITYASSESSMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_course_fragment, LAYOUT_ENTITYCOURSEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_course_progress_view, LAYOUT_ENTITYCOURSEPROGRESSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_details_empty_view, LAYOUT_ENTITYDETAILSEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_details_fragment, LAYOUT_ENTITYDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_details_mission_submission_view, LAYOUT_ENTITYDETAILSMISSIONSUBMISSIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_details_row_item_details, LAYOUT_ENTITYDETAILSROWITEMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_ilt_fragment, LAYOUT_ENTITYILTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_ilt_qrcode_fragment, LAYOUT_ENTITYILTQRCODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_locked_content_fragment, LAYOUT_ENTITYLOCKEDCONTENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_quick_update_fragment, LAYOUT_ENTITYQUICKUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_search_error_item, LAYOUT_ENTITYSEARCHERRORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_search_item, LAYOUT_ENTITYSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_view_blue_btn_no_title, LAYOUT_ERRORVIEWBLUEBTNNOTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_result_layout, LAYOUT_FORMRESULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_submission_layout_confirmation, LAYOUT_FORMSUBMISSIONLAYOUTCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_accredidations_webview, LAYOUT_FRAGMENTACCREDIDATIONSWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_dialog_fragment, LAYOUT_FRAGMENTBASEDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coaching_learner, LAYOUT_FRAGMENTCOACHINGLEARNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coaching_learner_review, LAYOUT_FRAGMENTCOACHINGLEARNERREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_entity_webview, LAYOUT_FRAGMENTENTITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_activity, LAYOUT_HOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ilt_fragment_bottom_action_view, LAYOUT_ILTFRAGMENTBOTTOMACTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.in_app_notification, LAYOUT_INAPPNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.introduction_video_tooltip_textview, LAYOUT_INTRODUCTIONVIDEOTOOLTIPTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learner_form_comment_view, LAYOUT_LEARNERFORMCOMMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learner_search_child_layout, LAYOUT_LEARNERSEARCHCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learner_search_fragment, LAYOUT_LEARNERSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_object_list_fragment, LAYOUT_LEARNINGOBJECTLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_object_search_item, LAYOUT_LEARNINGOBJECTSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_site_full_name_popup, LAYOUT_LEARNINGSITEFULLNAMEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manual_checkin_popup, LAYOUT_MANUALCHECKINPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mission_bottom_view_action, LAYOUT_MISSIONBOTTOMVIEWACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mission_entity_details_fragment, LAYOUT_MISSIONENTITYDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mission_entity_details_fragment_overview, LAYOUT_MISSIONENTITYDETAILSFRAGMENTOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mission_entity_details_fragment_top_submission, LAYOUT_MISSIONENTITYDETAILSFRAGMENTTOPSUBMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mission_submission_item, LAYOUT_MISSIONSUBMISSIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mission_submission_review_fragment_submission_list, LAYOUT_MISSIONSUBMISSIONREVIEWFRAGMENTSUBMISSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_item, LAYOUT_PLACEHOLDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.random_question_message_layout, LAYOUT_RANDOMQUESTIONMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reviewer_list_fragment, LAYOUT_REVIEWERLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reviewers_tab, LAYOUT_REVIEWERSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_empty_results, LAYOUT_SEARCHEMPTYRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fragment, LAYOUT_SEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.self_review_tab, LAYOUT_SELFREVIEWTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.series_search_item, LAYOUT_SERIESSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.series_search_item_error, LAYOUT_SERIESSEARCHITEMERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggestions_search_row, LAYOUT_SUGGESTIONSSEARCHROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_results_layout, LAYOUT_TOPRESULTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_submission_item, LAYOUT_TOPSUBMISSIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_submission_previewer, LAYOUT_TOPSUBMISSIONPREVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_row_item, LAYOUT_TOPICROWITEM);
    // If two R.layout values were ever equal, the later put would replace the earlier one and the
    // first layout's binding could no longer be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wrong_answer_selected_view, LAYOUT_WRONGANSWERSELECTEDVIEW);
  }

  /**
   * Builds the binding for one root view inflated from layoutId, or returns null when layoutId is
   * not among the 79 layouts registered above.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id absent from the table comes back as 0. Example: R.layout.search_fragment yields
    // 70, while an id from another module yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only indices 1 to 79 pass; for other layouts the view is not inspected, so an untagged view
    // from an unknown layout does not cause an exception.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, because only these layouts
      // are checked against an expected tag string.
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged root for a known layout fails with RuntimeException instead of returning
        // null, so the caller gets no binding at all for that view.
        throw new RuntimeException("view must have a tag");
      }
      // Each value the lookup can hold, 1 through 79, has a case, and each case returns or throws,
      // so a known layout never reaches the final return null.
      switch(localizedLayoutId) {
        // Example: a root tagged layout/activity_splash_0 yields an ImageBinding; tagged
        // layout/activity_splash_1 it throws IllegalArgumentException whose message ends with
        // Received: layout/activity_splash_1.
        case  LAYOUT_ACTIVITYSPLASH: {
          // Calling equals on the literal rather than on the tag means a tag that is not a String
          // compares unequal and takes the IllegalArgumentException path, rather than failing on a
          // cast.
          if ("layout/activity_splash_0".equals(tag)) {
            return new ImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSESSMENTINSTRUCTIONITEM: {
          if ("layout/assessment_instruction_item_0".equals(tag)) {
            return new ListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for assessment_instruction_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSESSMENTINSTRUCTIONSTITLE: {
          if ("layout/assessment_instructions_title_0".equals(tag)) {
            // ExpandableItemBinding is written with its package because, unlike the other binding
            // classes, it is not in the import list.
            return new app.binding.ExpandableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for assessment_instructions_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSESSMENTRECYCLERVIEWTITLE: {
          if ("layout/assessment_recycler_view_title_0".equals(tag)) {
            return new ExpandableTitleSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for assessment_recycler_view_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSETFILTERVIEW: {
          if ("layout/asset_filter_view_0".equals(tag)) {
            return new AssetFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for asset_filter_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSETNOINTERNETEMPTYVIEW: {
          if ("layout/asset_no_internet_empty_view_0".equals(tag)) {
            return new BaseEmptyErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for asset_no_internet_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSETOPTIONSPOPUP: {
          if ("layout/asset_options_popup_0".equals(tag)) {
            return new AssetOptionsPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for asset_options_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSETSUGGESTIONITEM: {
          if ("layout/asset_suggestion_item_0".equals(tag)) {
            return new AssetSearchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for asset_suggestion_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BROWSEOPTIONTITLERIGHT: {
          if ("layout/browse_option_title_right_0".equals(tag)) {
            return new CynoLinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for browse_option_title_right is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKINCHOOSERPOPUP: {
          if ("layout/checkin_chooser_popup_0".equals(tag)) {
            return new CheckinChooserPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for checkin_chooser_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGBOTTOMVIEWACTION: {
          if ("layout/coaching_bottom_view_action_0".equals(tag)) {
            return new CoachingBottomViewActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coaching_bottom_view_action is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGFORMLEARNERSUBMISSION: {
          if ("layout/coaching_form_learner_submission_0".equals(tag)) {
            return new CoachingFormLearnerSubmissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coaching_form_learner_submission is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGFORMLEARNERTOPLAYOUT: {
          if ("layout/coaching_form_learner_top_layout_0".equals(tag)) {
            // This case pairs coaching_form_learner_top_layout with
            // CoachingLearnerReviewFragmentBinding; renaming either side means changing this line,
            // not a matching name elsewhere.
            return new CoachingLearnerReviewFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coaching_form_learner_top_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGLEARNERBOTTOMLAYOUT: {
          if ("layout/coaching_learner_bottom_layout_0".equals(tag)) {
            return new CoachingLearnerBottomLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coaching_learner_bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGLEARNERDETAILS: {
          if ("layout/coaching_learner_details_0".equals(tag)) {
            return new ReviewerSubmissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coaching_learner_details is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGLEARNERFORMEDITBOTTOM: {
          if ("layout/coaching_learner_form_edit_bottom_0".equals(tag)) {
            return new CoachingLearnerReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coaching_learner_form_edit_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGLEARNERFORMSUBMISSION: {
          if ("layout/coaching_learner_form_submission_0".equals(tag)) {
            // CoachingLearnerFormSubmissionBinding and CoachingLearnerReviewBindingImpl, bound two cases
            // above, are separate classes, each tied to its own layout. Neither can stand in for
            // the other.
            return new CoachingLearnerFormSubmissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coaching_learner_form_submission is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGLEARNERFORMSUBMISSIONBOTTOMVIEW: {
          if ("layout/coaching_learner_form_submission_bottom_view_0".equals(tag)) {
            return new CoachingLearnerReviewFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coaching_learner_form_submission_bottom_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGLEARNERTABS: {
          if ("layout/coaching_learner_tabs_0".equals(tag)) {
            return new TabLayoutWithDividerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coaching_learner_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGSELFREVIEWSUCCESFUL: {
          if ("layout/coaching_self_review_succesful_0".equals(tag)) {
            return new FormSuccessfulBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coaching_self_review_succesful is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGSESSIONITEMOVERFLOW: {
          if ("layout/coaching_session_item_overflow_0".equals(tag)) {
            return new CoachingSessionItemOverflowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coaching_session_item_overflow is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGSESSIONITEMOVERFLOWCLOSED: {
          if ("layout/coaching_session_item_overflow_closed_0".equals(tag)) {
            return new SessionOverflowReopenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coaching_session_item_overflow_closed is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEMAPFRAGMENT: {
          if ("layout/course_map_fragment_0".equals(tag)) {
            // course_map_fragment, entity_course_fragment and entity_course_progress_view each
            // construct a different class: CourseMapBinding here, CourseDetailsBinding and
            // CourseMapItemBindingImpl further down.
            return new CourseMapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_map_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDNODATAAVAILABLE: {
          if ("layout/dashboard_no_data_available_0".equals(tag)) {
            return new DashboardNoDataAvailableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_no_data_available is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDTITLEITEM: {
          if ("layout/dashboard_title_item_0".equals(tag)) {
            return new DashboardTitleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYRESULTSSEARCH: {
          if ("layout/empty_results_search_0".equals(tag)) {
            return new EmptyResultsSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_results_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTITYASSESSMENTFRAGMENT: {
          if ("layout/entity_assessment_fragment_0".equals(tag)) {
            return new AssessmentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_assessment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTITYCOURSEFRAGMENT: {
          if ("layout/entity_course_fragment_0".equals(tag)) {
            return new CourseDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_course_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTITYCOURSEPROGRESSVIEW: {
          if ("layout/entity_course_progress_view_0".equals(tag)) {
            return new CourseMapItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_course_progress_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTITYDETAILSEMPTYVIEW: {
          if ("layout/entity_details_empty_view_0".equals(tag)) {
            return new BaseEmptyViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_details_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTITYDETAILSFRAGMENT: {
          if ("layout/entity_details_fragment_0".equals(tag)) {
            // The tag literal in each case must match the key for the same layout in LayoutTags
            // character for character, or getLayoutId and getDataBinder stop agreeing on that
            // layout.
            return new EntityDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTITYDETAILSMISSIONSUBMISSIONVIEW: {
          if ("layout/entity_details_mission_submission_view_0".equals(tag)) {
            return new UploadingSubmissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_details_mission_submission_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTITYDETAILSROWITEMDETAILS: {
          if ("layout/entity_details_row_item_details_0".equals(tag)) {
            return new EntityDetailsRowItemDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_details_row_item_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTITYILTFRAGMENT: {
          if ("layout/entity_ilt_fragment_0".equals(tag)) {
            return new EntityIltFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_ilt_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTITYILTQRCODEFRAGMENT: {
          if ("layout/entity_ilt_qrcode_fragment_0".equals(tag)) {
            return new QrCodeScannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_ilt_qrcode_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTITYLOCKEDCONTENTFRAGMENT: {
          if ("layout/entity_locked_content_fragment_0".equals(tag)) {
            return new LoadingErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_locked_content_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTITYQUICKUPDATEFRAGMENT: {
          if ("layout/entity_quick_update_fragment_0".equals(tag)) {
            return new EntityQuickUpdateFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_quick_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTITYSEARCHERRORITEM: {
          if ("layout/entity_search_error_item_0".equals(tag)) {
            return new EntitySearchErrorItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_search_error_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTITYSEARCHITEM: {
          if ("layout/entity_search_item_0".equals(tag)) {
            return new EntitySearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORVIEWBLUEBTNNOTITLE: {
          if ("layout/error_view_blue_btn_no_title_0".equals(tag)) {
            return new BaseErrorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_view_blue_btn_no_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMRESULTLAYOUT: {
          if ("layout/form_result_layout_0".equals(tag)) {
            return new FormDetailsImplBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for form_result_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMSUBMISSIONLAYOUTCONFIRMATION: {
          if ("layout/form_submission_layout_confirmation_0".equals(tag)) {
            return new CoachingReviewFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for form_submission_layout_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCREDIDATIONSWEBVIEW: {
          if ("layout/fragment_accredidations_webview_0".equals(tag)) {
            return new EntityViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_accredidations_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEDIALOGFRAGMENT: {
          if ("layout/fragment_base_dialog_fragment_0".equals(tag)) {
            return new TitleBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOACHINGLEARNER: {
          if ("layout/fragment_coaching_learner_0".equals(tag)) {
            return new EntityPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coaching_learner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOACHINGLEARNERREVIEW: {
          if ("layout/fragment_coaching_learner_review_0".equals(tag)) {
            return new FragmentCoachingLearnerReviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coaching_learner_review is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTITYWEBVIEW: {
          if ("layout/fragment_entity_webview_0".equals(tag)) {
            return new FragmentEntityWebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_entity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEACTIVITY: {
          if ("layout/home_activity_0".equals(tag)) {
            return new LearnerHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ILTFRAGMENTBOTTOMACTIONVIEW: {
          if ("layout/ilt_fragment_bottom_action_view_0".equals(tag)) {
            return new IltFragmentBottomActionViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ilt_fragment_bottom_action_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INAPPNOTIFICATION: {
          if ("layout/in_app_notification_0".equals(tag)) {
            return new InAppNotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for in_app_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_INTRODUCTIONVIDEOTOOLTIPTEXTVIEW: {
          if ("layout/introduction_video_tooltip_textview_0".equals(tag)) {
            return new IntroductionVideoTooltipTextviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for introduction_video_tooltip_textview is invalid. Received: " + tag);
        }
        case  LAYOUT_LEARNERFORMCOMMENTVIEW: {
          if ("layout/learner_form_comment_view_0".equals(tag)) {
            return new LearnerFormCommentViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for learner_form_comment_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LEARNERSEARCHCHILDLAYOUT: {
          if ("layout/learner_search_child_layout_0".equals(tag)) {
            // SearchResultsBindingImpl is bound here for learner_search_child_layout.
            // SearchEmptyResultsBinding is a distinct class, bound for search_empty_results.
            // Swapping them would build the wrong binding over the view.
            return new SearchResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for learner_search_child_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LEARNERSEARCHFRAGMENT: {
          if ("layout/learner_search_fragment_0".equals(tag)) {
            return new SearchFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for learner_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LEARNINGOBJECTLISTFRAGMENT: {
          if ("layout/learning_object_list_fragment_0".equals(tag)) {
            return new RecyclerContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for learning_object_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LEARNINGOBJECTSEARCHITEM: {
          if ("layout/learning_object_search_item_0".equals(tag)) {
            return new FilesSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for learning_object_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LEARNINGSITEFULLNAMEPOPUP: {
          if ("layout/learning_site_full_name_popup_0".equals(tag)) {
            return new TextPairBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for learning_site_full_name_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_MANUALCHECKINPOPUP: {
          if ("layout/manual_checkin_popup_0".equals(tag)) {
            return new ManualCheckinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for manual_checkin_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_MISSIONBOTTOMVIEWACTION: {
          if ("layout/mission_bottom_view_action_0".equals(tag)) {
            return new MissionBottomViewActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_bottom_view_action is invalid. Received: " + tag);
        }
        case  LAYOUT_MISSIONENTITYDETAILSFRAGMENT: {
          if ("layout/mission_entity_details_fragment_0".equals(tag)) {
            return new MissionEntityDetailsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_entity_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MISSIONENTITYDETAILSFRAGMENTOVERVIEW: {
          if ("layout/mission_entity_details_fragment_overview_0".equals(tag)) {
            return new MissionEntityDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_entity_details_fragment_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_MISSIONENTITYDETAILSFRAGMENTTOPSUBMISSION: {
          if ("layout/mission_entity_details_fragment_top_submission_0".equals(tag)) {
            return new MissionEntityDetailsFragmentTopSubmissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_entity_details_fragment_top_submission is invalid. Received: " + tag);
        }
        case  LAYOUT_MISSIONSUBMISSIONITEM: {
          if ("layout/mission_submission_item_0".equals(tag)) {
            return new CydaLiaItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_submission_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MISSIONSUBMISSIONREVIEWFRAGMENTSUBMISSIONLIST: {
          if ("layout/mission_submission_review_fragment_submission_list_0".equals(tag)) {
            return new CydaLiaReviewFragmentSubmissionListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_submission_review_fragment_submission_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PLACEHOLDERITEM: {
          if ("layout/placeholder_item_0".equals(tag)) {
            return new PlaceholderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for placeholder_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RANDOMQUESTIONMESSAGELAYOUT: {
          if ("layout/random_question_message_layout_0".equals(tag)) {
            return new RandomizeWelbeTraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for random_question_message_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWERLISTFRAGMENT: {
          if ("layout/reviewer_list_fragment_0".equals(tag)) {
            // reviewer_list_fragment builds a SessionsFilterBinding, so code that expects a
            // particular binding type for this layout must cast to that class.
            return new SessionsFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reviewer_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWERSTAB: {
          if ("layout/reviewers_tab_0".equals(tag)) {
            // SingleTextBinding serves reviewers_tab only. self_review_tab uses the separate class
            // SelfReviewTabBinding.
            return new SingleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reviewers_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHEMPTYRESULTS: {
          if ("layout/search_empty_results_0".equals(tag)) {
            return new SearchEmptyResultsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_empty_results is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHFRAGMENT: {
          if ("layout/search_fragment_0".equals(tag)) {
            // search_fragment builds SearchToolbarBinding, while learner_search_fragment builds
            // SearchFragmentBinding; the two case bodies are not interchangeable.
            return new SearchToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SELFREVIEWTAB: {
          if ("layout/self_review_tab_0".equals(tag)) {
            return new SelfReviewTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for self_review_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_SERIESSEARCHITEM: {
          if ("layout/series_search_item_0".equals(tag)) {
            return new SeriesSearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for series_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SERIESSEARCHITEMERROR: {
          if ("layout/series_search_item_error_0".equals(tag)) {
            return new SeriesSearchItemErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for series_search_item_error is invalid. Received: " + tag);
        }
        case  LAYOUT_SUGGESTIONSSEARCHROW: {
          if ("layout/suggestions_search_row_0".equals(tag)) {
            return new SearchableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for suggestions_search_row is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPRESULTSLAYOUT: {
          if ("layout/top_results_layout_0".equals(tag)) {
            return new TopResultsLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for top_results_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPSUBMISSIONITEM: {
          if ("layout/top_submission_item_0".equals(tag)) {
            return new TopSubmissionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for top_submission_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPSUBMISSIONPREVIEWER: {
          if ("layout/top_submission_previewer_0".equals(tag)) {
            return new TopSubmissionPreviewerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for top_submission_previewer is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPICROWITEM: {
          if ("layout/topic_row_item_0".equals(tag)) {
            return new TopicRowItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WRONGANSWERSELECTEDVIEW: {
          if ("layout/wrong_answer_selected_view_0".equals(tag)) {
            // The last case; adding a layout after this one also requires its constant and lookup
            // entry, or the new case is unreachable.
            return new RemainingAnswerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wrong_answer_selected_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; null means this mapper has
    // no binding for that id, leaving it to other mappers such as those from collectDependencies.
    return null;
  }

  /**
   * Overload for a layout given as several root views; it checks the tag on the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below in
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same resource id to local index translation as the single-view overload, with 0 for a
    // layout not registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A registered layout whose first view has no tag throws, matching the single-view
        // overload's null-tag rule.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its resource layout id; layout/home_activity_0 gives
   * R.layout.home_activity, while layout/home_activity_1 or null gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTags initializes that nested class, so its map is built on the
    // first getLayoutId call rather than when this class loads.
    Integer tmpVal = LayoutTags.layoutTags.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a tag missing from the map is
    // turned into 0 before the return.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns a new list on each call, holding 33 mapper instances for other packages plus the data
   * binding library's base adapters, so their layouts and ids can be resolved alongside this
   * one's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies(){
    // An initial capacity of 33 matches the 33 adds below, so the list does not grow while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(33);
    // The library's own baseAdapters mapper comes first; the remaining entries are the mapper
    // classes of other packages, each created fresh here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caltavik.android.core.DataBinderMapperImpl());
    result.add(new com.caltavik.android.mediaplayer.DataBinderMapperImpl());
    result.add(new com.caltavik.android.widgets.recyclerview.DataBinderMapperImpl());
    result.add(new com.caltavik.assessment.DataBinderMapperImpl());
    result.add(new com.caltavik.coaching.base.DataBinderMapperImpl());
    result.add(new com.caltavik.coaching.dashboard.DataBinderMapperImpl());
    result.add(new com.caltavik.coaching.reviewer.DataBinderMapperImpl());
    result.add(new com.caltavik.coaching.session.schedule.DataBinderMapperImpl());
    result.add(new com.caltavik.content.DataBinderMapperImpl());
    result.add(new com.caltavik.core.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.domain.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.equip.DataBinderMapperImpl());
    result.add(new com.caltavik.esign.DataBinderMapperImpl());
    result.add(new com.caltavik.evaluationform.DataBinderMapperImpl());
    result.add(new com.caltavik.feedback.DataBinderMapperImpl());
    result.add(new com.caltavik.login.DataBinderMapperImpl());
    result.add(new com.caltavik.maintenance.DataBinderMapperImpl());
    result.add(new com.caltavik.mission.base.DataBinderMapperImpl());
    result.add(new com.caltavik.mission.dashboard.DataBinderMapperImpl());
    result.add(new com.caltavik.mission.learner.DataBinderMapperImpl());
    result.add(new com.caltavik.mission.reviewer.DataBinderMapperImpl());
    result.add(new com.caltavik.profile.DataBinderMapperImpl());
    result.add(new com.caltavik.program.DataBinderMapperImpl());
    result.add(new com.caltavik.readiness.dashboard.DataBinderMapperImpl());
    result.add(new com.caltavik.readiness.files.DataBinderMapperImpl());
    result.add(new com.caltavik.readiness.notification.DataBinderMapperImpl());
    result.add(new com.caltavik.readiness.performance.DataBinderMapperImpl());
    result.add(new com.caltavik.review.DataBinderMapperImpl());
    result.add(new com.caltavik.uploader.DataBinderMapperImpl());
    result.add(new com.caltavik.user.base.DataBinderMapperImpl());
    result.add(new com.caltavik.webView.DataBinderMapperImpl());
    result.add(new com.caltavik.widgets.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class: its static map is built only when first referenced, from getLayoutId, and not
   * when DataBinderMapperImpl itself is initialized.
   */
  private static class LayoutTags {
    /**
     * Keys are the same tag strings that getDataBinder compares, and values are R.layout ids, so
     * this map runs opposite to INTERNAL_LAYOUT_ID_LOOKUP; a capacity of 79 matches its 79
     * entries.
     */
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(79);

    static {
      // Every key has the form layout/ plus the layout name plus _0 and maps to the R.layout id of
      // that same name; a repeated key would overwrite the earlier entry.
      layoutTags.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutTags.put("layout/assessment_instruction_item_0", R.layout.assessment_instruction_item);
      layoutTags.put("layout/assessment_instructions_title_0", R.layout.assessment_instructions_title);
      layoutTags.put("layout/assessment_recycler_view_title_0", R.layout.assessment_recycler_view_title);
      layoutTags.put("layout/asset_filter_view_0", R.layout.asset_filter_view);
      layoutTags.put("layout/asset_no_internet_empty_view_0", R.layout.asset_no_internet_empty_view);
      layoutTags.put("layout/asset_options_popup_0", R.layout.asset_options_popup);
      layoutTags.put("layout/asset_suggestion_item_0", R.layout.asset_suggestion_item);
      layoutTags.put("layout/browse_option_title_right_0", R.layout.browse_option_title_right);
      layoutTags.put("layout/checkin_chooser_popup_0", R.layout.checkin_chooser_popup);
      layoutTags.put("layout/coaching_bottom_view_action_0", R.layout.coaching_bottom_view_action);
      layoutTags.put("layout/coaching_form_learner_submission_0", R.layout.coaching_form_learner_submission);
      layoutTags.put("layout/coaching_form_learner_top_layout_0", R.layout.coaching_form_learner_top_layout);
      layoutTags.put("layout/coaching_learner_bottom_layout_0", R.layout.coaching_learner_bottom_layout);
      layoutTags.put("layout/coaching_learner_details_0", R.layout.coaching_learner_details);
      layoutTags.put("layout/coaching_learner_form_edit_bottom_0", R.layout.coaching_learner_form_edit_bottom);
      layoutTags.put("layout/coaching_learner_form_submission_0", R.layout.coaching_learner_form_submission);
      layoutTags.put("layout/coaching_learner_form_submission_bottom_view_0", R.layout.coaching_learner_form_submission_bottom_view);
      layoutTags.put("layout/coaching_learner_tabs_0", R.layout.coaching_learner_tabs);
      layoutTags.put("layout/coaching_self_review_succesful_0", R.layout.coaching_self_review_succesful);
      layoutTags.put("layout/coaching_session_item_overflow_0", R.layout.coaching_session_item_overflow);
      layoutTags.put("layout/coaching_session_item_overflow_closed_0", R.layout.coaching_session_item_overflow_closed);
      layoutTags.put("layout/course_map_fragment_0", R.layout.course_map_fragment);
      layoutTags.put("layout/dashboard_no_data_available_0", R.layout.dashboard_no_data_available);
      layoutTags.put("layout/dashboard_title_item_0", R.layout.dashboard_title_item);
      layoutTags.put("layout/empty_results_search_0", R.layout.empty_results_search);
      layoutTags.put("layout/entity_assessment_fragment_0", R.layout.entity_assessment_fragment);
      layoutTags.put("layout/entity_course_fragment_0", R.layout.entity_course_fragment);
      layoutTags.put("layout/entity_course_progress_view_0", R.layout.entity_course_progress_view);
      layoutTags.put("layout/entity_details_empty_view_0", R.layout.entity_details_empty_view);
      layoutTags.put("layout/entity_details_fragment_0", R.layout.entity_details_fragment);
      layoutTags.put("layout/entity_details_mission_submission_view_0", R.layout.entity_details_mission_submission_view);
      layoutTags.put("layout/entity_details_row_item_details_0", R.layout.entity_details_row_item_details);
      layoutTags.put("layout/entity_ilt_fragment_0", R.layout.entity_ilt_fragment);
      layoutTags.put("layout/entity_ilt_qrcode_fragment_0", R.layout.entity_ilt_qrcode_fragment);
      layoutTags.put("layout/entity_locked_content_fragment_0", R.layout.entity_locked_content_fragment);
      layoutTags.put("layout/entity_quick_update_fragment_0", R.layout.entity_quick_update_fragment);
      layoutTags.put("layout/entity_search_error_item_0", R.layout.entity_search_error_item);
      layoutTags.put("layout/entity_search_item_0", R.layout.entity_search_item);
      layoutTags.put("layout/error_view_blue_btn_no_title_0", R.layout.error_view_blue_btn_no_title);
      layoutTags.put("layout/form_result_layout_0", R.layout.form_result_layout);
      layoutTags.put("layout/form_submission_layout_confirmation_0", R.layout.form_submission_layout_confirmation);
      layoutTags.put("layout/fragment_accredidations_webview_0", R.layout.fragment_accredidations_webview);
      layoutTags.put("layout/fragment_base_dialog_fragment_0", R.layout.fragment_base_dialog_fragment);
      layoutTags.put("layout/fragment_coaching_learner_0", R.layout.fragment_coaching_learner);
      layoutTags.put("layout/fragment_coaching_learner_review_0", R.layout.fragment_coaching_learner_review);
      layoutTags.put("layout/fragment_entity_webview_0", R.layout.fragment_entity_webview);
      layoutTags.put("layout/home_activity_0", R.layout.home_activity);
      layoutTags.put("layout/ilt_fragment_bottom_action_view_0", R.layout.ilt_fragment_bottom_action_view);
      layoutTags.put("layout/in_app_notification_0", R.layout.in_app_notification);
      layoutTags.put("layout/introduction_video_tooltip_textview_0", R.layout.introduction_video_tooltip_textview);
      layoutTags.put("layout/learner_form_comment_view_0", R.layout.learner_form_comment_view);
      layoutTags.put("layout/learner_search_child_layout_0", R.layout.learner_search_child_layout);
      layoutTags.put("layout/learner_search_fragment_0", R.layout.learner_search_fragment);
      layoutTags.put("layout/learning_object_list_fragment_0", R.layout.learning_object_list_fragment);
      layoutTags.put("layout/learning_object_search_item_0", R.layout.learning_object_search_item);
      layoutTags.put("layout/learning_site_full_name_popup_0", R.layout.learning_site_full_name_popup);
      layoutTags.put("layout/manual_checkin_popup_0", R.layout.manual_checkin_popup);
      layoutTags.put("layout/mission_bottom_view_action_0", R.layout.mission_bottom_view_action);
      layoutTags.put("layout/mission_entity_details_fragment_0", R.layout.mission_entity_details_fragment);
      layoutTags.put("layout/mission_entity_details_fragment_overview_0", R.layout.mission_entity_details_fragment_overview);
      layoutTags.put("layout/mission_entity_details_fragment_top_submission_0", R.layout.mission_entity_details_fragment_top_submission);
      layoutTags.put("layout/mission_submission_item_0", R.layout.mission_submission_item);
      layoutTags.put("layout/mission_submission_review_fragment_submission_list_0", R.layout.mission_submission_review_fragment_submission_list);
      layoutTags.put("layout/placeholder_item_0", R.layout.placeholder_item);
      layoutTags.put("layout/random_question_message_layout_0", R.layout.random_question_message_layout);
      layoutTags.put("layout/reviewer_list_fragment_0", R.layout.reviewer_list_fragment);
      layoutTags.put("layout/reviewers_tab_0", R.layout.reviewers_tab);
      layoutTags.put("layout/search_empty_results_0", R.layout.search_empty_results);
      layoutTags.put("layout/search_fragment_0", R.layout.search_fragment);
      layoutTags.put("layout/self_review_tab_0", R.layout.self_review_tab);
      layoutTags.put("layout/series_search_item_0", R.layout.series_search_item);
      layoutTags.put("layout/series_search_item_error_0", R.layout.series_search_item_error);
      layoutTags.put("layout/suggestions_search_row_0", R.layout.suggestions_search_row);
      layoutTags.put("layout/top_results_layout_0", R.layout.top_results_layout);
      layoutTags.put("layout/top_submission_item_0", R.layout.top_submission_item);
      layoutTags.put("layout/top_submission_previewer_0", R.layout.top_submission_previewer);
      layoutTags.put("layout/topic_row_item_0", R.layout.topic_row_item);
      layoutTags.put("layout/wrong_answer_selected_view_0", R.layout.wrong_answer_selected_view);
    }
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup; id 0 gives _all, and any
   * other id gives null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The result is returned as is, so callers receive null for any id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A holder class like LayoutTags; its table is built on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Because this is the only entry, no variable id other than 0 has a name in this mapper.
      sKeys.put(0, "_all");
    }
  }
}
