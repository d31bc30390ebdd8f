/*
 * Holds the footer_view layout's views: a blocked view, left and right button texts, a three-dots
 * icon and a vertical guideline. Unlike the other inflate methods here, inflate takes only the
 * inflater. inflateInternal always inflates with a null parent and attachToRoot false, so the
 * caller must add the returned root to a container itself.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.widgets.R;

public abstract class FooterViewBinding extends ViewDataBinding {
  @NonNull
  public final View blockedView;

  @NonNull
  public final AppCompatTextView leftButtonTv;

  @NonNull
  public final AppCompatTextView rightButtonTv;

  @NonNull
  public final AppCompatImageView threeDotsIV;

  @NonNull
  public final Guideline verticalGuidelineFooter;

  /**
   * Subclasses pass in the views they located, and the base class keeps the local field count.
   */
  protected FooterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View blockedView, AppCompatTextView leftButtonTv, AppCompatTextView rightButtonTv,
      AppCompatImageView threeDotsIV, Guideline verticalGuidelineFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockedView = blockedView;
    this.leftButtonTv = leftButtonTv;
    this.rightButtonTv = rightButtonTv;
    this.threeDotsIV = threeDotsIV;
    this.verticalGuidelineFooter = verticalGuidelineFooter;
  }

  @NonNull
  public static FooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes the component explicitly instead of DataBindingUtil's default.
   */
  @Deprecated
  @NonNull
  public static FooterViewBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.footer_view, null, false, component);
  }
}
