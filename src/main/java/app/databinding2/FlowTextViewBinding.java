package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.widgets.R;

/**
 * Binding base for the flow_text_view layout.
 */
public abstract class FlowTextViewBinding extends ViewDataBinding {
  /**
   * The image container.
   */
  @NonNull
  public final FrameLayout imageContainer;

  /**
   * The messageView.
   */
  @NonNull
  public final AppCompatTextView messageView;

  /**
   * The play icon.
   */
  @NonNull
  public final AppCompatImageView playIcon;

  /**
   * The thumbnail.
   */
  @NonNull
  public final AppCompatImageView thumbnailView;

  /**
   * The view less button.
   */
  @NonNull
  public final AppCompatTextView viewLessButton;

  /**
   * The views arrive in the order image container, message, play icon, thumbnail, view-less
   * button. The implementation takes them from slots in a different order.
   */
  protected FlowTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout imageContainer, AppCompatTextView messageView, AppCompatImageView playIcon,
      AppCompatImageView thumbnailView, AppCompatTextView viewLessButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageContainer = imageContainer;
    this.messageView = messageView;
    this.playIcon = playIcon;
    this.thumbnailView = thumbnailView;
    this.viewLessButton = viewLessButton;
  }

  /**
   * Inflate.
   *
   * @param layoutInflater the layoutInflater.
   * @param viewGroup      ViewGroup parent.
   * @param flag           the boolean flag.
   * @return the view binding.
   */
  @NonNull
  public static FlowTextViewBinding inflate(@NonNull LayoutInflater layoutInflater,
      @NonNull ViewGroup viewGroup, boolean flag) {
    // Uses the default binding component set on DataBindingUtil.
    return inflate(layoutInflater, viewGroup, flag, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate with a binding component.
   *
   * @param layoutInflater      the layoutInflater.
   * @param viewGroup           ViewGroup parent.
   * @param flag                the boolean flag.
   * @param bindingComponent    the binding component.
   * @return the view binding.
   */
  @Deprecated
  @NonNull
  public static FlowTextViewBinding inflate(@NonNull LayoutInflater layoutInflater,
      @NonNull ViewGroup viewGroup, boolean flag, @Nullable Object bindingComponent) {
    // The cast holds only while R.layout.flow_text_view is bound by a FlowTextViewBinding
    // subclass. The flag is passed through as attach-to-parent.
    return ((FlowTextViewBinding) ViewDataBinding
        .inflateInternal(layoutInflater, R.layout.flow_text_view, viewGroup, flag, bindingComponent));
  }
}
