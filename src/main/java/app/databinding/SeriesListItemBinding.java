/*
 * Abstract binding for the series list item layout. It holds the ProgramListAdapter and
 * ProgramRowItem variables and exposes the row's nine views as public final fields, which the
 * constructor assigns once in the order the subclass passes them. The static inflate methods build
 * a binding from the series_list_item layout, and the three-argument one supplies the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.caltavik.program.R;

import app.program.ui.ProgramListAdapter;
import app.program.ui.ProgramRowItem;

public abstract class SeriesListItemBinding extends ViewDataBinding {
  /**
   * The adapter supplies the observable visibility and the compact state that are read during
   * binding.
   */
  protected ProgramListAdapter seriesModel;

  protected ProgramRowItem programModel;

  public final AppCompatImageView backgroundView;

  protected SeriesListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView expandButton, LottieAnimationView animationView,
      AppCompatTextView progressView, AppCompatImageView pinIcon, AppCompatTextView ratingView,
      AppCompatImageView subscribedIcon, AppCompatImageView thumbnailView,
      AppCompatImageView backgroundView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandButton = expandButton;
    this.animationView = animationView;
    this.progressView = progressView;
    this.pinIcon = pinIcon;
    this.ratingView = ratingView;
    this.subscribedIcon = subscribedIcon;
    this.thumbnailView = thumbnailView;
    this.backgroundView = backgroundView;
    this.titleView = titleView;
  }

  public final AppCompatImageView expandButton;

  public final LottieAnimationView animationView;

  public final AppCompatTextView progressView;

  public final AppCompatImageView pinIcon;

  public final AppCompatTextView ratingView;

  public final AppCompatImageView subscribedIcon;

  public final AppCompatImageView thumbnailView;

  public final AppCompatTextView titleView;

  /**
   * Overload that takes its component from DataBindingUtil.getDefaultComponent() and forwards everything else
   * unchanged.
   */
  public static SeriesListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates series_list_item through inflateInternal and casts the result, passing the component
   * object through unchanged; the cast holds only while that layout's binding extends this class.
   */
  @Deprecated
  public static SeriesListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (SeriesListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.series_list_item, root, attachToRoot, component);
  }
}
