/*
 * Finds the data-binding class for each of eight layouts of this module and converts between
 * layout tags and layout resource ids. getDataBinder turns a layout resource id into a case number
 * 1–8 through layoutIds, checks the root view's tag against that layout's expected tag string, and
 * builds the matching binding. getLayoutId goes the other way, from a tag string to a resource id,
 * through InnerLayoutIdLookup. collectDependencies returns the mappers of other modules, whose
 * layouts this class does not resolve. convertBrIdToString knows only binding variable id 0.
 */
package com.caltavik.mission.reviewer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mission.review.databinding.MissionReviewBindingImpl;
import mission.review.databinding.ReviewInsightsBindingImpl;
import mission.review.databinding.ReviewSubmissionBindingImpl;
import mission.review.databinding.CydaLiaReviewFragmentBinding;
import mission.review.databinding.CydaLiaUnrelevantPopupBinding;
import mission.review.databinding.MissionSubmitReviewSubmittedPopupBinding;
import mission.review.databinding.MissionSubmitReviewSubmittedOfflinePopupBinding;
import mission.review.databinding.ReviewerLearnerSubmissionsBlockBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a case number from 1 to 8. SparseIntArray.get returns 0 for a
   * missing key, so 0 means the layout does not belong to this module.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    layoutIds.put(R.layout.mission_form_bottom_layout, 1);
    layoutIds.put(R.layout.mission_insights_and_transcription, 2);
    layoutIds.put(R.layout.mission_submission_review_details, 3);
    layoutIds.put(R.layout.mission_submission_review_fragment, 4);
    layoutIds.put(R.layout.mission_submission_review_fragment_popup_submission_unrelevant, 5);
    layoutIds.put(R.layout.mission_submission_review_fragment_popup_submit_review_submitted, 6);
    layoutIds.put(R.layout.mission_submission_review_fragment_popup_submit_review_submitted_offline, 7);
    layoutIds.put(R.layout.reviewer_mission_submission_learner_submissions_block, 8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each added mapper resolves the layouts of its own module. The initial capacity of 12 equals
    // the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caltavik.android.core.DataBinderMapperImpl());
    result.add(new com.caltavik.android.widgets.recyclerview.DataBinderMapperImpl());
    result.add(new com.caltavik.content.DataBinderMapperImpl());
    result.add(new com.caltavik.core.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.domain.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.evaluationform.DataBinderMapperImpl());
    result.add(new com.caltavik.maintenance.DataBinderMapperImpl());
    result.add(new com.caltavik.mission.base.DataBinderMapperImpl());
    result.add(new com.caltavik.review.DataBinderMapperImpl());
    result.add(new com.caltavik.uploader.DataBinderMapperImpl());
    result.add(new com.caltavik.widgets.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.mission_submission_review_details gives 3, and the tag check in case 3
    // then builds ReviewSubmissionBindingImpl. An id missing from layoutIds gives 0, skips the
    // switch and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only thing that confirms which layout the view was inflated from, so a view
      // without a tag is an error, not a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each case accepts exactly one tag string. Any other tag throws
          // IllegalArgumentException instead of falling through to null, so a wrong layout and
          // view pairing fails loudly.
          if ("layout/mission_form_bottom_layout_0".equals(tag)) {
            return new MissionReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_form_bottom_layout is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/mission_insights_and_transcription_0".equals(tag)) {
            return new ReviewInsightsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_insights_and_transcription is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/mission_submission_review_details_0".equals(tag)) {
            return new ReviewSubmissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_submission_review_details is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/mission_submission_review_fragment_0".equals(tag)) {
            return new CydaLiaReviewFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_submission_review_fragment is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/mission_submission_review_fragment_popup_submission_unrelevant_0".equals(tag)) {
            return new CydaLiaUnrelevantPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_submission_review_fragment_popup_submission_unrelevant is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/mission_submission_review_fragment_popup_submit_review_submitted_0".equals(tag)) {
            return new MissionSubmitReviewSubmittedPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_submission_review_fragment_popup_submit_review_submitted is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/mission_submission_review_fragment_popup_submit_review_submitted_offline_0".equals(tag)) {
            return new MissionSubmitReviewSubmittedOfflinePopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_submission_review_fragment_popup_submit_review_submitted_offline is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/reviewer_mission_submission_learner_submissions_block_0".equals(tag)) {
            return new ReviewerLearnerSubmissionsBlockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reviewer_mission_submission_learner_submissions_block is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from layoutIds.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. With a non-null tag the method still returns
      // null, because no binding is built here for any layout in layoutIds.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from sKeys both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before returning matters: unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Java builds this nested class's map only when sKeys is first used, which happens on the first
   * getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      // These keys are the same strings that getDataBinder compares, so the two methods agree.
      // "layout/mission_form_bottom_layout_0" gives R.layout.mission_form_bottom_layout, and
      // layoutIds maps that id to case 1.
      sKeys.put("layout/mission_form_bottom_layout_0", R.layout.mission_form_bottom_layout);
      sKeys.put("layout/mission_insights_and_transcription_0", R.layout.mission_insights_and_transcription);
      sKeys.put("layout/mission_submission_review_details_0", R.layout.mission_submission_review_details);
      sKeys.put("layout/mission_submission_review_fragment_0", R.layout.mission_submission_review_fragment);
      sKeys.put("layout/mission_submission_review_fragment_popup_submission_unrelevant_0", R.layout.mission_submission_review_fragment_popup_submission_unrelevant);
      sKeys.put("layout/mission_submission_review_fragment_popup_submit_review_submitted_0", R.layout.mission_submission_review_fragment_popup_submit_review_submitted);
      sKeys.put("layout/mission_submission_review_fragment_popup_submit_review_submitted_offline_0", R.layout.mission_submission_review_fragment_popup_submit_review_submitted_offline);
      sKeys.put("layout/reviewer_mission_submission_learner_submissions_block_0", R.layout.reviewer_mission_submission_learner_submissions_block);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id without an entry, so every id except 0 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only binding variable id that has a name.
      sKeys.put(0, "_all");
    }
  }
}
