/*
 * Maps this module's one layout, coaching_schedule_new_review_session_fragment, to
 * CoachingScheduleNewReviewSessionFragmentBinding. The single-view getDataBinder turns the
 * R.layout id into local number 1, checks the root view's tag against
 * "layout/coaching_schedule_new_review_session_fragment_0", and constructs the binding.
 * getLayoutId maps that same tag back to the layout id. collectDependencies lists nine other
 * mappers, including com.caltavik.core.ui and com.caltavik.domain.ui, which cover layouts not in
 * this table.
 */
package com.caltavik.coaching.session.schedule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import schedulebinding.CoachingScheduleNewReviewSessionFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The layout gets local number 1. SparseIntArray.get returns 0 for an unknown id, and the
   * getDataBinder methods read 0 as a layout not owned here.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.coaching_schedule_new_review_session_fragment, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list of new mapper instances on each call, with capacity 9 for its nine
    // entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caltavik.android.core.DataBinderMapperImpl());
    result.add(new com.caltavik.android.widgets.recyclerview.DataBinderMapperImpl());
    result.add(new com.caltavik.core.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.domain.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.evaluationform.DataBinderMapperImpl());
    result.add(new com.caltavik.maintenance.DataBinderMapperImpl());
    result.add(new com.caltavik.review.DataBinderMapperImpl());
    result.add(new com.caltavik.widgets.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // A null tag has already raised RuntimeException above. Any other mismatch, such as a _1
          // suffix, throws IllegalArgumentException here, so the owned layout never yields null.
          if ("layout/coaching_schedule_new_review_session_fragment_0".equals(tag)) {
            return new CoachingScheduleNewReviewSessionFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coaching_schedule_new_review_session_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // A null or empty array returns null before any lookup. For the owned layout only the tag of
      // views[0] is checked, and every path that does not throw returns null.
      if(views == null || views.length == 0) return null;
    final int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/coaching_schedule_new_review_session_fragment_0", R.layout.coaching_schedule_new_review_session_fragment);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; any other id gives null.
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
