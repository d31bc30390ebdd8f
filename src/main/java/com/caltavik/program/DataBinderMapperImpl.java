/*
 * Resolves Android layout resource ids and view tags to the data binding classes for the 28
 * layouts listed here, and names seven other mappers as its dependencies. A caller can turn a root
 * view's tag into a layout id with getLayoutId, then pass that id and the view to getDataBinder.
 * getDataBinder narrows the id to a local number through layoutIds, checks the tag against the
 * expected "layout/<name>_0" string and builds the matching binding. Both lookup tables are
 * static, filled once in static initializers and only read afterwards. Binding field ids are
 * turned back into names through convertBrIdToString, whose table holds one entry.
 */
package com.caltavik.program;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.CertificateDetailFragmentBindingImpl;
import app.databinding.CertificateItemBindingImpl;
import app.databinding.DescriptionBindingImpl;
import app.databinding.EntityItemBindingImpl;
import app.databinding.EntityDetailBindingImpl;
import app.databinding.ErrorStateBindingImpl;
import app.databinding.ListItemBindingImpl;
import app.databinding.ModuleStatusBindingImpl;
import app.databinding.OverviewItemBindingImpl;
import databinding.PreviewImageBindingImpl;
import app.databinding.ProgramDetailsBindingImpl;
import app.databinding.ProgramItemBindingImpl;
import app.databinding.ProgramModulesBindingImpl;
import app.databinding.ProgramOverviewBindingImpl;
import app.databinding.RecyclerBindingImpl;
import databinding.CertificateDetailItemTimelineBindingImpl;
import app.databinding.SectionItemBindingImpl;
import app.databinding.SeriesDetailsBindingImpl;
import databinding.SeriesDetailsSubscriptionBottomSheetBindingImpl;
import databinding.SeriesListFragmentBindingImpl;
import app.databinding.SeriesListItemBindingImpl;
import app.databinding.ShimmerBindingImpl;
import app.databinding.SubscriptionSuccessBindingImpl;
import app.databinding.TabbedPagerBindingImpl;
import databinding.TimelineCriteriaSeperatorBindingImpl;
import app.databinding.TitleBindingImpl;
import app.databinding.TitleItemBindingImpl;
import app.databinding.ViewStateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only the layouts in layoutIds are handled here. For any other id both getDataBinder overloads
 * return null and getLayoutId returns 0, so a caller must look elsewhere, for example among the
 * mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to a local number from 1 to 28, which getDataBinder uses as its switch
   * key. Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean "not handled here". The capacity of 28 matches the number of entries.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(28);

  static  {
    // Each local number here must equal the case label in getDataBinder that builds the binding
    // for the same layout. Adding a layout means adding an entry here, a case there and a tag in
    // InnerLayoutIdLookup.
    layoutIds.put(R.layout.certificate_detail_fragment, 1);
    layoutIds.put(R.layout.certificate_detail_item_criteria_errror, 2);
    layoutIds.put(R.layout.certificate_detail_item_criteria_item, 3);
    layoutIds.put(R.layout.certificate_detail_item_criteria_loading, 4);
    layoutIds.put(R.layout.certificate_detail_item_criteria_more, 5);
    layoutIds.put(R.layout.certificate_detail_item_desc, 6);
    layoutIds.put(R.layout.certificate_detail_item_desc_criteria_header, 7);
    layoutIds.put(R.layout.certificate_detail_item_preview_image, 8);
    layoutIds.put(R.layout.certificate_detail_item_timeline, 9);
    layoutIds.put(R.layout.certificate_detail_item_timeline_criteria_seperator, 10);
    layoutIds.put(R.layout.certificate_detail_item_timeline_seperator, 11);
    layoutIds.put(R.layout.certificate_detail_item_validity, 12);
    layoutIds.put(R.layout.certificate_list_fragment, 13);
    layoutIds.put(R.layout.certificate_list_item, 14);
    layoutIds.put(R.layout.certificate_list_item_offline, 15);
    layoutIds.put(R.layout.home_series_fragment, 16);
    layoutIds.put(R.layout.program_details_fragment, 17);
    layoutIds.put(R.layout.program_entity_list_item, 18);
    layoutIds.put(R.layout.program_modules_fragment, 19);
    layoutIds.put(R.layout.program_overview_page_fragment, 20);
    layoutIds.put(R.layout.program_section_divider, 21);
    layoutIds.put(R.layout.series_details_subscription_bottom_sheet, 22);
    layoutIds.put(R.layout.series_list_fragment, 23);
    layoutIds.put(R.layout.series_list_item, 24);
    layoutIds.put(R.layout.series_milestone_item, 25);
    layoutIds.put(R.layout.series_overview_detail_item_view, 26);
    layoutIds.put(R.layout.series_ratings_view, 27);
    layoutIds.put(R.layout.series_subscription_success, 28);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below. A fresh instance of each is created on
    // every call, and the list keeps the order in which they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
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
   * Builds the binding for one root view. An unknown layout id gives null, a known id with an
   * untagged view throws RuntimeException, and a known id with a tag other than the expected one
   * throws IllegalArgumentException. Example: the id for series_list_item maps to 24, and a view
   * tagged "layout/series_list_item_0" yields a SeriesListItemBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0 from SparseIntArray.get, and the next check sends them to the
    // final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag check comes before the switch, so a missing tag is reported as missing in every
      // case rather than as an invalid tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with a single "_0" string, so a view carrying another suffix,
      // such as "_1", is rejected with IllegalArgumentException. The binding class built need not
      // share the layout's name, as case 2 building ErrorStateBindingImpl shows.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the string literal, so any tag object works here. A tag that is
          // not a String simply fails the comparison and reaches the throw.
          if("layout/certificate_detail_fragment_0".equals(tag)) {
            return new CertificateDetailFragmentBindingImpl(component, view);
          }
          // The message includes the received tag, which shows which layout the view actually came
          // from.
          throw new IllegalArgumentException("The tag for certificate_detail_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/certificate_detail_item_criteria_errror_0".equals(tag)) {
            return new ErrorStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for certificate_detail_item_criteria_errror is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/certificate_detail_item_criteria_item_0".equals(tag)) {
            return new EntityItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for certificate_detail_item_criteria_item is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/certificate_detail_item_criteria_loading_0".equals(tag)) {
            return new ShimmerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for certificate_detail_item_criteria_loading is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/certificate_detail_item_criteria_more_0".equals(tag)) {
            return new TitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for certificate_detail_item_criteria_more is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/certificate_detail_item_desc_0".equals(tag)) {
            return new DescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for certificate_detail_item_desc is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/certificate_detail_item_desc_criteria_header_0".equals(tag)) {
            return new OverviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for certificate_detail_item_desc_criteria_header is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/certificate_detail_item_preview_image_0".equals(tag)) {
            return new PreviewImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for certificate_detail_item_preview_image is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/certificate_detail_item_timeline_0".equals(tag)) {
            return new CertificateDetailItemTimelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for certificate_detail_item_timeline is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/certificate_detail_item_timeline_criteria_seperator_0".equals(tag)) {
            return new TimelineCriteriaSeperatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for certificate_detail_item_timeline_criteria_seperator is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/certificate_detail_item_timeline_seperator_0".equals(tag)) {
            return new ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for certificate_detail_item_timeline_seperator is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/certificate_detail_item_validity_0".equals(tag)) {
            return new TitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for certificate_detail_item_validity is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/certificate_list_fragment_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for certificate_list_fragment is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/certificate_list_item_0".equals(tag)) {
            return new CertificateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for certificate_list_item is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/certificate_list_item_offline_0".equals(tag)) {
            return new ViewStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for certificate_list_item_offline is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/home_series_fragment_0".equals(tag)) {
            return new TabbedPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_series_fragment is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/program_details_fragment_0".equals(tag)) {
            return new SeriesDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for program_details_fragment is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/program_entity_list_item_0".equals(tag)) {
            return new EntityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for program_entity_list_item is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/program_modules_fragment_0".equals(tag)) {
            return new ProgramModulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for program_modules_fragment is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/program_overview_page_fragment_0".equals(tag)) {
            return new ProgramOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for program_overview_page_fragment is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/program_section_divider_0".equals(tag)) {
            return new ModuleStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for program_section_divider is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/series_details_subscription_bottom_sheet_0".equals(tag)) {
            return new SeriesDetailsSubscriptionBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for series_details_subscription_bottom_sheet is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/series_list_fragment_0".equals(tag)) {
            return new SeriesListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for series_list_fragment is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/series_list_item_0".equals(tag)) {
            return new SeriesListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for series_list_item is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/series_milestone_item_0".equals(tag)) {
            return new SectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for series_milestone_item is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/series_overview_detail_item_view_0".equals(tag)) {
            return new ProgramDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for series_overview_detail_item_view is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/series_ratings_view_0".equals(tag)) {
            return new ProgramItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for series_ratings_view is invalid. Received: " + tag);
        }
        case  28: {
          if("layout/series_subscription_success_0".equals(tag)) {
            return new SubscriptionSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for series_subscription_success is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from layoutIds, because each case from 1 to 28 either returns or
    // throws.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views. Null or empty arrays give null,
   * and for a known layout only the first view's tag is checked, throwing RuntimeException when it
   * is missing. No case here builds a binding, so every other path ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before views[0] is read, so neither a null nor an empty array can cause a
    // NullPointerException or an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag strings used in getDataBinder. It returns the R.layout id for a known tag
   * such as "layout/certificate_list_item_0", and 0 for null or any unknown tag, so callers can
   * treat 0 as "not from these layouts".
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also give null here, but the early return yields 0 without loading
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access here runs InnerLayoutIdLookup's static initializer, so the map is built on
    // first use. Unboxing happens only after the null check on the next line, which avoids a
    // NullPointerException for unknown tags.
    Integer tmpVal = InnerLayoutIdLookup.idByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class that the JVM initializes once, on first access, so idByTag is filled lazily
   * without explicit locking.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the tag strings "layout/<layout name>_0" and values are the R.layout ids. Each key
     * must match the literal compared in the corresponding getDataBinder case, or a tag accepted
     * here would be rejected there.
     */
    static final HashMap<String, Integer> idByTag = new HashMap<String, Integer>(28);

    static {
      // Entries follow the same order as layoutIds, so the n-th put here and the n-th put there
      // refer to the same layout.
      idByTag.put("layout/certificate_detail_fragment_0", R.layout.certificate_detail_fragment);
      idByTag.put("layout/certificate_detail_item_criteria_errror_0", R.layout.certificate_detail_item_criteria_errror);
      idByTag.put("layout/certificate_detail_item_criteria_item_0", R.layout.certificate_detail_item_criteria_item);
      idByTag.put("layout/certificate_detail_item_criteria_loading_0", R.layout.certificate_detail_item_criteria_loading);
      idByTag.put("layout/certificate_detail_item_criteria_more_0", R.layout.certificate_detail_item_criteria_more);
      idByTag.put("layout/certificate_detail_item_desc_0", R.layout.certificate_detail_item_desc);
      idByTag.put("layout/certificate_detail_item_desc_criteria_header_0", R.layout.certificate_detail_item_desc_criteria_header);
      idByTag.put("layout/certificate_detail_item_preview_image_0", R.layout.certificate_detail_item_preview_image);
      idByTag.put("layout/certificate_detail_item_timeline_0", R.layout.certificate_detail_item_timeline);
      idByTag.put("layout/certificate_detail_item_timeline_criteria_seperator_0", R.layout.certificate_detail_item_timeline_criteria_seperator);
      idByTag.put("layout/certificate_detail_item_timeline_seperator_0", R.layout.certificate_detail_item_timeline_seperator);
      idByTag.put("layout/certificate_detail_item_validity_0", R.layout.certificate_detail_item_validity);
      idByTag.put("layout/certificate_list_fragment_0", R.layout.certificate_list_fragment);
      idByTag.put("layout/certificate_list_item_0", R.layout.certificate_list_item);
      idByTag.put("layout/certificate_list_item_offline_0", R.layout.certificate_list_item_offline);
      idByTag.put("layout/home_series_fragment_0", R.layout.home_series_fragment);
      idByTag.put("layout/program_details_fragment_0", R.layout.program_details_fragment);
      idByTag.put("layout/program_entity_list_item_0", R.layout.program_entity_list_item);
      idByTag.put("layout/program_modules_fragment_0", R.layout.program_modules_fragment);
      idByTag.put("layout/program_overview_page_fragment_0", R.layout.program_overview_page_fragment);
      idByTag.put("layout/program_section_divider_0", R.layout.program_section_divider);
      idByTag.put("layout/series_details_subscription_bottom_sheet_0", R.layout.series_details_subscription_bottom_sheet);
      idByTag.put("layout/series_list_fragment_0", R.layout.series_list_fragment);
      idByTag.put("layout/series_list_item_0", R.layout.series_list_item);
      idByTag.put("layout/series_milestone_item_0", R.layout.series_milestone_item);
      idByTag.put("layout/series_overview_detail_item_view_0", R.layout.series_overview_detail_item_view);
      idByTag.put("layout/series_ratings_view_0", R.layout.series_ratings_view);
      idByTag.put("layout/series_subscription_success_0", R.layout.series_subscription_success);
    }
  }

  /**
   * Returns the name stored for a binding id: "_all" for 0, and null for any other id, because
   * SparseArray.get gives null when the key is missing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class loaded on the first call to convertBrIdToString, in the same way as
   * InnerLayoutIdLookup.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so this mapper knows no named bindable fields beyond "_all".
      sKeys.put(0, "_all");
    }
  }
}
