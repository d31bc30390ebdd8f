/*
 * Maps the single layout in_app_webview_fragment to its binding. layoutIds turns the resource id
 * into local key 1, getDataBinder checks the root view's tag and builds a ContentViewFactory, and
 * getLayoutId turns the tag string back into the resource id. The multi-view overload never builds
 * a binding, other layout ids get null here, and collectDependencies lists six further mappers.
 */
package com.caltavik.webView;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import webviewbinding.ContentViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local key must stay above 0, since 0 is what layoutIds.get returns for an unmapped id.
   */
  private static final int LAYOUT_INAPPWEBVIEWFRAGMENT = 1;

  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.in_app_webview_fragment, LAYOUT_INAPPWEBVIEWFRAGMENT);
  }

  private static class LayoutTagMap {

    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(1);
    static {
      // The key must match the string compared in getDataBinder exactly, or getLayoutId and
      // getDataBinder disagree about this layout.
      tagToLayoutId.put("layout/in_app_webview_fragment_0", R.layout.in_app_webview_fragment);
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caltavik.android.core.DataBinderMapperImpl());
    result.add(new com.caltavik.content.DataBinderMapperImpl());
    result.add(new com.caltavik.core.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.domain.ui.DataBinderMapperImpl());
    result.add(new com.caltavik.equip.DataBinderMapperImpl());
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
      // For example, R.layout.in_app_webview_fragment maps to 1. A view tagged
      // "layout/in_app_webview_fragment_0" yields ContentViewFactory, and any other tag throws.
      switch (localizedLayoutId) {
        case  LAYOUT_INAPPWEBVIEWFRAGMENT: {
          // Because equals is called on the literal, a non-String tag, or one with another suffix
          // such as _1, falls through to the exception.
          if ("layout/in_app_webview_fragment_0".equals(tag)) {
            return new ContentViewFactory(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for in_app_webview_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIds; a mapped id always returns or throws
    // above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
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
    // Even in_app_webview_fragment with a valid tag returns null from this overload; only a null
    // tag on views[0] throws.
    return null;
  }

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
