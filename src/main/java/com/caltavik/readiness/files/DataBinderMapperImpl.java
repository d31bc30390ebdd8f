/*
 * Maps this package's four data-bound layouts to their binding classes and back. A layout resource
 * id is first turned into a small local index through layoutIds, and getDataBinder switches on
 * that index, checks the root view's tag against the one accepted string and constructs the
 * matching binding. getLayoutId does the reverse lookup from tag string to layout id, and
 * convertBrIdToString resolves the single known binding key. collectDependencies returns the
 * mapper instances of seven other packages alongside this one.
 */
package com.caltavik.readiness.files;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import filesbinding.BaseFilesFragmentBinding;
import filesbinding.HomeFilesFragmentBinding;
import filesbinding.LearningObjectItemBinding;
import filesbinding.SavedFilesLayoutBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the local indexes 1 to 4 used by the switch in
   * getDataBinder; 0 is left unused because SparseIntArray.get returns 0 for a missing key.
   */
  private static final SparseIntArray layoutIds;

  static {
    layoutIds = new SparseIntArray(4);
    layoutIds.put(R.layout.base_files_fragment, 1);
    layoutIds.put(R.layout.home_files_fragment, 2);
    layoutIds.put(R.layout.learning_object_item, 3);
    layoutIds.put(R.layout.saved_files_layout, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below, and each call builds fresh instances
    // rather than sharing them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caltavik.android.core.DataBinderMapperImpl());
    result.add(new com.caltavik.android.widgets.recyclerview.DataBinderMapperImpl());
    result.add(new com.caltavik.content.DataBinderMapperImpl());
    result.add(new com.caltavik.core.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.domain.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.widgets.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id from another package is absent, so get yields 0 and the method falls through to
    // return null; for example R.layout.home_files_fragment gives 2 and selects
    // HomeFilesFragmentBinding.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout an untagged root view is an error, not a null result, so the caller
      // learns the view cannot be bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only this exact tag string is accepted; any other tag for a known layout throws with
          // the received value in the message instead of returning null.
          if ("layout/base_files_fragment_0".equals(tag)) {
            return new BaseFilesFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_files_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/home_files_fragment_0".equals(tag)) {
            return new HomeFilesFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_files_fragment is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/learning_object_item_0".equals(tag)) {
            return new LearningObjectItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for learning_object_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/saved_files_layout_0".equals(tag)) {
            return new SavedFilesLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for saved_files_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from layoutIds, since every known index either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; no layout here is handled as a multi-view binding,
      // so even with a valid tag the method returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // A tag not in the map gives a null Integer, which is turned into 0 here rather than unboxed
    // and thrown on.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so the map is built on first access from getLayoutId, through Java's
   * lazy class initialisation, not when the mapper loads.
   */
  private static class LayoutTagLookup {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(4);

    static {
      tagToLayoutId.put("layout/base_files_fragment_0", R.layout.base_files_fragment);
      tagToLayoutId.put("layout/home_files_fragment_0", R.layout.home_files_fragment);
      tagToLayoutId.put("layout/learning_object_item_0", R.layout.learning_object_item);
      tagToLayoutId.put("layout/saved_files_layout_0", R.layout.saved_files_layout);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 maps to "_all"; any other id returns null from SparseArray.get.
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
