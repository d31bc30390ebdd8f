/*
 * Resolves this package's eleven layouts to their data-binding classes, in both directions.
 * getDataBinder turns a layout id into a local number 1 to 11 through INTERNAL_LAYOUT_ID_LOOKUP.
 * It then requires the root view's tag to equal that layout's one expected string before it
 * constructs the binding. Unknown layout ids give null. getLayoutId goes from tag string back to
 * layout id through the separate InnerLayoutIdLookup map, which must list the same eleven layouts.
 * collectDependencies names nine other mappers, and convertBrIdToString knows only variable id 0.
 */
package com.caltavik.review;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.review.binding.AttachmentLayoutBinding;
import app.review.binding.AttachmentsMoreLayoutBinding;
import app.review.binding.CloseSessionConfirmationPopupBinding;
import app.review.binding.DeleteSubmissionReviewBinding;
import app.review.binding.LayoutProvideFeedbackMessageBinding;
import app.review.binding.FormReviewBindingImpl;
import app.review.binding.SessionsFragmentBindingImpl;
import app.review.binding.SubmissionListItemBindingImpl;
import app.review.binding.ScenarioDetailsBinding;
import app.review.binding.OfflineBannerBinding;
import app.review.binding.SubmissionReviewInfoBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout not handled here.
   */
  private static final int LAYOUT_ATTACHMENTLAYOUT = 1;

  private static final int LAYOUT_ATTACHMENTSMORELAYOUT = 2;

  private static final int LAYOUT_CLOSESESSIONCONFIRMATIONPOPUP = 3;

  private static final int LAYOUT_DELETESUBMISSIONREVIEW = 4;

  private static final int LAYOUT_LAYOUTPROVIDEFEEDBACKMESSAGE = 5;

  private static final int LAYOUT_MISSIONFORMSUBMISSIONLAYOUTCONFIRMATION = 6;

  private static final int LAYOUT_MISSIONSESSIONLISTFRAGMENT = 7;

  private static final int LAYOUT_MISSIONSUBMISSIONREVIEWFRAGMENTSUBMISSIONLISTITEM = 8;

  private static final int LAYOUT_REVIEWERMISSIONSUBMISSIONSCENARIOBLOCK = 9;

  private static final int LAYOUT_REVIEWERSUBMISSIONFAILUREBLOCK = 10;

  private static final int LAYOUT_SAVESUBMISSIONREVIEWINFO = 11;

  /**
   * Maps R.layout ids to the LAYOUT_ constants above; capacity 11 fits the eleven entries put in
   * the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Adding a layout takes three matching edits: an entry here, a case with its tag in
    // getDataBinder, and a tag entry in InnerLayoutIdLookup. A layout entered here without a case
    // passes the tag check and then falls out of the switch to null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attachment_layout, LAYOUT_ATTACHMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attachments_more_layout, LAYOUT_ATTACHMENTSMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.close_session_confirmation_popup, LAYOUT_CLOSESESSIONCONFIRMATIONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_submission_review, LAYOUT_DELETESUBMISSIONREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_provide_feedback_message, LAYOUT_LAYOUTPROVIDEFEEDBACKMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mission_form_submission_layout_confirmation, LAYOUT_MISSIONFORMSUBMISSIONLAYOUTCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mission_session_list_fragment, LAYOUT_MISSIONSESSIONLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mission_submission_review_fragment_submission_list_item, LAYOUT_MISSIONSUBMISSIONREVIEWFRAGMENTSUBMISSIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reviewer_mission_submission_scenario_block, LAYOUT_REVIEWERMISSIONSUBMISSIONSCENARIOBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reviewer_submission_failure_block, LAYOUT_REVIEWERSUBMISSIONFAILUREBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_submission_review_info, LAYOUT_SAVESUBMISSIONREVIEWINFO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added, and each call builds new instances. The list adds
    // the content, evaluationform and uploader mappers beyond those that
    // com.caltavik.readiness.performance's mapper lists.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caltavik.android.core.DataBinderMapperImpl());
    result.add(new com.caltavik.android.widgets.recyclerview.DataBinderMapperImpl());
    result.add(new com.caltavik.content.DataBinderMapperImpl());
    result.add(new com.caltavik.core.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.domain.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.evaluationform.DataBinderMapperImpl());
    result.add(new com.caltavik.uploader.DataBinderMapperImpl());
    result.add(new com.caltavik.widgets.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.delete_submission_review gives 4 and selects the
    // LAYOUT_DELETESUBMISSIONREVIEW case. A layout id from any other package gives 0, so the view
    // is never read and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout of this package, a missing tag is an error, not a miss: the method throws
      // rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with a single string of the form "layout/<name>_0". When the
      // tag differs, it throws IllegalArgumentException naming the layout and the tag received.
      // Several binding classes have names unlike their layouts: reviewer_submission_failure_block
      // builds OfflineBannerBinding, and mission_form_submission_layout_confirmation builds
      // FormReviewBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ATTACHMENTLAYOUT: {
          if("layout/attachment_layout_0".equals(tag)) {
            return new AttachmentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for attachment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ATTACHMENTSMORELAYOUT: {
          if("layout/attachments_more_layout_0".equals(tag)) {
            return new AttachmentsMoreLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for attachments_more_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOSESESSIONCONFIRMATIONPOPUP: {
          if("layout/close_session_confirmation_popup_0".equals(tag)) {
            return new CloseSessionConfirmationPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for close_session_confirmation_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DELETESUBMISSIONREVIEW: {
          if("layout/delete_submission_review_0".equals(tag)) {
            return new DeleteSubmissionReviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for delete_submission_review is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROVIDEFEEDBACKMESSAGE: {
          if("layout/layout_provide_feedback_message_0".equals(tag)) {
            return new LayoutProvideFeedbackMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_provide_feedback_message is invalid. Received: " + tag);
        }
        // Four layouts, this one included, construct a class whose name ends in Impl; the other
        // seven construct the imported binding class directly.
        case  LAYOUT_MISSIONFORMSUBMISSIONLAYOUTCONFIRMATION: {
          if("layout/mission_form_submission_layout_confirmation_0".equals(tag)) {
            return new FormReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_form_submission_layout_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_MISSIONSESSIONLISTFRAGMENT: {
          if("layout/mission_session_list_fragment_0".equals(tag)) {
            return new SessionsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_session_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MISSIONSUBMISSIONREVIEWFRAGMENTSUBMISSIONLISTITEM: {
          if("layout/mission_submission_review_fragment_submission_list_item_0".equals(tag)) {
            return new SubmissionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_submission_review_fragment_submission_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWERMISSIONSUBMISSIONSCENARIOBLOCK: {
          if("layout/reviewer_mission_submission_scenario_block_0".equals(tag)) {
            return new ScenarioDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reviewer_mission_submission_scenario_block is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWERSUBMISSIONFAILUREBLOCK: {
          if("layout/reviewer_submission_failure_block_0".equals(tag)) {
            return new OfflineBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reviewer_submission_failure_block is invalid. Received: " + tag);
        }
        case  LAYOUT_SAVESUBMISSIONREVIEWINFO: {
          if("layout/save_submission_review_info_0".equals(tag)) {
            return new SubmissionReviewInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for save_submission_review_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since each case returns
    // or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // No layout here is built from several root views. For a known id the method only checks that
    // views[0] has a tag and then returns null. A null or empty array, or an unknown id, skips
    // even that check.
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the value that marks no layout. For a known tag such as
    // "layout/attachment_layout_0", it returns R.layout.attachment_layout.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is initialized on first access, so its map is filled the first time a
    // non-null tag is looked up, not when this class loads.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings the getDataBinder cases compare against. A tag renamed there
     * must be renamed here too, or getLayoutId returns 0 for it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/attachment_layout_0", R.layout.attachment_layout);
      sKeys.put("layout/attachments_more_layout_0", R.layout.attachments_more_layout);
      sKeys.put("layout/close_session_confirmation_popup_0", R.layout.close_session_confirmation_popup);
      sKeys.put("layout/delete_submission_review_0", R.layout.delete_submission_review);
      sKeys.put("layout/layout_provide_feedback_message_0", R.layout.layout_provide_feedback_message);
      sKeys.put("layout/mission_form_submission_layout_confirmation_0", R.layout.mission_form_submission_layout_confirmation);
      sKeys.put("layout/mission_session_list_fragment_0", R.layout.mission_session_list_fragment);
      sKeys.put("layout/mission_submission_review_fragment_submission_list_item_0", R.layout.mission_submission_review_fragment_submission_list_item);
      sKeys.put("layout/reviewer_mission_submission_scenario_block_0", R.layout.reviewer_mission_submission_scenario_block);
      sKeys.put("layout/reviewer_submission_failure_block_0", R.layout.reviewer_submission_failure_block);
      sKeys.put("layout/save_submission_review_info_0", R.layout.save_submission_review_info);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all"; every other id gives null, which SparseArray.get returns for an absent
    // key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Maps binding variable ids to names; only the "_all" entry at 0 is registered.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
