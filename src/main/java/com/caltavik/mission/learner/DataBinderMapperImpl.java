/*
 * Turns a layout resource id and an inflated view into the right data-binding object for this
 * module's layouts. A static table maps each R.layout id to a dense internal number from 1 to 52.
 * getDataBinder checks the view's tag, then sends numbers 1 to 50 to one switch method and 51 to
 * 52 to another; each case matches the tag against an exact string and builds the binding class
 * for that layout variant. getLayoutId does the reverse lookup from tag string to R.layout id,
 * convertBrIdToString resolves variable ids to names, and collectDependencies gives the library
 * the mappers of other packages. All lookup tables are static and filled once in class
 * initializers, and nothing in this class writes to them afterwards.
 */
package com.caltavik.mission.learner;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding4.DraftAutoDeletedPopupBindingImpl;
import app.databinding4.DraftDeletedPopupBindingImpl;
import app.databinding4.DraftInsightSubmittedPopupBinding;
import app.databinding4.LinkDialogBindingImpl;
import app.databinding4.EmailTaskAttachmentListItemBinding;
import app.databinding4.FeedbackYesNoViewBinding;
import app.databinding4.FeedbackContainerBindingImpl;
import app.databinding4.InsightStatusBinding;
import app.databinding4.InsightStatusViewBinding;
import app.databinding4.LayoutMissionEmailTaskEditorBinding;
import app.databinding4.LearnerFormItemCalenderBinding;
import app.databinding4.LearnerFormItemFooterBinding;
import app.databinding4.LearnerFormItemFooterDisabledBinding;
import app.databinding4.LearnerFormItemBindingImpl;
import app.databinding4.LearnerFormItemMcqDisabledBinding;
import app.databinding4.LearnerFormItemSeekbarBinding;
import app.databinding4.LearnerFormItemSeekbarDisabledBinding;
import app.databinding4.LearnerFormItemTextBindingImpl;
import app.databinding4.LearnerFormItemTextDisabledBinding;
import app.databinding4.LearnerFormItemTitleBindingImpl;
import app.databinding4.LearnerFormLayoutBindingImpl;
import app.databinding4.LearnerFormSectionBinding;
import app.databinding4.LearnerOverallFeedbackItemBinding;
import app.databinding4.LearnerUnfilledFormItemBinding;
import app.databinding4.TooltipArrowsBinding;
import app.databinding4.MissionAutoReviewInsightBinding;
import app.databinding4.NoReviewerAssignedBindingImpl;
import app.databinding4.MissionLearnerReviewerReviewBubbleBinding;
import app.databinding4.MissionLearnerReviewerReviewDeclinedBinding;
import app.databinding4.MissionLearnerReviewerReviewFormBinding;
import app.databinding4.MissionLearnerReviewsBindingImpl;
import app.databinding4.MissionLearnerReviewerReviewScoreCompletedBinding;
import app.databinding4.ReviewDetailsBindingImpl;
import app.databinding4.MissionReviewDetailsBinding;
import app.databinding4.OutOfSpaceBindingImpl;
import app.databinding4.PermissionScreenLearnerBinding;
import app.databinding4.RetryScreenDarkBinding;
import app.databinding4.RolePlayRecordingFragmentBinding;
import app.databinding4.RolePlayRecordingFragmentMultipleDraftBinding;
import app.databinding4.DraftSettingsBindingImpl;
import app.databinding4.RolePlayTranscriptBinding;
import app.databinding4.ViewHideDetailedReviewViewBinding;
import app.databinding4.VoiceOverPptDeleteDraftDialogBinding;
import app.databinding4.VoiceOverPptDraftBinding;
import app.databinding4.VoiceOverPptDraftFragmentBinding;
import app.databinding4.DraftActionsBindingImpl;
import app.databinding4.VoiceOverPptFragmentBinding;
import app.databinding4.VoiceOverPptRecordingCompactBinding;
import app.databinding4.VoiceOverPptLoadLocallyBinding;
import app.databinding4.VoiceOverPptAldeVanEntityItemBinding;
import app.databinding4.VoiceOverPptAldeVanItemBinding;
import app.databinding4.VoiceOverPptRecordingLandBinding;
import app.databinding4.StartRecordingBinding;
import app.databinding4.VoiceOverPptRecordingBindingImpl;

