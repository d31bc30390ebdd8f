/*
 * Maps the assessment module's ten data-binding layouts to their binding classes. getDataBinder
 * turns an Android layout id into a local index from 1 to 10 through layoutIdMap. It then requires
 * the view's tag to be the matching "layout/<name>_0" string and constructs the binding.
 * InnerLayoutIdLookup maps those same tag strings back to layout ids for getLayoutId.
 * collectDependencies lists five other mappers, including the recyclerview widget mapper, and
 * convertBrIdToString resolves only id 0. When a layout is added, the layoutIdMap indices, the
 * switch cases and the tag table must be kept in step.
 */
package com.caltavik.assessment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assessment.ui.AssessmentBottomActionBindingImpl;
import app.assessment.ui.AssessmentNavigationBindingImpl;
import app.assessment.ui.AssessmentReviewBindingImpl;
import app.assessment.ui.CountDownTimerBinding;
import app.assessment.ui.EntityDetailBinding;
import app.assessment.ui.ExpandableItemBinding;
import app.assessment.ui.InProgressAssessmentBinding;
import app.assessment.ui.WelbeTraDetailBinding;
import app.assessment.ui.WelbeTraItemBindingImpl;
import app.assessment.ui.SecondsViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 10 matches the ten entries below. SparseIntArray grows if more are added, so the
   * number is only an initial size.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(10);

  static {
    // Indices start at 1 because 0 is what SparseIntArray.get returns for an unknown id. Each
    // index must equal a case label in getDataBinder; for example, seconds_view is 10 and reaches
    // case 10.
    layoutIdMap.put(R.layout.assessment_bottom_view_action, 1);
    layoutIdMap.put(R.layout.assessment_drawer_fragment, 2);
    layoutIdMap.put(R.layout.assessment_drawer_learning_object_item, 3);
    layoutIdMap.put(R.layout.assessment_learning_object_content_bottom_bar, 4);
    layoutIdMap.put(R.layout.assessment_summary_learning_object_item, 5);
    layoutIdMap.put(R.layout.assessment_topic_list_item, 6);
    layoutIdMap.put(R.layout.content_drawer_entity_detail, 7);
    layoutIdMap.put(R.layout.count_down_timer_view, 8);
    layoutIdMap.put(R.layout.in_progress_assessment_view, 9);
    layoutIdMap.put(R.layout.seconds_view, 10);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a fresh list of five new mapper instances on each call; this mapper keeps no
    // reference to them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caltavik.android.core.DataBinderMapperImpl());
    result.add(new com.caltavik.android.widgets.recyclerview.DataBinderMapperImpl());
    result.add(new com.caltavik.core.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.domain.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids give 0 here and fall through to the final null return.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose view carries no tag is treated as an error, not as a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/assessment_bottom_view_action_0".equals(tag)) {
            return new AssessmentBottomActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for assessment_bottom_view_action is invalid. Received: " + tag);
        }
        // Binding class names differ from layout names; for example, assessment_drawer_fragment
        // yields AssessmentReviewBindingImpl. Read the pairings from these cases rather than
        // deriving them.
        case  2: {
          if("layout/assessment_drawer_fragment_0".equals(tag)) {
            return new AssessmentReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for assessment_drawer_fragment is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/assessment_drawer_learning_object_item_0".equals(tag)) {
            return new WelbeTraItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for assessment_drawer_learning_object_item is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/assessment_learning_object_content_bottom_bar_0".equals(tag)) {
            return new AssessmentNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for assessment_learning_object_content_bottom_bar is invalid. Received: " + tag);
        }
        // Some cases build a class without the Impl suffix, such as WelbeTraDetailBinding here,
        // while others build an Impl class. Each case returns exactly the type it names.
        case  5: {
          if("layout/assessment_summary_learning_object_item_0".equals(tag)) {
            return new WelbeTraDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for assessment_summary_learning_object_item is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/assessment_topic_list_item_0".equals(tag)) {
            return new ExpandableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for assessment_topic_list_item is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/content_drawer_entity_detail_0".equals(tag)) {
            return new EntityDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_drawer_entity_detail is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/count_down_timer_view_0".equals(tag)) {
            return new CountDownTimerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for count_down_timer_view is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/in_progress_assessment_view_0".equals(tag)) {
            return new InProgressAssessmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for in_progress_assessment_view is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/seconds_view_0".equals(tag)) {
            return new SecondsViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for seconds_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] from
    // failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch is empty, so for a registered layout this overload only checks that the first
      // view has a tag, then returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for null or unregistered tags, the same sentinel value that SparseIntArray.get
    // gives for a missing layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class: its HashMap is built on first use by getLayoutId, not when DataBinderMapperImpl
   * itself loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/assessment_bottom_view_action_0", R.layout.assessment_bottom_view_action);
      sKeys.put("layout/assessment_drawer_fragment_0", R.layout.assessment_drawer_fragment);
      sKeys.put("layout/assessment_drawer_learning_object_item_0", R.layout.assessment_drawer_learning_object_item);
      sKeys.put("layout/assessment_learning_object_content_bottom_bar_0", R.layout.assessment_learning_object_content_bottom_bar);
      sKeys.put("layout/assessment_summary_learning_object_item_0", R.layout.assessment_summary_learning_object_item);
      sKeys.put("layout/assessment_topic_list_item_0", R.layout.assessment_topic_list_item);
      sKeys.put("layout/content_drawer_entity_detail_0", R.layout.content_drawer_entity_detail);
      sKeys.put("layout/count_down_timer_view_0", R.layout.count_down_timer_view);
      sKeys.put("layout/in_progress_assessment_view_0", R.layout.in_progress_assessment_view);
      sKeys.put("layout/seconds_view_0", R.layout.seconds_view);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id other than the one registered.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Only entry 0, named "_all", is registered, so every other id resolves to null.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
