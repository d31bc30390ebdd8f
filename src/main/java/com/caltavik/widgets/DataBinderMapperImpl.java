/*
 * Connects twenty-five layouts to their binding classes. The static layoutIds table turns each
 * layout resource id into a local key from 1 to 25. getDataBinder switches on that key and builds
 * the binding only when the root view's tag is exactly that layout's "_0" string. LayoutTagMap
 * lets getLayoutId go from the same tag strings back to resource ids. The two tables and the
 * switch must stay in step; unmapped ids return null, and collectDependencies lists five further
 * mappers.
 */
package com.caltavik.widgets;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.BottomSheetMenuFragmentBindingImpl;
import app.databinding2.MenuItemBindingImpl;
import app.databinding2.CynoLinFragmentBindingImpl;
import app.databinding2.CynoLinBinding;
import app.databinding2.ConfirmBottomSheetImplBinding;
import app.databinding2.FilterRadioItemBinding;
import app.databinding2.DashboardWebviewStickyImplBinding;
import app.databinding2.DateRangeSelectorBindingImpl;
import app.databinding2.SelectionBarBindingImpl;
import app.databinding2.DateFilterContentBindingImpl;
import app.databinding2.FilterExpandableBindingImpl;
import app.databinding2.FilterListFragmentBindingImpl;
import app.databinding2.FlowTextViewBindingImpl;
import app.databinding2.FooterViewBindingImpl;
import app.databinding2.FragmentBottomSheetDialogBindingImpl;
import app.databinding2.FilterItemBindingImpl;
import app.databinding2.SearchBarBinding;
import app.databinding2.FilterValueTextBinding;
import app.databinding2.MultiSelectFilterItemBinding;
import app.databinding2.FilterHeaderBinding;
import app.databinding2.PopupWindowViewBindingImpl;
import app.databinding2.SearchViewLayoutBindingImpl;
import app.databinding2.FilterRadioBindingImpl;
import app.databinding2.FilterSwitchBindingImpl;
import app.databinding2.TimePickerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local keys run from 1 to 25 with no gaps or repeats. None may be 0, because layoutIds.get
   * returns 0 for an unmapped id and the > 0 test would then treat the layout as unknown.
   */
  private static final int LAYOUT_BOTTOMSHEETMENUFRAGMENT = 1;

  private static final int LAYOUT_BOTTOMSHEETMENULISTITEM = 2;

  private static final int LAYOUT_BROWSEOPTIONSFRAGMENT = 3;

  private static final int LAYOUT_BROWSEOPTIONSFRAGMENTITEM = 4;

  private static final int LAYOUT_CONFIRMBOTTOMSHEET = 5;

  private static final int LAYOUT_CUSTOMDATERANGEITEM = 6;

  private static final int LAYOUT_DASHBOARDWEBVIEWSTICKY = 7;

  private static final int LAYOUT_DATESELECTORITEM = 8;

  private static final int LAYOUT_DOWNLOADLAYOUT = 9;

  private static final int LAYOUT_FILTERDATERANGEFRAGMENT = 10;

  private static final int LAYOUT_FILTEREXPANDABLEITEMFAGMENT = 11;

  private static final int LAYOUT_FILTERLISTFRAGMENT = 12;

  private static final int LAYOUT_FLOWTEXTVIEW = 13;

  private static final int LAYOUT_FOOTERVIEW = 14;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETDIALOG = 15;

  private static final int LAYOUT_ITEMEXPANDABLEFILTERHEADER = 16;

  private static final int LAYOUT_MTSIMPLESEARCHVIEW = 17;

  private static final int LAYOUT_MULTISELECTDISABLEDITEM = 18;

  private static final int LAYOUT_MULTISELECTFILTERITEM = 19;

  private static final int LAYOUT_NEXTFILTERITEM = 20;

  private static final int LAYOUT_POPUPWINDOWVIEW = 21;

  private static final int LAYOUT_SEARCHVIEWLAYOUT = 22;

  private static final int LAYOUT_SINGLESELECTFILTERITEM = 23;

  private static final int LAYOUT_SWITCHFILTERITEM = 24;

  private static final int LAYOUT_TIMEPICKER = 25;

  /**
   * Capacity 25 equals the number of puts in the static block below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(25);

  static {
    // Each R$layout id maps to its local constant, which then selects the switch case. For
    // example, R.layout.time_picker maps to 25 and reaches LAYOUT_TIMEPICKER.
    layoutIds.put(R.layout.bottom_sheet_menu_fragment, LAYOUT_BOTTOMSHEETMENUFRAGMENT);
    layoutIds.put(R.layout.bottom_sheet_menu_list_item, LAYOUT_BOTTOMSHEETMENULISTITEM);
    layoutIds.put(R.layout.browse_options_fragment, LAYOUT_BROWSEOPTIONSFRAGMENT);
    layoutIds.put(R.layout.browse_options_fragment_item, LAYOUT_BROWSEOPTIONSFRAGMENTITEM);
    layoutIds.put(R.layout.confirm_bottom_sheet, LAYOUT_CONFIRMBOTTOMSHEET);
    layoutIds.put(R.layout.custom_date_range_item, LAYOUT_CUSTOMDATERANGEITEM);
    layoutIds.put(R.layout.dashboard_webview_sticky, LAYOUT_DASHBOARDWEBVIEWSTICKY);
    layoutIds.put(R.layout.date_selector_item, LAYOUT_DATESELECTORITEM);
    layoutIds.put(R.layout.download_layout, LAYOUT_DOWNLOADLAYOUT);
    layoutIds.put(R.layout.filter_date_range_fragment, LAYOUT_FILTERDATERANGEFRAGMENT);
    layoutIds.put(R.layout.filter_expandable_item_fagment, LAYOUT_FILTEREXPANDABLEITEMFAGMENT);
    layoutIds.put(R.layout.filter_list_fragment, LAYOUT_FILTERLISTFRAGMENT);
    layoutIds.put(R.layout.flow_text_view, LAYOUT_FLOWTEXTVIEW);
    layoutIds.put(R.layout.footer_view, LAYOUT_FOOTERVIEW);
    layoutIds.put(R.layout.fragment_bottom_sheet_dialog, LAYOUT_FRAGMENTBOTTOMSHEETDIALOG);
    layoutIds.put(R.layout.item_expandable_filter_header, LAYOUT_ITEMEXPANDABLEFILTERHEADER);
    layoutIds.put(R.layout.m_t_simple_search_view, LAYOUT_MTSIMPLESEARCHVIEW);
    layoutIds.put(R.layout.multi_select_disabled_item, LAYOUT_MULTISELECTDISABLEDITEM);
    layoutIds.put(R.layout.multi_select_filter_item, LAYOUT_MULTISELECTFILTERITEM);
    layoutIds.put(R.layout.next_filter_item, LAYOUT_NEXTFILTERITEM);
    layoutIds.put(R.layout.popup_window_view, LAYOUT_POPUPWINDOWVIEW);
    layoutIds.put(R.layout.search_view_layout, LAYOUT_SEARCHVIEWLAYOUT);
    layoutIds.put(R.layout.single_select_filter_item, LAYOUT_SINGLESELECTFILTERITEM);
    layoutIds.put(R.layout.switch_filter_item, LAYOUT_SWITCHFILTERITEM);
    layoutIds.put(R.layout.time_picker, LAYOUT_TIMEPICKER);
  }

  /**
   * Holder class, so the tag map is built on the first getLayoutId call rather than when the
   * mapper class loads.
   */
  private static class LayoutTagMap {

    /**
     * Keys must be the same literals the switch in getDataBinder compares; a key that drifts makes
     * getLayoutId find a layout whose binding then rejects the tag.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(25);
    static {
      tagToLayoutId.put("layout/bottom_sheet_menu_fragment_0", R.layout.bottom_sheet_menu_fragment);
      tagToLayoutId.put("layout/bottom_sheet_menu_list_item_0", R.layout.bottom_sheet_menu_list_item);
      tagToLayoutId.put("layout/browse_options_fragment_0", R.layout.browse_options_fragment);
      tagToLayoutId.put("layout/browse_options_fragment_item_0", R.layout.browse_options_fragment_item);
      tagToLayoutId.put("layout/confirm_bottom_sheet_0", R.layout.confirm_bottom_sheet);
      tagToLayoutId.put("layout/custom_date_range_item_0", R.layout.custom_date_range_item);
      tagToLayoutId.put("layout/dashboard_webview_sticky_0", R.layout.dashboard_webview_sticky);
      tagToLayoutId.put("layout/date_selector_item_0", R.layout.date_selector_item);
      tagToLayoutId.put("layout/download_layout_0", R.layout.download_layout);
      tagToLayoutId.put("layout/filter_date_range_fragment_0", R.layout.filter_date_range_fragment);
      tagToLayoutId.put("layout/filter_expandable_item_fagment_0", R.layout.filter_expandable_item_fagment);
      tagToLayoutId.put("layout/filter_list_fragment_0", R.layout.filter_list_fragment);
      tagToLayoutId.put("layout/flow_text_view_0", R.layout.flow_text_view);
      tagToLayoutId.put("layout/footer_view_0", R.layout.footer_view);
      tagToLayoutId.put("layout/fragment_bottom_sheet_dialog_0", R.layout.fragment_bottom_sheet_dialog);
      tagToLayoutId.put("layout/item_expandable_filter_header_0", R.layout.item_expandable_filter_header);
      tagToLayoutId.put("layout/m_t_simple_search_view_0", R.layout.m_t_simple_search_view);
      tagToLayoutId.put("layout/multi_select_disabled_item_0", R.layout.multi_select_disabled_item);
      tagToLayoutId.put("layout/multi_select_filter_item_0", R.layout.multi_select_filter_item);
      tagToLayoutId.put("layout/next_filter_item_0", R.layout.next_filter_item);
      tagToLayoutId.put("layout/popup_window_view_0", R.layout.popup_window_view);
      tagToLayoutId.put("layout/search_view_layout_0", R.layout.search_view_layout);
      tagToLayoutId.put("layout/single_select_filter_item_0", R.layout.single_select_filter_item);
      tagToLayoutId.put("layout/switch_filter_item_0", R.layout.switch_filter_item);
      tagToLayoutId.put("layout/time_picker_0", R.layout.time_picker);
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns five new mapper instances per call; the list is not cached.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caltavik.android.core.DataBinderMapperImpl());
    result.add(new com.caltavik.android.widgets.recyclerview.DataBinderMapperImpl());
    result.add(new com.caltavik.core.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.domain.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.confirm_bottom_sheet gives 5, while an id not put in layoutIds gives 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag does not pick the case; it is only checked against the one string the key expects.
      final Object tag = view.getTag();
      // A known layout with no tag is an error, distinct from an unknown layout, which returns
      // null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        // Key 1. The match is String.equals on a literal, so a non-String tag also fails and
        // throws.
        case  LAYOUT_BOTTOMSHEETMENUFRAGMENT: {
          if ("layout/bottom_sheet_menu_fragment_0".equals(tag)) {
            return new BottomSheetMenuFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_menu_fragment is invalid. Received: " + tag);
        }
        // Key 2 builds MenuItemBindingImpl, whose name differs from bottom_sheet_menu_list_item;
        // the tag string, not the class name, decides the match.
        case  LAYOUT_BOTTOMSHEETMENULISTITEM: {
          if ("layout/bottom_sheet_menu_list_item_0".equals(tag)) {
            return new MenuItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_menu_list_item is invalid. Received: " + tag);
        }
        // Key 3. The tags for browse_options_fragment and browse_options_fragment_item (key 4)
        // differ only by the _item part, so each case checks its full literal.
        case  LAYOUT_BROWSEOPTIONSFRAGMENT: {
          if ("layout/browse_options_fragment_0".equals(tag)) {
            return new CynoLinFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for browse_options_fragment is invalid. Received: " + tag);
        }
        // Key 4 returns CynoLinBinding, a different class from the CynoLinFragmentBindingImpl
        // built for key 3.
        case  LAYOUT_BROWSEOPTIONSFRAGMENTITEM: {
          if ("layout/browse_options_fragment_item_0".equals(tag)) {
            return new CynoLinBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for browse_options_fragment_item is invalid. Received: " + tag);
        }
        // Key 5: a view tagged "layout/confirm_bottom_sheet_0" gets ConfirmBottomSheetImplBinding,
        // while "layout/confirm_bottom_sheet_1" would throw with that text in the message.
        case  LAYOUT_CONFIRMBOTTOMSHEET: {
          if ("layout/confirm_bottom_sheet_0".equals(tag)) {
            return new ConfirmBottomSheetImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for confirm_bottom_sheet is invalid. Received: " + tag);
        }
        // Key 6 builds FilterRadioItemBinding; single_select_filter_item (key 23) builds the
        // separate FilterRadioBindingImpl, so the two are not interchangeable.
        case  LAYOUT_CUSTOMDATERANGEITEM: {
          if ("layout/custom_date_range_item_0".equals(tag)) {
            return new FilterRadioItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_date_range_item is invalid. Received: " + tag);
        }
        // Key 7. Every case ends in a return or a throw, so no case falls through to the next.
        case  LAYOUT_DASHBOARDWEBVIEWSTICKY: {
          if ("layout/dashboard_webview_sticky_0".equals(tag)) {
            return new DashboardWebviewStickyImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_webview_sticky is invalid. Received: " + tag);
        }
        // Key 8. date_selector_item and filter_date_range_fragment (key 10) produce different
        // binding classes despite their related names.
        case  LAYOUT_DATESELECTORITEM: {
          if ("layout/date_selector_item_0".equals(tag)) {
            return new DateRangeSelectorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for date_selector_item is invalid. Received: " + tag);
        }
        // Key 9: download_layout is bound by SelectionBarBindingImpl; the exception message names
        // the layout, not the binding class.
        case  LAYOUT_DOWNLOADLAYOUT: {
          if ("layout/download_layout_0".equals(tag)) {
            return new SelectionBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for download_layout is invalid. Received: " + tag);
        }
        // Key 10. The message includes the received tag through string concatenation, so a
        // non-String tag prints its toString() value.
        case  LAYOUT_FILTERDATERANGEFRAGMENT: {
          if ("layout/filter_date_range_fragment_0".equals(tag)) {
            return new DateFilterContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for filter_date_range_fragment is invalid. Received: " + tag);
        }
        // Key 11. The layout name is spelled filter_expandable_item_fagment, and the tag literal
        // must use the same spelling.
        case  LAYOUT_FILTEREXPANDABLEITEMFAGMENT: {
          if ("layout/filter_expandable_item_fagment_0".equals(tag)) {
            return new FilterExpandableBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for filter_expandable_item_fagment is invalid. Received: " + tag);
        }
        // Key 12. The binding is built on the same view whose tag was just read.
        case  LAYOUT_FILTERLISTFRAGMENT: {
          if ("layout/filter_list_fragment_0".equals(tag)) {
            return new FilterListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for filter_list_fragment is invalid. Received: " + tag);
        }
        // Key 13. Any tag other than "layout/flow_text_view_0" throws, even one with the same
        // layout name and another suffix.
        case  LAYOUT_FLOWTEXTVIEW: {
          if ("layout/flow_text_view_0".equals(tag)) {
            return new FlowTextViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for flow_text_view is invalid. Received: " + tag);
        }
        // Key 14: getLayoutId("layout/footer_view_0") returns the id that maps back here through
        // layoutIds.
        case  LAYOUT_FOOTERVIEW: {
          if ("layout/footer_view_0".equals(tag)) {
            return new FooterViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for footer_view is invalid. Received: " + tag);
        }
        // Key 15. bindingComponent is passed to the binding unchanged from the caller.
        case  LAYOUT_FRAGMENTBOTTOMSHEETDIALOG: {
          if ("layout/fragment_bottom_sheet_dialog_0".equals(tag)) {
            return new FragmentBottomSheetDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        // Key 16 yields FilterItemBindingImpl, while key 20, next_filter_item, yields
        // FilterHeaderBinding; the pairing follows the switch, not the names.
        case  LAYOUT_ITEMEXPANDABLEFILTERHEADER: {
          if ("layout/item_expandable_filter_header_0".equals(tag)) {
            return new FilterItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_expandable_filter_header is invalid. Received: " + tag);
        }
        // Key 17. The layout is m_t_simple_search_view and the binding is SearchBarBinding,
        // distinct from the SearchViewLayoutBindingImpl at key 22.
        case  LAYOUT_MTSIMPLESEARCHVIEW: {
          if ("layout/m_t_simple_search_view_0".equals(tag)) {
            return new SearchBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for m_t_simple_search_view is invalid. Received: " + tag);
        }
        // Key 18: multi_select_disabled_item gets FilterValueTextBinding, unlike
        // multi_select_filter_item at key 19.
        case  LAYOUT_MULTISELECTDISABLEDITEM: {
          if ("layout/multi_select_disabled_item_0".equals(tag)) {
            return new FilterValueTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for multi_select_disabled_item is invalid. Received: " + tag);
        }
        // Key 19. A null tag never gets here, because the null check above throws first.
        case  LAYOUT_MULTISELECTFILTERITEM: {
          if ("layout/multi_select_filter_item_0".equals(tag)) {
            return new MultiSelectFilterItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for multi_select_filter_item is invalid. Received: " + tag);
        }
        // Key 20. The message names next_filter_item, so a mismatch is traced to this layout.
        case  LAYOUT_NEXTFILTERITEM: {
          if ("layout/next_filter_item_0".equals(tag)) {
            return new FilterHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for next_filter_item is invalid. Received: " + tag);
        }
        // Key 21. A mismatched tag throws rather than returning null, so callers cannot mistake it
        // for an unknown layout.
        case  LAYOUT_POPUPWINDOWVIEW: {
          if ("layout/popup_window_view_0".equals(tag)) {
            return new PopupWindowViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_window_view is invalid. Received: " + tag);
        }
        // Key 22. Compare key 17, whose search layout builds a different binding class.
        case  LAYOUT_SEARCHVIEWLAYOUT: {
          if ("layout/search_view_layout_0".equals(tag)) {
            return new SearchViewLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_view_layout is invalid. Received: " + tag);
        }
        // Key 23 builds FilterRadioBindingImpl; see key 6 for the similarly named
        // FilterRadioItemBinding.
        case  LAYOUT_SINGLESELECTFILTERITEM: {
          if ("layout/single_select_filter_item_0".equals(tag)) {
            return new FilterRadioBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for single_select_filter_item is invalid. Received: " + tag);
        }
        // Key 24: the tag "layout/switch_filter_item_0" gives FilterSwitchBindingImpl, and
        // "layout/switch_filter_item_1" throws.
        case  LAYOUT_SWITCHFILTERITEM: {
          if ("layout/switch_filter_item_0".equals(tag)) {
            return new FilterSwitchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for switch_filter_item is invalid. Received: " + tag);
        }
        // Key 25, the highest. Adding a layout needs a new constant, a layoutIds put, a
        // LayoutTagMap entry and a case here.
        case  LAYOUT_TIMEPICKER: {
          if ("layout/time_picker_0".equals(tag)) {
            return new TimePickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for time_picker is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId; a mapped id always returns or throws
    // inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked first so views[0] is never read from a null or empty array.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked; the rest of the array is not read.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case builds a binding from multiple views, so every mapped layout with a tagged first
    // view also ends here with null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without reaching the map, the same value a miss gives.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/footer_view_0" gives R.layout.footer_view, while "layout/footer_view_1" is
    // absent and gives 0.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0 is registered, mapping to "_all"; SparseArray.get gives null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Loaded lazily on first use; capacity 1 matches its single entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
