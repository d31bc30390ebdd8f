/*
 * Abstract binding for the notification header row, holding the NotificationHeaderItem that the
 * subclass reads to fill in the title.
 */
package notification.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.notification.NotificationHeaderItem;

public abstract class NotificationHeaderBinding extends ViewDataBinding {
  protected NotificationHeaderItem item;

  protected NotificationHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
