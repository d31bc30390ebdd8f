/*
 * Abstract binding for the notification list layout, holding its close button, empty-message view
 * and recycler view for callers, plus a viewModel slot that the subclass fills through the layout
 * variable.
 */
package notification.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.notification.list.NotificationFragmentViewModel;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public abstract class NotificationFragmentBinding extends ViewDataBinding {
  public final AppCompatImageButton closeButton;

  public final LinearLayout emptyMessageView;

  public final MTRecyclerView notificationRecyclerView;

  /**
   * Set only through the subclass setter, so it stays null until a view model is bound.
   */
  protected NotificationFragmentViewModel viewModel;

  protected NotificationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton closeButton, LinearLayout emptyMessageView,
      MTRecyclerView notificationRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.emptyMessageView = emptyMessageView;
    this.notificationRecyclerView = notificationRecyclerView;
  }

}
