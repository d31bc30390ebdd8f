/*
 * Maps this package's seven layouts to their data-binding classes, in both directions, and returns
 * null for any layout it does not know. getDataBinder turns a layout id into a local number 1 to 7
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's tag to equal the one string
 * expected for that layout before it constructs the binding. getLayoutId goes the other way, from
 * tag string to layout id, through the separate InnerLayoutIdLookup map, which holds the same
 * seven layouts. collectDependencies lists six other mappers, and convertBrIdToString knows only
 * variable id 0.
 */
package com.caltavik.readiness.performance;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bindings.CertificationItemBinding;
import bindings.CertificationsFragmentBinding;
import bindings.PerformanceTabsFragmentBinding;
import bindings.ProgramNameBinding;
import bindings.PerformanceOverviewFragmentBinding;
import bindings.PerformanceUserDataCardBinding;
import bindings.PerformancePverviewModulesSummaryListItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout not handled here.
   */
  private static final int LAYOUT_CERTIFICATIONSLISTITEM = 1;

  private static final int LAYOUT_FRAGMENTCERTIFICATIONLIST = 2;

  private static final int LAYOUT_HOMEPERFORMANCEFRAGMENT = 3;

  private static final int LAYOUT_PERFORMANCECERTIFICATION = 4;

  private static final int LAYOUT_PERFORMANCEOVERVIEW = 5;

  private static final int LAYOUT_PERFORMANCEOVERVIEWUSERDATALISTITEM = 6;

  private static final int LAYOUT_PERFORMANCEPVERVIEWMODULESSUMMARYLISTITEM = 7;

  /**
   * Keyed by R.layout id; the capacity of 7 fits the seven entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // Each entry pairs a layout with the constant whose case in getDataBinder builds its binding.
    // A layout entered here without a matching case passes the tag check, falls out of the switch
    // and gets null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.certifications_list_item, LAYOUT_CERTIFICATIONSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_certification_list, LAYOUT_FRAGMENTCERTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_performance_fragment, LAYOUT_HOMEPERFORMANCEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.performance_certification, LAYOUT_PERFORMANCECERTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.performance_overview, LAYOUT_PERFORMANCEOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.performance_overview_user_data_list_item, LAYOUT_PERFORMANCEOVERVIEWUSERDATALISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.performance_pverview_modules_summary_list_item, LAYOUT_PERFORMANCEPVERVIEWMODULESSUMMARYLISTITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below; each call builds a new list of new mapper
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caltavik.android.core.DataBinderMapperImpl());
    result.add(new com.caltavik.android.widgets.recyclerview.DataBinderMapperImpl());
    result.add(new com.caltavik.core.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.domain.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.widgets.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.performance_overview gives 5 and selects the
    // LAYOUT_PERFORMANCEOVERVIEW case. An id from any other package gives 0, so the view is never
    // read and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout of this package, a missing tag is treated as an error, not a miss: the method
      // throws rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag of the form "layout/<name>_0" and throws
      // IllegalArgumentException naming the layout and the tag received for any other. Binding
      // class names do not always follow layout names: performance_certification builds
      // ProgramNameBinding, and home_performance_fragment builds PerformanceTabsFragmentBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_CERTIFICATIONSLISTITEM: {
          if("layout/certifications_list_item_0".equals(tag)) {
            return new CertificationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for certifications_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCERTIFICATIONLIST: {
          if("layout/fragment_certification_list_0".equals(tag)) {
            return new CertificationsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_certification_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPERFORMANCEFRAGMENT: {
          if("layout/home_performance_fragment_0".equals(tag)) {
            return new PerformanceTabsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_performance_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PERFORMANCECERTIFICATION: {
          if("layout/performance_certification_0".equals(tag)) {
            return new ProgramNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for performance_certification is invalid. Received: " + tag);
        }
        case  LAYOUT_PERFORMANCEOVERVIEW: {
          if("layout/performance_overview_0".equals(tag)) {
            return new PerformanceOverviewFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for performance_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_PERFORMANCEOVERVIEWUSERDATALISTITEM: {
          if("layout/performance_overview_user_data_list_item_0".equals(tag)) {
            return new PerformanceUserDataCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for performance_overview_user_data_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PERFORMANCEPVERVIEWMODULESSUMMARYLISTITEM: {
          if("layout/performance_pverview_modules_summary_list_item_0".equals(tag)) {
            return new PerformancePverviewModulesSummaryListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for performance_pverview_modules_summary_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every case either
    // returns or throws.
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
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested class, so its map is filled on first access here, not when
    // this mapper class loads.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the found Integer; a tag not in the map, such as "layout/performance_overview_1",
    // yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings the getDataBinder cases compare against. A tag changed in one
     * place must change in the other, or getLayoutId returns 0 for it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/certifications_list_item_0", R.layout.certifications_list_item);
      sKeys.put("layout/fragment_certification_list_0", R.layout.fragment_certification_list);
      sKeys.put("layout/home_performance_fragment_0", R.layout.home_performance_fragment);
      sKeys.put("layout/performance_certification_0", R.layout.performance_certification);
      sKeys.put("layout/performance_overview_0", R.layout.performance_overview);
      sKeys.put("layout/performance_overview_user_data_list_item_0", R.layout.performance_overview_user_data_list_item);
      sKeys.put("layout/performance_pverview_modules_summary_list_item_0", R.layout.performance_pverview_modules_summary_list_item);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" for 0 and null for every other id, since SparseArray.get yields null for an
    // absent key.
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
