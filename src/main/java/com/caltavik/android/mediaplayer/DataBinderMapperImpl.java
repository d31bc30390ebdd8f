/*
 * Links this module's four data-binding layouts to their binding classes. A layout resource id
 * goes through INTERNAL_LAYOUT_ID_LOOKUP to a small local index. getDataBinder then checks the
 * root view's tag against the expected string and builds the matching binding. getLayoutId works
 * the other way, from tag string to resource id, through InnerLayoutIdLookup. collectDependencies
 * returns the mappers of four other modules, and convertBrIdToString knows only binding-variable
 * id 0.
 */
package com.caltavik.android.mediaplayer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mediabinding.BottomSheetMediaDialogBinding;
import mediabinding.ClosedCaptionItemBinding;
import mediabinding.PlayerMediaBinding;
import mediabinding.PlayerMediaSurfaceNoneBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_BOTTOMSHEETMEDIADIALOG = 1;

  private static final int LAYOUT_CLOSEDCAPTIONITEM = 2;

  private static final int LAYOUT_PLAYERMEDIA = 3;

  private static final int LAYOUT_PLAYERMEDIASURFACENONE = 4;

  // Maps generated layout ids to this module's binding indices.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_media_dialog, LAYOUT_BOTTOMSHEETMEDIADIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.closed_caption_item, LAYOUT_CLOSEDCAPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_media, LAYOUT_PLAYERMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_media_surface_none, LAYOUT_PLAYERMEDIASURFACENONE);
  }

  /**
   * Builds a new list of four mappers on every call rather than caching one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caltavik.android.core.DataBinderMapperImpl());
    result.add(new com.caltavik.core.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.domain.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when layoutId is not one of the four layouts here. For a known layout, a view
   * with no tag raises RuntimeException. A tag other than the expected "layout/<name>_0" string
   * raises IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.player_media maps to 3 and selects the PlayerMediaBinding case, while
    // an unknown id maps to 0 and falls through to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMSHEETMEDIADIALOG: {
          // Calling equals on the literal means a tag that is not a String fails the match and
          // reaches the IllegalArgumentException instead of throwing ClassCastException.
          if("layout/bottom_sheet_media_dialog_0".equals(tag)) {
            return new BottomSheetMediaDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_media_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOSEDCAPTIONITEM: {
          if("layout/closed_caption_item_0".equals(tag)) {
            return new ClosedCaptionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for closed_caption_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERMEDIA: {
          if("layout/player_media_0".equals(tag)) {
            return new PlayerMediaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for player_media is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERMEDIASURFACENONE: {
          if("layout/player_media_surface_none_0".equals(tag)) {
            return new PlayerMediaSurfaceNoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for player_media_surface_none is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * A null or empty array returns null before any lookup, even for a known layout. For known
   * layouts only views[0] is read, and the result is still null after its tag passes the null
   * check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag is validated; no multi-view bindings exist in this module.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * A null or unknown tag gives 0, the same "absent" value the layout-id lookup uses; for example,
   * "layout/closed_caption_item_0" gives R.layout.closed_caption_item.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Keeping the map in a nested holder class means Java fills it only when getLayoutId first
    // touches it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // Resolves layout tags to layout ids.
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/bottom_sheet_media_dialog_0", R.layout.bottom_sheet_media_dialog);
      sKeys.put("layout/closed_caption_item_0", R.layout.closed_caption_item);
      sKeys.put("layout/player_media_0", R.layout.player_media);
      sKeys.put("layout/player_media_surface_none_0", R.layout.player_media_surface_none);
    }
  }

  /**
   * SparseArray.get yields null for a missing key, so every id except 0 returns null, and 0
   * returns "_all".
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
