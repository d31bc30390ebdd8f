/*
 * Abstract binding for one notification list row, exposing its status icon and title views and
 * holding the NotificationVo that the subclass binds into them. The two views are stored as the
 * subclass constructor passes them.
 */
package notification.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.notification.NotificationVo;

public abstract class NotificationItemBinding extends ViewDataBinding {
  public final AppCompatImageView statusImageView;

  public final AppCompatTextView titleTextView;

  protected NotificationVo notification;

  protected NotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView statusImageView, AppCompatTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusImageView = statusImageView;
    this.titleTextView = titleTextView;
  }

}
