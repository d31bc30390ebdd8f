/*
 * Declares the not-enough-space view binding: three text views (title, storage description and
 * close action) and static helpers that inflate the not_enough_space layout into an optional
 * parent.
 */
package app.asset.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.equip.R;

public abstract class NotEnoughSpaceBinding extends ViewDataBinding {
  public final AppCompatTextView closeCtaTextView;

  public final AppCompatTextView storageDescriptionTextView;

  public final AppCompatTextView titleTextView;

  /**
   * Parameters come in the order close action, storage description, title, and the subclass must
   * pass its slots in that order.
   */
  protected NotEnoughSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView closeCtaTextView, AppCompatTextView storageDescriptionTextView,
      AppCompatTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeCtaTextView = closeCtaTextView;
    this.storageDescriptionTextView = storageDescriptionTextView;
    this.titleTextView = titleTextView;
  }

  public static NotEnoughSpaceBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates using the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotEnoughSpaceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.not_enough_space, root, attachToRoot, component);
  }
}
