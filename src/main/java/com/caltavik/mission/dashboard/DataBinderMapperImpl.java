/*
 * Maps five mission-review layouts to their generated bindings for androidx data binding. A
 * layout's local index from layoutIds selects both its expected tag in TAGS and its case in
 * getDataBinder, so the tag check runs once before the switch. LayoutTagMap reuses TAGS for the
 * reverse lookup, and collectDependencies names the mappers of the base adapters and the core
 * module.
 */
package com.caltavik.mission.dashboard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of this module: the reviewer's mission dashboard and its rows; it also links the mappers of
 * the modules it uses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final SparseIntArray layoutIds = new SparseIntArray(5);

  /**
   * Indexed by local index, so entry 0 is filler that is never read: indexes start at 1, and
   * getDataBinder only reads TAGS after a positive lookup. The order must match the values in
   * layoutIds and the switch cases.
   */
  private static final String[] TAGS = {"", "layout/mission_review_fragment_0", "layout/mission_review_count_0",
      "layout/mission_review_pending_entity_item_0", "layout/mission_review_completed_entity_item_0", "layout/mission_review_details_item_0"};

  static {
    // Values 1 to 5 are positions in TAGS, and 0 stays free as the miss value of
    // SparseIntArray.get.
    layoutIds.put(R.layout.mission_review_fragment, 1);
    layoutIds.put(R.layout.mission_review_count, 2);
    layoutIds.put(R.layout.mission_review_pending_entity_item, 3);
    layoutIds.put(R.layout.mission_review_completed_entity_item, 4);
    layoutIds.put(R.layout.mission_review_details_item, 5);
  }

  private static class LayoutTagMap {

    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(5);

    static {
      // These are the same strings that getDataBinder compares, so both lookups agree as long as
      // TAGS is edited in one place.
      tagToLayoutId.put(TAGS[1], R.layout.mission_review_fragment);
      tagToLayoutId.put(TAGS[2], R.layout.mission_review_count);
      tagToLayoutId.put(TAGS[3], R.layout.mission_review_pending_entity_item);
      tagToLayoutId.put(TAGS[4], R.layout.mission_review_completed_entity_item);
      tagToLayoutId.put(TAGS[5], R.layout.mission_review_details_item);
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
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // One check covers all five layouts. For example, a view tagged
      // layout/mission_review_count_0 passed with R.layout.mission_review_fragment gets index 1,
      // fails against TAGS[1] and throws; the message quotes the expected tag, not a layout name.
      // A tag that is not a String never matches.
      if (!TAGS[localizedLayoutId].equals(tag)) {
        throw new IllegalArgumentException("The tag for " + TAGS[localizedLayoutId] + " is invalid. Received: " + tag);
      }
      switch (localizedLayoutId) {
        case 1: return new databinding.MissionReviewBindingImpl(bindingComponent, view);
        case 2: return new com.caltavik.mission.dashboard.databinding.MissionReviewCountBindingImpl(bindingComponent, view);
        case 3: return new com.caltavik.mission.dashboard.databinding.MissionReviewPendingEntityItemBindingImpl(bindingComponent, view);
        case 4: return new com.caltavik.mission.dashboard.databinding.MissionReviewCompletedEntityItemBindingImpl(bindingComponent, view);
        case 5: return new com.caltavik.mission.dashboard.databinding.MissionReviewDetailsItemBindingImpl(bindingComponent, view);
        // Not reached with the indexes 1 to 5 put above; it falls through to null.
        default: break;
      }
    }
    return null;
  }

  /**
   * Returns null on every path after requiring a tag on the first view of a known layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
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

  /**
   * Returns 0 for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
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
