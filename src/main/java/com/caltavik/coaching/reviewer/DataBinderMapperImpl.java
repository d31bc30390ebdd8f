/*
 * Turns the root view of any of eight reviewer layouts into its binding. getDataBinder maps the
 * resource id through layoutIds to a local index from 1 to 8, requires the root view's tag to
 * equal "layout/<resource name>_0", and constructs the binding class for that case. getLayoutId
 * maps a tag back to a resource id through LayoutTagMap, and convertBrIdToString reads
 * InnerBrLookup. The tables are static and only read after their static initializers run. Adding
 * or renaming a layout therefore means changing its layoutIds entry, LayoutTagMap entry and switch
 * case together, with each tag spelled exactly like its resource name.
 */
package com.caltavik.coaching.reviewer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import coaching.databinding.CoachingFormBottomLayoutBinding;
import coaching.databinding.CoachingFormEditBottomBinding;
import coaching.databinding.CoachingFormSubmissionBinding;
import coaching.databinding.SuccessfulReviewBindingImpl;
import coaching.databinding.CoachingSubmissionReviewBindingImpl;
import coaching.databinding.CoachingSessionReviewBindingImpl;
import coaching.databinding.CoachingFormSubmissionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of this module: its 8 layouts, then the mappers of the modules it uses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Indexes begin at 1 since SparseIntArray.get answers 0 for a missing key, which getDataBinder
   * reads as a layout outside this module.
   */
  private static final int LAYOUT_COACHINGFORMBOTTOMLAYOUT = 1;
  private static final int LAYOUT_COACHINGFORMEDITBOTTOM = 2;
  private static final int LAYOUT_COACHINGFORMSUBMISSION = 3;
  private static final int LAYOUT_COACHINGREVIEWSUCCESFUL = 4;
  private static final int LAYOUT_COACHINGSUBMISSIONREVIEWFRAGMENT = 5;
  private static final int LAYOUT_COACHINGSUBMISSIONSESSIONREVIEWFRAGMENT = 6;
  private static final int LAYOUT_COACHINGSUBMISSIONSESSIONREVIEWBOTTOMVIEW = 7;
  private static final int LAYOUT_COACHINGFORMTOPLAYOUT = 8;

  /**
   * Keys are R.layout ids and values are the indexes above; the capacity of 8 matches the eight
   * puts below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    layoutIds.put(R.layout.coaching_form_bottom_layout, LAYOUT_COACHINGFORMBOTTOMLAYOUT);
    layoutIds.put(R.layout.coaching_form_edit_bottom, LAYOUT_COACHINGFORMEDITBOTTOM);
    layoutIds.put(R.layout.coaching_form_submission, LAYOUT_COACHINGFORMSUBMISSION);
    // The resource is spelled "succesful", and the tag strings below repeat that spelling; a tag
    // spelled any other way would not match.
    layoutIds.put(R.layout.coaching_review_succesful, LAYOUT_COACHINGREVIEWSUCCESFUL);
    layoutIds.put(R.layout.coaching_submission_review_fragment, LAYOUT_COACHINGSUBMISSIONREVIEWFRAGMENT);
    layoutIds.put(R.layout.coaching_submission_session_review_fragment, LAYOUT_COACHINGSUBMISSIONSESSIONREVIEWFRAGMENT);
    layoutIds.put(R.layout.coaching_submission_session_review_bottom_view, LAYOUT_COACHINGSUBMISSIONSESSIONREVIEWBOTTOMVIEW);
    layoutIds.put(R.layout.coaching_form_top_layout, LAYOUT_COACHINGFORMTOPLAYOUT);
  }

  /**
   * This is a nested holder class, so its map is filled on the first getLayoutId call, not when
   * the outer class loads.
   */
  private static class LayoutTagMap {

    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(8);
    static {
      tagToLayoutId.put("layout/coaching_form_bottom_layout_0", R.layout.coaching_form_bottom_layout);
      tagToLayoutId.put("layout/coaching_form_edit_bottom_0", R.layout.coaching_form_edit_bottom);
      tagToLayoutId.put("layout/coaching_form_submission_0", R.layout.coaching_form_submission);
      tagToLayoutId.put("layout/coaching_review_succesful_0", R.layout.coaching_review_succesful);
      tagToLayoutId.put("layout/coaching_submission_review_fragment_0", R.layout.coaching_submission_review_fragment);
      tagToLayoutId.put("layout/coaching_submission_session_review_fragment_0", R.layout.coaching_submission_session_review_fragment);
      tagToLayoutId.put("layout/coaching_submission_session_review_bottom_view_0", R.layout.coaching_submission_session_review_bottom_view);
      tagToLayoutId.put("layout/coaching_form_top_layout_0", R.layout.coaching_form_top_layout);
    }
  }

  /**
   * Creates new instances on each call: the base adapters mapper first, then the core module's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caltavik.android.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.coaching_review_succesful gives 4, and case 4 builds
    // SuccessfulReviewBindingImpl when the tag is "layout/coaching_review_succesful_0". A layout
    // id from another module gives 0 and falls to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root throws instead of returning null, so it does not read
      // as a layout this mapper skips.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  LAYOUT_COACHINGFORMBOTTOMLAYOUT: {
          if ("layout/coaching_form_bottom_layout_0".equals(tag)) {
            return new CoachingFormBottomLayoutBinding(bindingComponent, view);
          }
          // A tag naming another layout is rejected, with the received tag quoted in the message,
          // rather than building the wrong binding.
          throw new IllegalArgumentException("The tag for coaching_form_bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGFORMEDITBOTTOM: {
          if ("layout/coaching_form_edit_bottom_0".equals(tag)) {
            return new CoachingFormEditBottomBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coaching_form_edit_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGFORMSUBMISSION: {
          if ("layout/coaching_form_submission_0".equals(tag)) {
            return new CoachingFormSubmissionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coaching_form_submission is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGREVIEWSUCCESFUL: {
          if ("layout/coaching_review_succesful_0".equals(tag)) {
            return new SuccessfulReviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coaching_review_succesful is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGSUBMISSIONREVIEWFRAGMENT: {
          if ("layout/coaching_submission_review_fragment_0".equals(tag)) {
            return new CoachingSubmissionReviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coaching_submission_review_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGSUBMISSIONSESSIONREVIEWFRAGMENT: {
          if ("layout/coaching_submission_session_review_fragment_0".equals(tag)) {
            return new CoachingSessionReviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coaching_submission_session_review_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGSUBMISSIONSESSIONREVIEWBOTTOMVIEW: {
          if ("layout/coaching_submission_session_review_bottom_view_0".equals(tag)) {
            // This layout is bound by CoachingFormSubmissionBindingImpl, a separate class from the
            // CoachingFormSubmissionBinding that case 3 builds for coaching_form_submission.
            return new CoachingFormSubmissionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coaching_submission_session_review_bottom_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHINGFORMTOPLAYOUT: {
          if ("layout/coaching_form_top_layout_0".equals(tag)) {
            // This is the only binding here written with its full package name instead of an
            // import.
            return new coaching.databinding.ReviewHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coaching_form_top_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returns null for every input that does not throw; with a known layout it only checks that
    // the first view is tagged.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Null and unknown tags both give 0, the value layoutIds also uses for not found.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for every id but 0, whose name is "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
