/*
 * Maps layout resource ids from this module to the binding classes that wrap their inflated views.
 * getDataBinder turns a global R.layout id into a local number through layoutIds, checks the root
 * view's tag against the expected "layout/<name>_0" string, and constructs the matching binding.
 * getLayoutId runs the reverse lookup from tag to R.layout id. Each layout needs three entries
 * that agree: its layoutIds number, its switch case with the tag string, and its
 * InnerLayoutIdLookup key. collectDependencies names further mappers, among them
 * com.caltavik.core.ui's, for layouts this class does not own.
 */
package com.caltavik.domain.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.quaranex.widgets.ErrorStateBindingImpl;
import app.quaranex.widgets.ErrorViewBindingImpl;
import app.quaranex.widgets.EntityViewErrorBindingImpl;
import app.quaranex.widgets.ErrorViewBlueBtnBindingImpl;
import app.quaranex.widgets.ErrorViewWithDashboardBindingImpl;
import app.quaranex.widgets.EmptyViewActionBindingImpl;
import app.quaranex.widgets.EmptyViewDetailedBindingImpl;
import app.quaranex.widgets.EmptyViewSimpleBindingImpl;
import app.quaranex.widgets.EmptyViewWithTitleBindingImpl;
import app.quaranex.widgets.EntityViewErrorDarkBinding;
import app.quaranex.widgets.EntityViewLoadingBinding;
import app.quaranex.widgets.FragmentBottomBaseBinding;
import app.quaranex.widgets.InfoDescriptionWebviewBindingImpl;
import app.quaranex.widgets.ListItemBindingImpl;
import app.quaranex.widgets.LoadingViewBindingImpl;
import app.quaranex.widgets.PermissionBindingImpl;
import app.quaranex.widgets.PermissionDialogBindingImpl;
import app.quaranex.widgets.TabBindingImpl;
import app.quaranex.widgets.TitleSelectionBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to a local number from 1 to 21. SparseIntArray.get answers 0 for an
   * absent key, so numbering starts at 1 and 0 means another module's layout. The 19 is only an
   * initial capacity; the array grows to hold all 21 entries.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(19);

  static {
    // This table is filled once, at class initialization. A new layout needs an unused number here
    // plus a matching case in the single-view getDataBinder; without the case, that method finds
    // the number, matches no case and returns null.
    layoutIds.put(R.layout.asset_error_view_2_btns, 1);
    layoutIds.put(R.layout.centered_entity_view_error, 2);
    layoutIds.put(R.layout.custom_tab_item, 3);
    layoutIds.put(R.layout.data_binding_sample, 4);
    layoutIds.put(R.layout.empty_view_v2, 5);
    layoutIds.put(R.layout.empty_view_with_button, 6);
    layoutIds.put(R.layout.empty_view_with_top_description, 7);
    layoutIds.put(R.layout.entity_view_empty, 8);
    layoutIds.put(R.layout.entity_view_error, 9);
    layoutIds.put(R.layout.entity_view_error_dark, 10);
    layoutIds.put(R.layout.entity_view_loading, 11);
    layoutIds.put(R.layout.error_view_blue_btn, 12);
    layoutIds.put(R.layout.fragment_bottom_base, 13);
    layoutIds.put(R.layout.info_description_webview, 14);
    layoutIds.put(R.layout.layout_permission_dialog, 15);
    layoutIds.put(R.layout.loading_view, 16);
    layoutIds.put(R.layout.permission_screen, 17);
    layoutIds.put(R.layout.retry_screen, 18);
    layoutIds.put(R.layout.tablayout_with_divider, 19);
    // form_layout and popup_with_icon follow tablayout_with_divider out of name order. Local
    // numbers only need to be unique and to match their cases.
    layoutIds.put(R.layout.form_layout, 20);
    layoutIds.put(R.layout.popup_with_icon, 21);
  }

  /**
   * Returns a new list of three new mapper instances on each call. These cover layouts from other
   * modules; com.caltavik.core.ui's mapper in turn lists only the base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caltavik.android.core.DataBinderMapperImpl());
    result.add(new com.caltavik.core.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. A layout missing from layoutIds gives null without
   * reading the tag, so the caller can try another mapper. For an owned layout, a null tag raises
   * RuntimeException. A tag differing from the expected string raises IllegalArgumentException
   * naming the layout and the tag received. Numbers 1 to 21 all have cases, so an owned layout
   * never yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.loading_view gives 16, while a layout from any other module gives 0
    // and falls through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with "...".equals(tag), so a tag that is not a String, or one with
      // another suffix such as _1, fails the match and throws.
      switch(localizedLayoutId) {
        // Layout names and binding class names often differ, as here and with data_binding_sample
        // to ListItemBindingImpl or retry_screen to ErrorStateBindingImpl. Trace a binding through
        // this switch rather than from the layout name.
        case  1: {
          if ("layout/asset_error_view_2_btns_0".equals(tag)) {
            return new ErrorViewWithDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for asset_error_view_2_btns is invalid. Received: " + tag);
        }
        // centered_entity_view_error and entity_view_error build different classes,
        // ErrorViewBindingImpl and EntityViewErrorBindingImpl, so keep them apart when editing either
        // case.
        case  2: {
          if ("layout/centered_entity_view_error_0".equals(tag)) {
            return new ErrorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for centered_entity_view_error is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/custom_tab_item_0".equals(tag)) {
            return new TitleSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_tab_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/data_binding_sample_0".equals(tag)) {
            return new ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_binding_sample is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/empty_view_v2_0".equals(tag)) {
            return new EmptyViewWithTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_view_v2 is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/empty_view_with_button_0".equals(tag)) {
            return new EmptyViewActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_view_with_button is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/empty_view_with_top_description_0".equals(tag)) {
            return new EmptyViewDetailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_view_with_top_description is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/entity_view_empty_0".equals(tag)) {
            return new EmptyViewSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_view_empty is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/entity_view_error_0".equals(tag)) {
            return new EntityViewErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_view_error is invalid. Received: " + tag);
        }
        // This case and cases 11 and 13 construct classes without the Impl suffix that the others
        // carry. The class constructed here is what callers receive for the layout.
        case  10: {
          if ("layout/entity_view_error_dark_0".equals(tag)) {
            return new EntityViewErrorDarkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_view_error_dark is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/entity_view_loading_0".equals(tag)) {
            return new EntityViewLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_view_loading is invalid. Received: " + tag);
        }
        // error_view_blue_btn builds ErrorViewBlueBtnBindingImpl, which has a suffix that the layout
        // name lacks.
        case  12: {
          if ("layout/error_view_blue_btn_0".equals(tag)) {
            return new ErrorViewBlueBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_view_blue_btn is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_bottom_base_0".equals(tag)) {
            return new FragmentBottomBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_base is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/info_description_webview_0".equals(tag)) {
            return new InfoDescriptionWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_description_webview is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/layout_permission_dialog_0".equals(tag)) {
            return new PermissionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_permission_dialog is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/loading_view_0".equals(tag)) {
            return new LoadingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_view is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/permission_screen_0".equals(tag)) {
            return new PermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_screen is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/retry_screen_0".equals(tag)) {
            return new ErrorStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for retry_screen is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/tablayout_with_divider_0".equals(tag)) {
            return new TabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tablayout_with_divider is invalid. Received: " + tag);
        }
        // Cases 20 and 21 name their classes in full instead of importing them. popup_with_icon's
        // binding comes from app.databinding3, not app.quaranex.widgets.
        case  20: {
          if ("layout/form_layout_0".equals(tag)) {
            return new app.quaranex.widgets.FormLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_layout is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/popup_with_icon_0".equals(tag)) {
            return new app.databinding3.PopupWithIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_with_icon is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Handles a layout given as several root views. A null or empty array returns null before any
   * lookup. For an owned layout a missing tag throws RuntimeException, and every path that does
   * not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      if(views == null || views.length == 0) return null;
    final int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the rest of the array is not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag or an unknown one. For example, "layout/loading_view_0" gives
    // R.layout.loading_view.
    if (tag == null) {
      return 0;
    }
    // The key must match exactly, including the layout/ prefix and the _0 suffix, so
    // "loading_view" alone returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Its map is built only when getLayoutId first reads sKeys, because Java initializes a nested
   * class on first use, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings the getDataBinder switch compares against. Changing a tag
     * in one place but not the other breaks the round trip from tag to layout id to binding. The
     * 19 is only an initial capacity, and the HashMap resizes as the 21 entries go in.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/asset_error_view_2_btns_0", R.layout.asset_error_view_2_btns);
      sKeys.put("layout/centered_entity_view_error_0", R.layout.centered_entity_view_error);
      sKeys.put("layout/custom_tab_item_0", R.layout.custom_tab_item);
      sKeys.put("layout/data_binding_sample_0", R.layout.data_binding_sample);
      sKeys.put("layout/empty_view_v2_0", R.layout.empty_view_v2);
      sKeys.put("layout/empty_view_with_button_0", R.layout.empty_view_with_button);
      sKeys.put("layout/empty_view_with_top_description_0", R.layout.empty_view_with_top_description);
      sKeys.put("layout/entity_view_empty_0", R.layout.entity_view_empty);
      sKeys.put("layout/entity_view_error_0", R.layout.entity_view_error);
      sKeys.put("layout/entity_view_error_dark_0", R.layout.entity_view_error_dark);
      sKeys.put("layout/entity_view_loading_0", R.layout.entity_view_loading);
      sKeys.put("layout/error_view_blue_btn_0", R.layout.error_view_blue_btn);
      sKeys.put("layout/fragment_bottom_base_0", R.layout.fragment_bottom_base);
      sKeys.put("layout/info_description_webview_0", R.layout.info_description_webview);
      sKeys.put("layout/layout_permission_dialog_0", R.layout.layout_permission_dialog);
      sKeys.put("layout/loading_view_0", R.layout.loading_view);
      sKeys.put("layout/permission_screen_0", R.layout.permission_screen);
      sKeys.put("layout/retry_screen_0", R.layout.retry_screen);
      sKeys.put("layout/tablayout_with_divider_0", R.layout.tablayout_with_divider);
      sKeys.put("layout/form_layout_0", R.layout.form_layout);
      sKeys.put("layout/popup_with_icon_0", R.layout.popup_with_icon);
    }
  }

  /**
   * Maps a BR id to its name. Only 0 is registered, as "_all", and SparseArray.get gives null for
   * any other id, which is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Like InnerLayoutIdLookup, this table is built on first use of sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
