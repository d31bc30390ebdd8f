/*
 * Turns this module's layout resource IDs and root-view tags into data-binding objects.
 * getDataBinder first maps a layout ID through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1
 * to 14. It then checks the root view's tag against that layout's "layout/<name>_0" string and
 * builds the matching binding class. getLayoutId runs the other way, from a tag string to a
 * resource ID, through LayoutTagMap. collectDependencies returns mappers from other packages, and
 * convertBrIdToString resolves variable IDs through InnerBrLookup. The constants, both tables and
 * the switch must all list the same fourteen layouts.
 */
package com.caltavik.readiness.dashboard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dashboard.binding.DashboardContainerBindingImpl;
import app.dashboard.binding.DashboardFragmentBindingImpl;
import app.dashboard.binding.DashboardWebViewBindingImpl;
import app.dashboard.binding.EntityCardBindingImpl;
import app.dashboard.binding.EntityStatusBindingImpl;
import app.dashboard.binding.TorraNixTagBindingImpl;
import binding.RecentlyAssignedListFragmentBindingImpl;
import binding.RecentlyAssignedListItemEntityBindingImpl;
import binding.RecentlyAssignedListItemSeriesBindingImpl;
import app.dashboard.binding.SeeAllWidgetBindingImpl;
import app.dashboard.binding.TagDetailsFragmentBindingImpl;
import binding.TagDetailsTitleItemBindingImpl;
import binding.ViewDashboardItemBindingImpl;
import app.dashboard.binding.WebViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state: every table is static and filled once when its class is initialised, so
 * all instances share the same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of this module's layouts". Each number must be unique and
   * have exactly one switch case.
   */
  private static final int LAYOUT_DASHBOARDFRAGMENT = 1;

  private static final int LAYOUT_DASHBOARDHOMEFRAGMENT = 2;

  private static final int LAYOUT_DASHBOARDWEBVIEWFRAGMENT = 3;

  private static final int LAYOUT_DASHBOARDWIDGETFRAGMENT = 4;

  private static final int LAYOUT_ENTITYLISTITEM = 5;

  private static final int LAYOUT_FEATUREDCATEGORYFRAGMENT = 6;

  private static final int LAYOUT_FEATUREDCATEGORYTAGSITEM = 7;

  private static final int LAYOUT_RECENTLYASSIGNEDGRIDITEMENTITY = 8;

  private static final int LAYOUT_RECENTLYASSIGNEDLISTFRAGMENT = 9;

  private static final int LAYOUT_RECENTLYASSIGNEDLISTITEMENTITY = 10;

  private static final int LAYOUT_RECENTLYASSIGNEDLISTITEMSERIES = 11;

  private static final int LAYOUT_TAGDETAILSTITLEITEM = 12;

  private static final int LAYOUT_VIEWDASHBOARDITEM = 13;

  private static final int LAYOUT_WIDGETSEEALLFRAGMENT = 14;

  /**
   * Capacity 14 equals the number of entries put in the static block, so filling it needs no
   * resize.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Adding a layout means adding a LAYOUT_ constant, an entry here, a case in getDataBinder and
    // a tag entry in LayoutTagMap; the order of the puts does not matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltavik.readiness.dashboard.R.layout.dashboard_fragment, LAYOUT_DASHBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltavik.readiness.dashboard.R.layout.dashboard_home_fragment, LAYOUT_DASHBOARDHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltavik.readiness.dashboard.R.layout.dashboard_webview_fragment, LAYOUT_DASHBOARDWEBVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltavik.readiness.dashboard.R.layout.dashboard_widget_fragment, LAYOUT_DASHBOARDWIDGETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltavik.readiness.dashboard.R.layout.entity_list_item, LAYOUT_ENTITYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltavik.readiness.dashboard.R.layout.featured_category_fragment, LAYOUT_FEATUREDCATEGORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltavik.readiness.dashboard.R.layout.featured_category_tags_item, LAYOUT_FEATUREDCATEGORYTAGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltavik.readiness.dashboard.R.layout.recently_assigned_grid_item_entity, LAYOUT_RECENTLYASSIGNEDGRIDITEMENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltavik.readiness.dashboard.R.layout.recently_assigned_list_fragment, LAYOUT_RECENTLYASSIGNEDLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltavik.readiness.dashboard.R.layout.recently_assigned_list_item_entity, LAYOUT_RECENTLYASSIGNEDLISTITEMENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltavik.readiness.dashboard.R.layout.recently_assigned_list_item_series, LAYOUT_RECENTLYASSIGNEDLISTITEMSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltavik.readiness.dashboard.R.layout.tag_details_title_item, LAYOUT_TAGDETAILSTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltavik.readiness.dashboard.R.layout.view_dashboard_item, LAYOUT_VIEWDASHBOARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltavik.readiness.dashboard.R.layout.widget_see_all_fragment, LAYOUT_WIDGETSEEALLFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dashboard_fragment gives 1. An ID that was never put here gives 0, which
    // skips the switch and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Without a tag no case can be checked, so an untagged view with a known layout ID throws a
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact "_0" tag string. Any other tag throws
      // IllegalArgumentException naming the layout and the tag received, so a layout ID paired
      // with another layout's view fails at once.
      switch(localizedLayoutId) {
        // Example: layout ID R.layout.dashboard_fragment with tag "layout/dashboard_fragment_0"
        // goes to local 1 and returns a new DashboardFragmentBindingImpl. The same ID with tag
        // "layout/entity_list_item_0" throws.
        case  LAYOUT_DASHBOARDFRAGMENT: {
          if ("layout/dashboard_fragment_0".equals(tag)) {
            return new DashboardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_fragment is invalid. Received: " + tag);
        }
        // Binding class names do not always repeat the layout name: dashboard_home_fragment builds
        // DashboardContainerBindingImpl. The switch alone decides which class each layout gets.
        case  LAYOUT_DASHBOARDHOMEFRAGMENT: {
          if ("layout/dashboard_home_fragment_0".equals(tag)) {
            return new DashboardContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDWEBVIEWFRAGMENT: {
          if ("layout/dashboard_webview_fragment_0".equals(tag)) {
            return new WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_webview_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDWIDGETFRAGMENT: {
          if ("layout/dashboard_widget_fragment_0".equals(tag)) {
            return new DashboardWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_widget_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTITYLISTITEM: {
          if ("layout/entity_list_item_0".equals(tag)) {
            return new EntityCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATUREDCATEGORYFRAGMENT: {
          if ("layout/featured_category_fragment_0".equals(tag)) {
            return new TagDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for featured_category_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATUREDCATEGORYTAGSITEM: {
          if ("layout/featured_category_tags_item_0".equals(tag)) {
            return new TorraNixTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for featured_category_tags_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTLYASSIGNEDGRIDITEMENTITY: {
          if ("layout/recently_assigned_grid_item_entity_0".equals(tag)) {
            return new EntityStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recently_assigned_grid_item_entity is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTLYASSIGNEDLISTFRAGMENT: {
          if ("layout/recently_assigned_list_fragment_0".equals(tag)) {
            return new RecentlyAssignedListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recently_assigned_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTLYASSIGNEDLISTITEMENTITY: {
          if ("layout/recently_assigned_list_item_entity_0".equals(tag)) {
            return new RecentlyAssignedListItemEntityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recently_assigned_list_item_entity is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTLYASSIGNEDLISTITEMSERIES: {
          if ("layout/recently_assigned_list_item_series_0".equals(tag)) {
            return new RecentlyAssignedListItemSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recently_assigned_list_item_series is invalid. Received: " + tag);
        }
        case  LAYOUT_TAGDETAILSTITLEITEM: {
          if ("layout/tag_details_title_item_0".equals(tag)) {
            return new TagDetailsTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tag_details_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDASHBOARDITEM: {
          if ("layout/view_dashboard_item_0".equals(tag)) {
            return new ViewDashboardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_dashboard_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETSEEALLFRAGMENT: {
          if ("layout/widget_see_all_fragment_0".equals(tag)) {
            return new SeeAllWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_see_all_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout IDs missing from the lookup, because each of the fourteen cases
    // either returns or throws.
    return null;
  }

  /**
   * Looks only at the first view's tag. A null or empty array returns null before any lookup. For
   * a known layout, an untagged first view throws; every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returning here keeps a null tag from touching LayoutTagMap, so it does not trigger that
    // class's static initialiser.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // The explicit null test is needed because unboxing a null Integer in the conditional would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caltavik.android.core.DataBinderMapperImpl());
    result.add(new com.caltavik.android.widgets.recyclerview.DataBinderMapperImpl());
    result.add(new com.caltavik.core.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.domain.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.maintenance.DataBinderMapperImpl());
    result.add(new com.caltavik.widgets.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested so that its static block runs on the first use of tagToLayoutId rather than when
   * DataBinderMapperImpl loads, because Java initialises classes lazily. Its keys must equal the
   * tag strings tested in getDataBinder, character for character.
   */
  private static class LayoutTagMap {

    /**
     * Filled only in the static block below and afterwards only read, by getLayoutId; capacity 14
     * matches the entry count.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(14);

    static {
      // Each entry reverses one switch case, pairing the tag string with the resource ID that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to the same local number.
      tagToLayoutId.put("layout/dashboard_fragment_0", com.caltavik.readiness.dashboard.R.layout.dashboard_fragment);
      tagToLayoutId.put("layout/dashboard_home_fragment_0", com.caltavik.readiness.dashboard.R.layout.dashboard_home_fragment);
      tagToLayoutId.put("layout/dashboard_webview_fragment_0", com.caltavik.readiness.dashboard.R.layout.dashboard_webview_fragment);
      tagToLayoutId.put("layout/dashboard_widget_fragment_0", com.caltavik.readiness.dashboard.R.layout.dashboard_widget_fragment);
      tagToLayoutId.put("layout/entity_list_item_0", com.caltavik.readiness.dashboard.R.layout.entity_list_item);
      tagToLayoutId.put("layout/featured_category_fragment_0", com.caltavik.readiness.dashboard.R.layout.featured_category_fragment);
      tagToLayoutId.put("layout/featured_category_tags_item_0", com.caltavik.readiness.dashboard.R.layout.featured_category_tags_item);
      tagToLayoutId.put("layout/recently_assigned_grid_item_entity_0", com.caltavik.readiness.dashboard.R.layout.recently_assigned_grid_item_entity);
      tagToLayoutId.put("layout/recently_assigned_list_fragment_0", com.caltavik.readiness.dashboard.R.layout.recently_assigned_list_fragment);
      tagToLayoutId.put("layout/recently_assigned_list_item_entity_0", com.caltavik.readiness.dashboard.R.layout.recently_assigned_list_item_entity);
      tagToLayoutId.put("layout/recently_assigned_list_item_series_0", com.caltavik.readiness.dashboard.R.layout.recently_assigned_list_item_series);
      tagToLayoutId.put("layout/tag_details_title_item_0", com.caltavik.readiness.dashboard.R.layout.tag_details_title_item);
      tagToLayoutId.put("layout/view_dashboard_item_0", com.caltavik.readiness.dashboard.R.layout.view_dashboard_item);
      tagToLayoutId.put("layout/widget_see_all_fragment_0", com.caltavik.readiness.dashboard.R.layout.widget_see_all_fragment);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Also nested, so sKeys is built only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The single entry matches the capacity of 1 given above.
      sKeys.put(0, "_all");
    }
  }
}
