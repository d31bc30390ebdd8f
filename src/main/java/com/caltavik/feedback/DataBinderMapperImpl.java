/*
 * Turns inflated views of the feedback and take_feedback layouts into their binding classes. It
 * also names the mappers of two other libraries, which are consulted for any other layout. Each
 * lookup first translates the resource id into a local constant through layoutIds, and an id not
 * found there returns null so a dependency mapper can answer instead. A view of a known layout
 * must carry the exact tag that its layout is matched with, or the call throws instead of building
 * a binding. getLayoutId runs the same match the other way, from tag to resource id.
 */
package com.caltavik.feedback;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import feedbackbinding.FeedbackBindingImpl;
import feedbackbinding.FeedbackFormBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of this module: its 2 layouts, then the mappers of the modules it uses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_FEEDBACK = 1;
  private static final int LAYOUT_TAKEFEEDBACK = 2;

  /**
   * SparseIntArray.get returns 0 for an id that was never put, so the local constants start at 1
   * and 0 stays free to mean that the layout is not from this module.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.feedback, LAYOUT_FEEDBACK);
    layoutIds.put(R.layout.take_feedback, LAYOUT_TAKEFEEDBACK);
  }

  private static class LayoutTagMap {

    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);
    static {
      tagToLayoutId.put("layout/feedback_0", R.layout.feedback);
      tagToLayoutId.put("layout/take_feedback_0", R.layout.take_feedback);
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caltavik.android.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.take_feedback maps to 2, and that case builds FeedbackFormBindingImpl
    // only when the view's tag is "layout/take_feedback_0".
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        // A known layout without a tag cannot be matched to a binding, so this fails instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  LAYOUT_FEEDBACK: {
          if ("layout/feedback_0".equals(tag)) {
            return new FeedbackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEFEEDBACK: {
          if ("layout/take_feedback_0".equals(tag)) {
            return new FeedbackFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for take_feedback is invalid. Received: " + tag);
        }
      }
    }
    // Returning null lets the caller go on to the mappers listed by collectDependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty or null array gives null before any layout lookup.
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
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // An unknown tag gives 0, the same value returned for a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known, giving "_all"; SparseArray.get returns null for any other id.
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