/**
 * Overrides the DataBinderMapper hooks, so the data binding library calls it with a component, an
 * inflated view and a layout id. A null return from any lookup means this mapper has no binding
 * for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 52 with no gaps. They start at 1 because SparseIntArray.get returns
   * 0 for a missing key, so 0 can never be a real internal id. The value also picks the switch
   * method: (id - 1) / 50 is 0 for ids 1 to 50 and 1 for ids 51 and 52.
   */
  private static final int LAYOUT_DRAFTAUTODELETEDPOPUP = 1;
  private static final int LAYOUT_DRAFTDELETEDPOPUP = 2;
  private static final int LAYOUT_DRAFTINSIGHTSUBMITTEDPOPUP = 3;
  private static final int LAYOUT_EMAILADDLINKPOPUP = 4;
  private static final int LAYOUT_EMAILTASKATTACHMENTLISTITEM = 5;
  private static final int LAYOUT_FEEDBACKYESNOVIEW = 6;
  /**
   * The constant name follows the layout file name, but the binding built for it is
   * FeedbackContainerBindingImpl; the constant, the table entry and the switch case have to change
   * together.
   */
  private static final int LAYOUT_INSIGHTDETAILSFRAGMENT = 7;
  private static final int LAYOUT_INSIGHTGENERATIONSTATUSBOTTOMSHEET = 8;
  private static final int LAYOUT_INSIGHTSTATUSVIEW = 9;
  private static final int LAYOUT_LAYOUTMISSIONEMAILTASKEDITOR = 10;
  private static final int LAYOUT_LEARNERFORMITEMCALENDER = 11;
  private static final int LAYOUT_LEARNERFORMITEMFOOTER = 12;
  private static final int LAYOUT_LEARNERFORMITEMFOOTERDISABLED = 13;
  /**
   * The MCQ layout builds LearnerFormItemBindingImpl. Its disabled variant, on the next constant,
   * builds LearnerFormItemMcqDisabledBinding, so the two do not share a class.
   */
  private static final int LAYOUT_LEARNERFORMITEMMCQ = 14;
  private static final int LAYOUT_LEARNERFORMITEMMCQDISABLED = 15;
  private static final int LAYOUT_LEARNERFORMITEMSEEKBAR = 16;
  private static final int LAYOUT_LEARNERFORMITEMSEEKBARDISABLED = 17;
  private static final int LAYOUT_LEARNERFORMITEMTEXT = 18;
  private static final int LAYOUT_LEARNERFORMITEMTEXTDISABLED = 19;
  private static final int LAYOUT_LEARNERFORMITEMTITLE = 20;
  private static final int LAYOUT_LEARNERFORMLAYOUT = 21;
  private static final int LAYOUT_LEARNERFORMSECTION = 22;
  private static final int LAYOUT_LEARNEROVERALLFEEDBACKITEM = 23;
  private static final int LAYOUT_LEARNERUNFILLEDFORMITEM = 24;
  private static final int LAYOUT_MESSAGETOOLTIPPOPUP = 25;
  private static final int LAYOUT_MISSIONAUTOREVIEWINSIGHT = 26;
  private static final int LAYOUT_MISSIONLEARNERNOREVIEWER = 27;
  private static final int LAYOUT_MISSIONLEARNERREVIEWERREVIEWBUBBLE = 28;
  private static final int LAYOUT_MISSIONLEARNERREVIEWERREVIEWDECLINED = 29;
  private static final int LAYOUT_MISSIONLEARNERREVIEWERREVIEWFORM = 30;
  private static final int LAYOUT_MISSIONLEARNERREVIEWERREVIEWFRAGMENT = 31;
  private static final int LAYOUT_MISSIONLEARNERREVIEWERREVIEWSCORECOMPLETED = 32;
  private static final int LAYOUT_MISSIONLEARNERREVIEWERREVIEWSCOREDECLINED = 33;
  private static final int LAYOUT_MISSIONLEARNERREVIEWERREVIEWSCOREPENDING = 34;
  private static final int LAYOUT_OUTOFSPACE = 35;
  private static final int LAYOUT_PERMISSIONSCREENLEARNER = 36;
  private static final int LAYOUT_RETRYSCREENDARK = 37;
  private static final int LAYOUT_ROLEPLAYRECORDINGFRAGMENT = 38;
  private static final int LAYOUT_ROLEPLAYRECORDINGFRAGMENTMULTIPLEDRAFT = 39;
  /**
   * The save-draft layout builds DraftActionsBindingImpl, not a class named after the layout.
   */
  private static final int LAYOUT_ROLEPLAYRECORDINGFRAGMENTSAVEDRAFT = 40;
  private static final int LAYOUT_ROLEPLAYTRANSCRIPT = 41;
  private static final int LAYOUT_VIEWHIDEDETAILEDREVIEWVIEW = 42;
  private static final int LAYOUT_VOICEOVERPPTDELETEDRAFTDIALOG = 43;
  private static final int LAYOUT_VOICEOVERPPTDRAFT = 44;
  private static final int LAYOUT_VOICEOVERPPTDRAFTFRAGMENT = 45;
  private static final int LAYOUT_VOICEOVERPPTDRAFTSETTINGS = 46;
  private static final int LAYOUT_VOICEOVERPPTFRAGMENT = 47;
  private static final int LAYOUT_VOICEOVERPPTLOADLOCALLY = 48;
  private static final int LAYOUT_VOICEOVERPPTMISSIONDRAFTENTITYITEM = 49;
  /**
   * Ids 1 to 50 fill the first switch method exactly, so this is the last id that
   * createBindingByLayoutId handles.
   */
  private static final int LAYOUT_VOICEOVERPPTMISSIONDRAFTITEM = 50;
  /**
   * Ids from 51 up are handled by createBindingByLayoutIdExtended. A new layout would take 53 and
   * need a case there, an entry in layoutIds and an entry in LayoutTagLookup.
   */
  private static final int LAYOUT_VOICEOVERPPTRECORDING = 51;
  private static final int LAYOUT_VOICEOVERPPTRECORDINGCOMPLETED = 52;

  /**
   * The initial capacity of 52 equals the number of put calls below, one per layout.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(52);

  static {
    // Each R.layout resource id is keyed to its dense internal id, so the switch statements below
    // can branch on the constants above instead of on resource ids. A second put with the same
    // resource id would replace the earlier mapping without error.
    layoutIds.put(R.layout.draft_auto_deleted_popup, LAYOUT_DRAFTAUTODELETEDPOPUP);
    layoutIds.put(R.layout.draft_deleted_popup, LAYOUT_DRAFTDELETEDPOPUP);
    layoutIds.put(R.layout.draft_insight_submitted_popup, LAYOUT_DRAFTINSIGHTSUBMITTEDPOPUP);
    layoutIds.put(R.layout.email_add_link_popup, LAYOUT_EMAILADDLINKPOPUP);
    layoutIds.put(R.layout.email_task_attachment_list_item, LAYOUT_EMAILTASKATTACHMENTLISTITEM);
    layoutIds.put(R.layout.feedback_yes_no_view, LAYOUT_FEEDBACKYESNOVIEW);
    layoutIds.put(R.layout.insight_details_fragment, LAYOUT_INSIGHTDETAILSFRAGMENT);
    layoutIds.put(R.layout.insight_generation_status_bottom_sheet, LAYOUT_INSIGHTGENERATIONSTATUSBOTTOMSHEET);
    layoutIds.put(R.layout.insight_status_view, LAYOUT_INSIGHTSTATUSVIEW);
    layoutIds.put(R.layout.layout_mission_email_task_editor, LAYOUT_LAYOUTMISSIONEMAILTASKEDITOR);
    layoutIds.put(R.layout.learner_form_item_calender, LAYOUT_LEARNERFORMITEMCALENDER);
    layoutIds.put(R.layout.learner_form_item_footer, LAYOUT_LEARNERFORMITEMFOOTER);
    layoutIds.put(R.layout.learner_form_item_footer_disabled, LAYOUT_LEARNERFORMITEMFOOTERDISABLED);
    layoutIds.put(R.layout.learner_form_item_mcq, LAYOUT_LEARNERFORMITEMMCQ);
    layoutIds.put(R.layout.learner_form_item_mcq_disabled, LAYOUT_LEARNERFORMITEMMCQDISABLED);
    layoutIds.put(R.layout.learner_form_item_seekbar, LAYOUT_LEARNERFORMITEMSEEKBAR);
    layoutIds.put(R.layout.learner_form_item_seekbar_disabled, LAYOUT_LEARNERFORMITEMSEEKBARDISABLED);
    layoutIds.put(R.layout.learner_form_item_text, LAYOUT_LEARNERFORMITEMTEXT);
    layoutIds.put(R.layout.learner_form_item_text_disabled, LAYOUT_LEARNERFORMITEMTEXTDISABLED);
    layoutIds.put(R.layout.learner_form_item_title, LAYOUT_LEARNERFORMITEMTITLE);
    layoutIds.put(R.layout.learner_form_layout, LAYOUT_LEARNERFORMLAYOUT);
    layoutIds.put(R.layout.learner_form_section, LAYOUT_LEARNERFORMSECTION);
    layoutIds.put(R.layout.learner_overall_feedback_item, LAYOUT_LEARNEROVERALLFEEDBACKITEM);
    layoutIds.put(R.layout.learner_unfilled_form_item, LAYOUT_LEARNERUNFILLEDFORMITEM);
    layoutIds.put(R.layout.message_tooltip_popup, LAYOUT_MESSAGETOOLTIPPOPUP);
    layoutIds.put(R.layout.mission_auto_review_insight, LAYOUT_MISSIONAUTOREVIEWINSIGHT);
    layoutIds.put(R.layout.mission_learner_no_reviewer, LAYOUT_MISSIONLEARNERNOREVIEWER);
    layoutIds.put(R.layout.mission_learner_reviewer_review_bubble, LAYOUT_MISSIONLEARNERREVIEWERREVIEWBUBBLE);
    layoutIds.put(R.layout.mission_learner_reviewer_review_declined, LAYOUT_MISSIONLEARNERREVIEWERREVIEWDECLINED);
    layoutIds.put(R.layout.mission_learner_reviewer_review_form, LAYOUT_MISSIONLEARNERREVIEWERREVIEWFORM);
    layoutIds.put(R.layout.mission_learner_reviewer_review_fragment, LAYOUT_MISSIONLEARNERREVIEWERREVIEWFRAGMENT);
    layoutIds.put(R.layout.mission_learner_reviewer_review_score_completed, LAYOUT_MISSIONLEARNERREVIEWERREVIEWSCORECOMPLETED);
    layoutIds.put(R.layout.mission_learner_reviewer_review_score_declined, LAYOUT_MISSIONLEARNERREVIEWERREVIEWSCOREDECLINED);
    layoutIds.put(R.layout.mission_learner_reviewer_review_score_pending, LAYOUT_MISSIONLEARNERREVIEWERREVIEWSCOREPENDING);
    layoutIds.put(R.layout.out_of_space, LAYOUT_OUTOFSPACE);
    layoutIds.put(R.layout.permission_screen_learner, LAYOUT_PERMISSIONSCREENLEARNER);
    layoutIds.put(R.layout.retry_screen_dark, LAYOUT_RETRYSCREENDARK);
    layoutIds.put(R.layout.role_play_recording_fragment, LAYOUT_ROLEPLAYRECORDINGFRAGMENT);
    layoutIds.put(R.layout.role_play_recording_fragment_multiple_draft, LAYOUT_ROLEPLAYRECORDINGFRAGMENTMULTIPLEDRAFT);
    layoutIds.put(R.layout.role_play_recording_fragment_save_draft, LAYOUT_ROLEPLAYRECORDINGFRAGMENTSAVEDRAFT);
    layoutIds.put(R.layout.role_play_transcript, LAYOUT_ROLEPLAYTRANSCRIPT);
    layoutIds.put(R.layout.view_hide_detailed_review_view, LAYOUT_VIEWHIDEDETAILEDREVIEWVIEW);
    layoutIds.put(R.layout.voice_over_ppt_delete_draft_dialog, LAYOUT_VOICEOVERPPTDELETEDRAFTDIALOG);
    layoutIds.put(R.layout.voice_over_ppt_draft, LAYOUT_VOICEOVERPPTDRAFT);
    layoutIds.put(R.layout.voice_over_ppt_draft_fragment, LAYOUT_VOICEOVERPPTDRAFTFRAGMENT);
    layoutIds.put(R.layout.voice_over_ppt_draft_settings, LAYOUT_VOICEOVERPPTDRAFTSETTINGS);
    layoutIds.put(R.layout.voice_over_ppt_fragment, LAYOUT_VOICEOVERPPTFRAGMENT);
    layoutIds.put(R.layout.voice_over_ppt_load_locally, LAYOUT_VOICEOVERPPTLOADLOCALLY);
    layoutIds.put(R.layout.voice_over_ppt_mission_draft_entity_item, LAYOUT_VOICEOVERPPTMISSIONDRAFTENTITYITEM);
    layoutIds.put(R.layout.voice_over_ppt_mission_draft_item, LAYOUT_VOICEOVERPPTMISSIONDRAFTITEM);
    layoutIds.put(R.layout.voice_over_ppt_recording, LAYOUT_VOICEOVERPPTRECORDING);
    // The last two entries hold internal ids 51 and 52, so getDataBinder routes these two layouts
    // to the extended method.
    layoutIds.put(R.layout.voice_over_ppt_recording_completed, LAYOUT_VOICEOVERPPTRECORDINGCOMPLETED);
  }

  /**
   * Takes an internal id from 1 to 50 and a tag already known to be non-null, and builds the
   * binding whose tag string matches exactly. A known id with a tag that matches none of its
   * strings throws IllegalArgumentException naming the layout and the tag received. An id with no
   * case here, such as 51 or 52, falls through to return null.
   */
  private final ViewDataBinding createBindingByLayoutId(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The string literal is the receiver of each equals call, so a tag that is not a String never
    // matches and reaches the throw instead of failing on a cast.
    switch(internalId) {
      case  LAYOUT_DRAFTAUTODELETEDPOPUP: {
        // For example, the tag "layout/draft_auto_deleted_popup_0" builds
        // DraftAutoDeletedPopupBindingImpl. A "layout-land/" tag for this layout throws, because
        // only the "layout/" form is listed here.
        if ("layout/draft_auto_deleted_popup_0".equals(tag)) {
          return new DraftAutoDeletedPopupBindingImpl(component, view);
        }
        // The message includes the tag received, which shows which variant string reached this
        // layout.
        throw new IllegalArgumentException("The tag for draft_auto_deleted_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAFTDELETEDPOPUP: {
        if ("layout/draft_deleted_popup_0".equals(tag)) {
          return new DraftDeletedPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for draft_deleted_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAFTINSIGHTSUBMITTEDPOPUP: {
        if ("layout/draft_insight_submitted_popup_0".equals(tag)) {
          return new DraftInsightSubmittedPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for draft_insight_submitted_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_EMAILADDLINKPOPUP: {
        if ("layout/email_add_link_popup_0".equals(tag)) {
          // The class does not follow the layout name: email_add_link_popup builds
          // LinkDialogBindingImpl. Several cases below do the same, so a search by layout name
          // will not find these classes.
          return new LinkDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for email_add_link_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_EMAILTASKATTACHMENTLISTITEM: {
        if ("layout/email_task_attachment_list_item_0".equals(tag)) {
          return new EmailTaskAttachmentListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for email_task_attachment_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDBACKYESNOVIEW: {
        if ("layout/feedback_yes_no_view_0".equals(tag)) {
          return new FeedbackYesNoViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_yes_no_view is invalid. Received: " + tag);
      }
      case  LAYOUT_INSIGHTDETAILSFRAGMENT: {
        if ("layout/insight_details_fragment_0".equals(tag)) {
          return new FeedbackContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for insight_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_INSIGHTGENERATIONSTATUSBOTTOMSHEET: {
        if ("layout/insight_generation_status_bottom_sheet_0".equals(tag)) {
          // insight_generation_status_bottom_sheet builds InsightStatusBinding. The next case,
          // insight_status_view, builds InsightStatusViewBinding, so these two similar names must
          // not be swapped.
          return new InsightStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for insight_generation_status_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_INSIGHTSTATUSVIEW: {
        if ("layout/insight_status_view_0".equals(tag)) {
          return new InsightStatusViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for insight_status_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMISSIONEMAILTASKEDITOR: {
        if ("layout/layout_mission_email_task_editor_0".equals(tag)) {
          return new LayoutMissionEmailTaskEditorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mission_email_task_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNERFORMITEMCALENDER: {
        if ("layout/learner_form_item_calender_0".equals(tag)) {
          return new LearnerFormItemCalenderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for learner_form_item_calender is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNERFORMITEMFOOTER: {
        if ("layout/learner_form_item_footer_0".equals(tag)) {
          return new LearnerFormItemFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for learner_form_item_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNERFORMITEMFOOTERDISABLED: {
        if ("layout/learner_form_item_footer_disabled_0".equals(tag)) {
          return new LearnerFormItemFooterDisabledBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for learner_form_item_footer_disabled is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNERFORMITEMMCQ: {
        if ("layout/learner_form_item_mcq_0".equals(tag)) {
          return new LearnerFormItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for learner_form_item_mcq is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNERFORMITEMMCQDISABLED: {
        if ("layout/learner_form_item_mcq_disabled_0".equals(tag)) {
          return new LearnerFormItemMcqDisabledBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for learner_form_item_mcq_disabled is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNERFORMITEMSEEKBAR: {
        if ("layout/learner_form_item_seekbar_0".equals(tag)) {
          return new LearnerFormItemSeekbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for learner_form_item_seekbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNERFORMITEMSEEKBARDISABLED: {
        if ("layout/learner_form_item_seekbar_disabled_0".equals(tag)) {
          return new LearnerFormItemSeekbarDisabledBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for learner_form_item_seekbar_disabled is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNERFORMITEMTEXT: {
        if ("layout/learner_form_item_text_0".equals(tag)) {
          return new LearnerFormItemTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for learner_form_item_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNERFORMITEMTEXTDISABLED: {
        if ("layout/learner_form_item_text_disabled_0".equals(tag)) {
          return new LearnerFormItemTextDisabledBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for learner_form_item_text_disabled is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNERFORMITEMTITLE: {
        if ("layout/learner_form_item_title_0".equals(tag)) {
          return new LearnerFormItemTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for learner_form_item_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNERFORMLAYOUT: {
        if ("layout/learner_form_layout_0".equals(tag)) {
          return new LearnerFormLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for learner_form_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNERFORMSECTION: {
        if ("layout/learner_form_section_0".equals(tag)) {
          return new LearnerFormSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for learner_form_section is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNEROVERALLFEEDBACKITEM: {
        if ("layout/learner_overall_feedback_item_0".equals(tag)) {
          return new LearnerOverallFeedbackItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for learner_overall_feedback_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNERUNFILLEDFORMITEM: {
        if ("layout/learner_unfilled_form_item_0".equals(tag)) {
          return new LearnerUnfilledFormItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for learner_unfilled_form_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGETOOLTIPPOPUP: {
        if ("layout/message_tooltip_popup_0".equals(tag)) {
          // message_tooltip_popup builds TooltipArrowsBinding.
          return new TooltipArrowsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_tooltip_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_MISSIONAUTOREVIEWINSIGHT: {
        if ("layout/mission_auto_review_insight_0".equals(tag)) {
          return new MissionAutoReviewInsightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mission_auto_review_insight is invalid. Received: " + tag);
      }
      case  LAYOUT_MISSIONLEARNERNOREVIEWER: {
        if ("layout/mission_learner_no_reviewer_0".equals(tag)) {
          // mission_learner_no_reviewer builds NoReviewerAssignedBindingImpl.
          return new NoReviewerAssignedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mission_learner_no_reviewer is invalid. Received: " + tag);
      }
      case  LAYOUT_MISSIONLEARNERREVIEWERREVIEWBUBBLE: {
        if ("layout/mission_learner_reviewer_review_bubble_0".equals(tag)) {
          // The fully qualified name resolves to the class in
          // com.caltavik.mission.learner.databinding. A class with the same simple name is
          // imported from app.databinding4, so the qualifier is what selects this one and must
          // stay.
          return new com.caltavik.mission.learner.databinding.MissionLearnerReviewerReviewBubbleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mission_learner_reviewer_review_bubble is invalid. Received: " + tag);
      }
      case  LAYOUT_MISSIONLEARNERREVIEWERREVIEWDECLINED: {
        if ("layout/mission_learner_reviewer_review_declined_0".equals(tag)) {
          return new MissionLearnerReviewerReviewDeclinedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mission_learner_reviewer_review_declined is invalid. Received: " + tag);
      }
      case  LAYOUT_MISSIONLEARNERREVIEWERREVIEWFORM: {
        if ("layout/mission_learner_reviewer_review_form_0".equals(tag)) {
          return new MissionLearnerReviewerReviewFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mission_learner_reviewer_review_form is invalid. Received: " + tag);
      }
      case  LAYOUT_MISSIONLEARNERREVIEWERREVIEWFRAGMENT: {
        if ("layout/mission_learner_reviewer_review_fragment_0".equals(tag)) {
          // This class is named in full rather than imported. The fragment layout builds
          // MissionLearnerReviewerReviewScreenBinding.
          return new app.databinding4.MissionLearnerReviewerReviewScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mission_learner_reviewer_review_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MISSIONLEARNERREVIEWERREVIEWSCORECOMPLETED: {
        if ("layout/mission_learner_reviewer_review_score_completed_0".equals(tag)) {
          return new MissionLearnerReviewerReviewScoreCompletedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mission_learner_reviewer_review_score_completed is invalid. Received: " + tag);
      }
      case  LAYOUT_MISSIONLEARNERREVIEWERREVIEWSCOREDECLINED: {
        if ("layout/mission_learner_reviewer_review_score_declined_0".equals(tag)) {
          // The declined-score layout builds ReviewDetailsBindingImpl, while the pending-score
          // layout in the next case builds MissionReviewDetailsBinding. The names do not show
          // which is which, so check both when editing either case.
          return new ReviewDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mission_learner_reviewer_review_score_declined is invalid. Received: " + tag);
      }
      case  LAYOUT_MISSIONLEARNERREVIEWERREVIEWSCOREPENDING: {
        if ("layout/mission_learner_reviewer_review_score_pending_0".equals(tag)) {
          return new MissionReviewDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mission_learner_reviewer_review_score_pending is invalid. Received: " + tag);
      }
      case  LAYOUT_OUTOFSPACE: {
        if ("layout/out_of_space_0".equals(tag)) {
          return new OutOfSpaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for out_of_space is invalid. Received: " + tag);
      }
      case  LAYOUT_PERMISSIONSCREENLEARNER: {
        if ("layout/permission_screen_learner_0".equals(tag)) {
          return new PermissionScreenLearnerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for permission_screen_learner is invalid. Received: " + tag);
      }
      case  LAYOUT_RETRYSCREENDARK: {
        if ("layout/retry_screen_dark_0".equals(tag)) {
          return new RetryScreenDarkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retry_screen_dark is invalid. Received: " + tag);
      }
      case  LAYOUT_ROLEPLAYRECORDINGFRAGMENT: {
        if ("layout/role_play_recording_fragment_0".equals(tag)) {
          // role_play_recording_fragment builds RolePlayRecordingScreenBinding, named in full from
          // app.databinding4 rather than imported.
          return new app.databinding4.RolePlayRecordingScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for role_play_recording_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ROLEPLAYRECORDINGFRAGMENTMULTIPLEDRAFT: {
        if ("layout/role_play_recording_fragment_multiple_draft_0".equals(tag)) {
          return new RolePlayRecordingFragmentMultipleDraftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for role_play_recording_fragment_multiple_draft is invalid. Received: " + tag);
      }
      case  LAYOUT_ROLEPLAYRECORDINGFRAGMENTSAVEDRAFT: {
        if ("layout/role_play_recording_fragment_save_draft_0".equals(tag)) {
          return new DraftActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for role_play_recording_fragment_save_draft is invalid. Received: " + tag);
      }
      case  LAYOUT_ROLEPLAYTRANSCRIPT: {
        if ("layout/role_play_transcript_0".equals(tag)) {
          return new RolePlayTranscriptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for role_play_transcript is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHIDEDETAILEDREVIEWVIEW: {
        if ("layout/view_hide_detailed_review_view_0".equals(tag)) {
          return new ViewHideDetailedReviewViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_hide_detailed_review_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICEOVERPPTDELETEDRAFTDIALOG: {
        if ("layout/voice_over_ppt_delete_draft_dialog_0".equals(tag)) {
          return new VoiceOverPptDeleteDraftDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_over_ppt_delete_draft_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICEOVERPPTDRAFT: {
        if ("layout/voice_over_ppt_draft_0".equals(tag)) {
          return new VoiceOverPptDraftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_over_ppt_draft is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICEOVERPPTDRAFTFRAGMENT: {
        if ("layout/voice_over_ppt_draft_fragment_0".equals(tag)) {
          return new VoiceOverPptDraftFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_over_ppt_draft_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICEOVERPPTDRAFTSETTINGS: {
        if ("layout/voice_over_ppt_draft_settings_0".equals(tag)) {
          // voice_over_ppt_draft_settings builds DraftSettingsBindingImpl.
          return new DraftSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_over_ppt_draft_settings is invalid. Received: " + tag);
      }
      // This layout has two variants that share one R.layout id. Only the tag tells them apart:
      // "layout/voice_over_ppt_fragment_0" builds VoiceOverPptFragmentBinding, and
      // "layout-land/voice_over_ppt_fragment_0" builds VoiceOverPptRecordingCompactBinding.
      case  LAYOUT_VOICEOVERPPTFRAGMENT: {
        if ("layout/voice_over_ppt_fragment_0".equals(tag)) {
          return new VoiceOverPptFragmentBinding(component, view);
        }
        // This check runs only after the "layout/" form has failed. A tag matching neither form
        // throws below.
        if ("layout-land/voice_over_ppt_fragment_0".equals(tag)) {
          return new VoiceOverPptRecordingCompactBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_over_ppt_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICEOVERPPTLOADLOCALLY: {
        if ("layout/voice_over_ppt_load_locally_0".equals(tag)) {
          return new VoiceOverPptLoadLocallyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_over_ppt_load_locally is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICEOVERPPTMISSIONDRAFTENTITYITEM: {
        if ("layout/voice_over_ppt_mission_draft_entity_item_0".equals(tag)) {
          // The draft entity item and draft item layouts build the VoiceOverPptAldeVan binding
          // classes. The class names do not follow the layout names.
          return new VoiceOverPptAldeVanEntityItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_over_ppt_mission_draft_entity_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICEOVERPPTMISSIONDRAFTITEM: {
        if ("layout/voice_over_ppt_mission_draft_item_0".equals(tag)) {
          return new VoiceOverPptAldeVanItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_over_ppt_mission_draft_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id with no case above. getDataBinder never passes ids 51 or 52
    // here, so this return applies only to a direct call with an id outside 1 to 50.
    return null;
  }

  /**
   * Handles internal ids 51 and 52 with the same exact-tag rule as createBindingByLayoutId: a
   * known id with an unmatched tag throws, and any other id returns null.
   */
  private final ViewDataBinding createBindingByLayoutIdExtended(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // voice_over_ppt_recording also has two variants on one R.layout id. The "layout/" tag
      // builds StartRecordingBinding and the "layout-land/" tag builds
      // VoiceOverPptRecordingLandBinding.
      case  LAYOUT_VOICEOVERPPTRECORDING: {
        if ("layout/voice_over_ppt_recording_0".equals(tag)) {
          return new StartRecordingBinding(component, view);
        }
        if ("layout-land/voice_over_ppt_recording_0".equals(tag)) {
          return new VoiceOverPptRecordingLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_over_ppt_recording is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICEOVERPPTRECORDINGCOMPLETED: {
        if ("layout/voice_over_ppt_recording_completed_0".equals(tag)) {
          // voice_over_ppt_recording_completed builds VoiceOverPptRecordingBindingImpl, a name
          // close to the recording layout's classes; check the tag string before changing either
          // case.
          return new VoiceOverPptRecordingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_over_ppt_recording_completed is invalid. Received: " + tag);
      }
    }
    // Any id other than 51 and 52 ends here with null.
    return null;
  }

  /**
   * Builds a new list on each call, holding a new instance of each of the 15 mappers listed, and
   * the capacity of 15 matches that count. The library uses these so that layouts and variable ids
   * from the other packages can be resolved even though this mapper's own tables cover only the
   * layouts above.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    // The base adapters mapper comes from the data binding library itself. The other entries name
    // mappers in other packages of this app, one per package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caltavik.android.core.DataBinderMapperImpl());
    result.add(new com.caltavik.android.mediaplayer.DataBinderMapperImpl());
    result.add(new com.caltavik.android.widgets.recyclerview.DataBinderMapperImpl());
    result.add(new com.caltavik.content.DataBinderMapperImpl());
    result.add(new com.caltavik.core.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.domain.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.evaluationform.DataBinderMapperImpl());
    result.add(new com.caltavik.maintenance.DataBinderMapperImpl());
    result.add(new com.caltavik.mission.base.DataBinderMapperImpl());
    result.add(new com.caltavik.readiness.notification.DataBinderMapperImpl());
    result.add(new com.caltavik.review.DataBinderMapperImpl());
    result.add(new com.caltavik.uploader.DataBinderMapperImpl());
    result.add(new com.caltavik.webView.DataBinderMapperImpl());
    result.add(new com.caltavik.widgets.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the internal id, requires a tag on the view, and hands off to one of the two switch
   * methods. It returns null for a layout it does not know and throws for a known layout whose
   * view has no tag or an unmatched tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown resource id, so a layout from another package
    // fails the check below and returns null without reading the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is needed because one layout id can stand for more than one variant file, as with
      // voice_over_ppt_fragment, and the tag string names the variant.
      final Object tag = view.getTag();
      // A known layout whose view has no tag throws before any switch runs, so this case fails
      // with an error instead of looking like an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked through: voice_over_ppt_fragment is 47, and (47 - 1) / 50 = 0 sends it to the first
      // method. Id 51 gives 50 / 50 = 1 and id 52 gives 51 / 50 = 1, so both go to the extended
      // method. No switch method therefore holds more than 50 cases.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return createBindingByLayoutId(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingByLayoutIdExtended(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts, and also for any bucket other than 0 or 1. An internal id of
    // 101 or more would give bucket 2 and end here.
    return null;
  }

  /**
   * Overload taking several root views. A null or empty array returns null before any lookup, so
   * views[0] below is always present.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked for null; the other views in the array are
      // not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Once the tag check passes, this overload returns null for every layout, including known
    // ones. None of the tables here builds a binding from several root views.
    return null;
  }

  /**
   * Maps a tag string back to its R.layout id, the reverse of the table the switch methods use. A
   * null tag returns 0 before LayoutTagLookup is touched, so that holder class is not initialized
   * for a null tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null from the map and 0 from this method, the same "not found" value
    // that layoutIds uses.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    // The null check comes before unboxing, because unboxing a missing Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class: the JVM initializes it on first access, so the tag map is built when getLayoutId
   * first runs with a non-null tag, not when the mapper class loads.
   */
  private static class LayoutTagLookup {
    /**
     * The map holds 54 entries: one "layout/" tag for each of the 52 layouts, plus the two
     * "layout-land/" variants.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(54);

    static {
      tagToLayoutId.put("layout/draft_auto_deleted_popup_0", R.layout.draft_auto_deleted_popup);
      tagToLayoutId.put("layout/draft_deleted_popup_0", R.layout.draft_deleted_popup);
      tagToLayoutId.put("layout/draft_insight_submitted_popup_0", R.layout.draft_insight_submitted_popup);
      tagToLayoutId.put("layout/email_add_link_popup_0", R.layout.email_add_link_popup);
      tagToLayoutId.put("layout/email_task_attachment_list_item_0", R.layout.email_task_attachment_list_item);
      tagToLayoutId.put("layout/feedback_yes_no_view_0", R.layout.feedback_yes_no_view);
      tagToLayoutId.put("layout/insight_details_fragment_0", R.layout.insight_details_fragment);
      tagToLayoutId.put("layout/insight_generation_status_bottom_sheet_0", R.layout.insight_generation_status_bottom_sheet);
      tagToLayoutId.put("layout/insight_status_view_0", R.layout.insight_status_view);
      tagToLayoutId.put("layout/layout_mission_email_task_editor_0", R.layout.layout_mission_email_task_editor);
      tagToLayoutId.put("layout/learner_form_item_calender_0", R.layout.learner_form_item_calender);
      tagToLayoutId.put("layout/learner_form_item_footer_0", R.layout.learner_form_item_footer);
      tagToLayoutId.put("layout/learner_form_item_footer_disabled_0", R.layout.learner_form_item_footer_disabled);
      tagToLayoutId.put("layout/learner_form_item_mcq_0", R.layout.learner_form_item_mcq);
      tagToLayoutId.put("layout/learner_form_item_mcq_disabled_0", R.layout.learner_form_item_mcq_disabled);
      tagToLayoutId.put("layout/learner_form_item_seekbar_0", R.layout.learner_form_item_seekbar);
      tagToLayoutId.put("layout/learner_form_item_seekbar_disabled_0", R.layout.learner_form_item_seekbar_disabled);
      tagToLayoutId.put("layout/learner_form_item_text_0", R.layout.learner_form_item_text);
      tagToLayoutId.put("layout/learner_form_item_text_disabled_0", R.layout.learner_form_item_text_disabled);
      tagToLayoutId.put("layout/learner_form_item_title_0", R.layout.learner_form_item_title);
      tagToLayoutId.put("layout/learner_form_layout_0", R.layout.learner_form_layout);
      tagToLayoutId.put("layout/learner_form_section_0", R.layout.learner_form_section);
      tagToLayoutId.put("layout/learner_overall_feedback_item_0", R.layout.learner_overall_feedback_item);
      tagToLayoutId.put("layout/learner_unfilled_form_item_0", R.layout.learner_unfilled_form_item);
      tagToLayoutId.put("layout/message_tooltip_popup_0", R.layout.message_tooltip_popup);
      tagToLayoutId.put("layout/mission_auto_review_insight_0", R.layout.mission_auto_review_insight);
      tagToLayoutId.put("layout/mission_learner_no_reviewer_0", R.layout.mission_learner_no_reviewer);
      tagToLayoutId.put("layout/mission_learner_reviewer_review_bubble_0", R.layout.mission_learner_reviewer_review_bubble);
      tagToLayoutId.put("layout/mission_learner_reviewer_review_declined_0", R.layout.mission_learner_reviewer_review_declined);
      tagToLayoutId.put("layout/mission_learner_reviewer_review_form_0", R.layout.mission_learner_reviewer_review_form);
      tagToLayoutId.put("layout/mission_learner_reviewer_review_fragment_0", R.layout.mission_learner_reviewer_review_fragment);
      tagToLayoutId.put("layout/mission_learner_reviewer_review_score_completed_0", R.layout.mission_learner_reviewer_review_score_completed);
      tagToLayoutId.put("layout/mission_learner_reviewer_review_score_declined_0", R.layout.mission_learner_reviewer_review_score_declined);
      tagToLayoutId.put("layout/mission_learner_reviewer_review_score_pending_0", R.layout.mission_learner_reviewer_review_score_pending);
      tagToLayoutId.put("layout/out_of_space_0", R.layout.out_of_space);
      tagToLayoutId.put("layout/permission_screen_learner_0", R.layout.permission_screen_learner);
      tagToLayoutId.put("layout/retry_screen_dark_0", R.layout.retry_screen_dark);
      tagToLayoutId.put("layout/role_play_recording_fragment_0", R.layout.role_play_recording_fragment);
      tagToLayoutId.put("layout/role_play_recording_fragment_multiple_draft_0", R.layout.role_play_recording_fragment_multiple_draft);
      tagToLayoutId.put("layout/role_play_recording_fragment_save_draft_0", R.layout.role_play_recording_fragment_save_draft);
      tagToLayoutId.put("layout/role_play_transcript_0", R.layout.role_play_transcript);
      tagToLayoutId.put("layout/view_hide_detailed_review_view_0", R.layout.view_hide_detailed_review_view);
      tagToLayoutId.put("layout/voice_over_ppt_delete_draft_dialog_0", R.layout.voice_over_ppt_delete_draft_dialog);
      tagToLayoutId.put("layout/voice_over_ppt_draft_0", R.layout.voice_over_ppt_draft);
      tagToLayoutId.put("layout/voice_over_ppt_draft_fragment_0", R.layout.voice_over_ppt_draft_fragment);
      tagToLayoutId.put("layout/voice_over_ppt_draft_settings_0", R.layout.voice_over_ppt_draft_settings);
      tagToLayoutId.put("layout/voice_over_ppt_fragment_0", R.layout.voice_over_ppt_fragment);
      // Both voice_over_ppt_fragment tags map to the same resource id, so getLayoutId returns that
      // id for either form. The switch methods then use the tag string to pick the binding class.
      tagToLayoutId.put("layout-land/voice_over_ppt_fragment_0", R.layout.voice_over_ppt_fragment);
      tagToLayoutId.put("layout/voice_over_ppt_load_locally_0", R.layout.voice_over_ppt_load_locally);
      tagToLayoutId.put("layout/voice_over_ppt_mission_draft_entity_item_0", R.layout.voice_over_ppt_mission_draft_entity_item);
      tagToLayoutId.put("layout/voice_over_ppt_mission_draft_item_0", R.layout.voice_over_ppt_mission_draft_item);
      tagToLayoutId.put("layout/voice_over_ppt_recording_0", R.layout.voice_over_ppt_recording);
      // The same two-tags-to-one-id pairing as above, here for voice_over_ppt_recording.
      tagToLayoutId.put("layout-land/voice_over_ppt_recording_0", R.layout.voice_over_ppt_recording);
      tagToLayoutId.put("layout/voice_over_ppt_recording_completed_0", R.layout.voice_over_ppt_recording_completed);
    }
  }

  /**
   * SparseArray.get returns null for a missing key, so every id except 0 gives null here.
   * InnerBrLookup is initialized on the first call.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class built on first use, like LayoutTagLookup. Its capacity of 1 matches the single
   * entry it holds.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is named "_all". No other variable ids are listed in this mapper, so name lookups
      // for those ids return null.
      sKeys.put(0, "_all");
    }
  }
}
