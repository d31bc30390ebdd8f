/*
 * Maps the single scheduled-maintenance layout to its generated binding for androidx data binding.
 * getDataBinder checks the view's tag and builds the binding, and getLayoutId maps the tag back to
 * the R.layout id. collectDependencies names the mappers of the base adapters and the core module.
 */
package com.caltavik.maintenance;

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
 * The data-binding mapper of this module: the scheduled-maintenance layout, and the mappers of
 * the modules it uses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Index 1 rather than 0, since 0 is what layoutIds returns for an unknown layout.
   */
  private static final int LAYOUT_SCHEDULEDMAINTENANCEVIEW = 1;

  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.scheduled_maintenance_view, LAYOUT_SCHEDULEDMAINTENANCEVIEW);
  }

  private static class LayoutTagMap {

    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(1);

    static {
      tagToLayoutId.put("layout/scheduled_maintenance_view_0", R.layout.scheduled_maintenance_view);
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
      // With only one layout, the switch reduces to a single test. A view tagged for another
      // layout but passed with this layout id throws IllegalArgumentException; an unknown layout
      // id returns null without reading the tag.
      if (localizedLayoutId == LAYOUT_SCHEDULEDMAINTENANCEVIEW) {
        if ("layout/scheduled_maintenance_view_0".equals(tag)) {
          return new maintenancebinding.ScheduledMaintenanceViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scheduled_maintenance_view is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Returns null on every path; for this layout it only requires the first view to be tagged.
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

  /**
   * Only id 0 has a name (_all); any other id gives null.
   */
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
