/*
 * Maps this package's four data-bound layouts to binding classes and back. layoutIds first turns a
 * layout resource id into a local index 1 to 4; getDataBinder switches on that index, requires the
 * root view's tag to match one exact string and builds the binding. getLayoutId runs the reverse
 * lookup from tag to layout id through a lazily built map, convertBrIdToString resolves the one
 * known key, and collectDependencies returns six other packages' mappers.
 */
package com.caltavik.readiness.notification;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import notification.databinding.AnnouncementNotificationFragmentBindingImpl;
import notification.databinding.NotificationFragmentBindingImpl;
import notification.databinding.NotificationHeaderBindingImpl;
import notification.databinding.NotificationItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values the local case indexes; 0 is never stored, since
   * SparseIntArray.get returns 0 for a key it does not hold.
   */
  private static final SparseIntArray layoutIds;

  static {
    layoutIds = new SparseIntArray(4);
    layoutIds.put(R.layout.annoucement_notification_fragment, 1);
    layoutIds.put(R.layout.notificatioj_header_list_item, 2);
    layoutIds.put(R.layout.notification_fragment, 3);
    layoutIds.put(R.layout.notification_list_item, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the six mappers added below; new instances are created on every call.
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
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Layouts from other packages are absent and give 0, so they skip the switch and return null;
    // R.layout.notification_fragment, for instance, gives 3 and builds
    // NotificationFragmentBindingImpl.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout with no tag on its root view throws here rather than returning null, so the
      // failure surfaces at bind time.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Case 1 pairs annoucement_notification_fragment with
          // AnnouncementNotificationFragmentBindingImpl; any tag other than this exact string
          // throws with the received tag in the message.
          if ("layout/annoucement_notification_fragment_0".equals(tag)) {
            return new AnnouncementNotificationFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for annoucement_notification_fragment is invalid. Received: " + tag);
        }
        case  2: {
          // Case 2 pairs notificatioj_header_list_item with NotificationHeaderBindingImpl, so the
          // tag, the error text and the layout name must keep this spelling together.
          if ("layout/notificatioj_header_list_item_0".equals(tag)) {
            return new NotificationHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for notificatioj_header_list_item is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/notification_fragment_0".equals(tag)) {
            return new NotificationFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for notification_fragment is invalid. Received: " + tag);
        }
        case  4: {
          // Case 4 pairs notification_list_item with NotificationItemBindingImpl.
          if ("layout/notification_list_item_0".equals(tag)) {
            return new NotificationItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for notification_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Only layouts absent from layoutIds reach this line; each known index returns or throws
    // above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty view array gives null before layoutIds is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected, and no layout is bound from several root views, so the method
      // returns null whenever it does not throw.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null returns 0, matching the result for a tag not found in the map.
    if (tag == null) {
      return 0;
    }
    // Missing tags come back as null and are mapped to 0 below instead of being unboxed.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The holder class delays building the map until getLayoutId first touches it, by Java's class
   * initialisation rules.
   */
  private static class LayoutTagLookup {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(4);

    static {
      tagToLayoutId.put("layout/annoucement_notification_fragment_0", R.layout.annoucement_notification_fragment);
      tagToLayoutId.put("layout/notificatioj_header_list_item_0", R.layout.notificatioj_header_list_item);
      tagToLayoutId.put("layout/notification_fragment_0", R.layout.notification_fragment);
      tagToLayoutId.put("layout/notification_list_item_0", R.layout.notification_list_item);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only key 0 is stored, as "_all"; every other id yields null.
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
