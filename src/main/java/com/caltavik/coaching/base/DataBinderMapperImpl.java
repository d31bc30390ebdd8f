/*
 * Turns an inflated layout's root view into its binding. getDataBinder maps the layout resource id
 * to a local index through layoutIds, checks the root view's tag, and constructs the binding class
 * for that case. getLayoutId does the reverse lookup from a tag string through LayoutTagMap, and
 * convertBrIdToString names binding variable ids through InnerBrLookup. The tables are static,
 * filled once and only read afterwards, so a layout added here needs a layoutIds entry, a
 * LayoutTagMap entry and a switch case together.
 */
package com.caltavik.coaching.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import coaching.binding.FormDataBindingImpl;
import coaching.binding.FormDataCardBindingImpl;
import coaching.binding.ScoreSummaryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of this module: its 3 layouts, then the mappers of the modules it uses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_APPROVEDFEEDBACKCARDREVIEWER = 1;
  private static final int LAYOUT_DISAPPROVEDFEEDBACKCARDREVIEWER = 2;
  private static final int LAYOUT_REVIEWERCOACHINGFORMRESULTLAYOUT = 3;

  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.approved_feedback_card_reviewer, LAYOUT_APPROVEDFEEDBACKCARDREVIEWER);
    layoutIds.put(R.layout.disapproved_feedback_card_reviewer, LAYOUT_DISAPPROVEDFEEDBACKCARDREVIEWER);
    layoutIds.put(R.layout.reviewer_coaching_form_result_layout, LAYOUT_REVIEWERCOACHINGFORMRESULTLAYOUT);
  }

  /**
   * Because this is a static nested holder, Java's class initialization rules build its map on the
   * first getLayoutId call rather than when the mapper class loads.
   */
  private static class LayoutTagMap {

    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(3);
    static {
      tagToLayoutId.put("layout/approved_feedback_card_reviewer_0", R.layout.approved_feedback_card_reviewer);
      tagToLayoutId.put("layout/disapproved_feedback_card_reviewer_0", R.layout.disapproved_feedback_card_reviewer);
      tagToLayoutId.put("layout/reviewer_coaching_form_result_layout_0", R.layout.reviewer_coaching_form_result_layout);
    }
  }

  /**
   * Builds fresh mappers on every call: the base adapters mapper first, then the core module's.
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
    // Example: R.layout.disapproved_feedback_card_reviewer gives 2, so case 2 wants the tag
    // "layout/disapproved_feedback_card_reviewer_0" and builds FormDataCardBindingImpl. The id of
    // any other layout gives 0 and ends in the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root throws rather than returning null, so the call fails
      // instead of reading as "not this mapper".
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  LAYOUT_APPROVEDFEEDBACKCARDREVIEWER: {
          if ("layout/approved_feedback_card_reviewer_0".equals(tag)) {
            return new FormDataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for approved_feedback_card_reviewer is invalid. Received: " + tag);
        }
        case  LAYOUT_DISAPPROVEDFEEDBACKCARDREVIEWER: {
          if ("layout/disapproved_feedback_card_reviewer_0".equals(tag)) {
            return new FormDataCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for disapproved_feedback_card_reviewer is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWERCOACHINGFORMRESULTLAYOUT: {
          if ("layout/reviewer_coaching_form_result_layout_0".equals(tag)) {
            return new ScoreSummaryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reviewer_coaching_form_result_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returns null for every input that does not throw; for a known layout it only checks that the
    // first view has a tag.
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
    // Null and unknown tags both give 0, the same not-found value layoutIds uses.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the only key, which names "_all".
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
