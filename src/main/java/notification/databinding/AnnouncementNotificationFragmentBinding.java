/*
 * Abstract data-binding class for the announcement notification layout, exposing its six child
 * views as public final fields for callers. The static inflate methods hand the layout resource to
 * ViewDataBinding.inflateInternal, which builds the concrete binding and returns it typed as this
 * class. The field values come from the subclass constructor, which pulls them out of the mapped
 * view array.
 */
package notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.readiness.notification.R;

public abstract class AnnouncementNotificationFragmentBinding extends ViewDataBinding {
  public final AppCompatTextView authorTextView;

  public final AppCompatImageView closeButton;

  public final WebView contentWebView;

  public final AppCompatTextView headerTextView;

  public final AppCompatTextView subtitleTextView;

  public final AppCompatImageView titleImageView;

  protected AnnouncementNotificationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView authorTextView, AppCompatImageView closeButton,
      WebView contentWebView, AppCompatTextView headerTextView, AppCompatTextView subtitleTextView,
      AppCompatImageView titleImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorTextView = authorTextView;
    this.closeButton = closeButton;
    this.contentWebView = contentWebView;
    this.headerTextView = headerTextView;
    this.subtitleTextView = subtitleTextView;
    this.titleImageView = titleImageView;
  }

  /**
   * Uses the default binding component set on DataBindingUtil; with attachToRoot true the inflated
   * view is added to root.
   */
  public static AnnouncementNotificationFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; the three-argument form
   * delegates here with the default one.
   */
  @Deprecated
  public static AnnouncementNotificationFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.annoucement_notification_fragment, root, attachToRoot, component);
  }
}
