/*
 * Abstract binding for the content_drawer_entity_detail layout. It holds final references to the
 * drawer's close button, its completion, percentage, time-remaining and title text views, its
 * progress bar and its timer group. It also keeps a protected viewModel slot that a subclass fills
 * and reads when it binds. The views arrive already located through the constructor, so this class
 * does no lookup of its own. Inflation runs inflate, then inflateWith with the library's default
 * binding component, then ViewDataBinding.inflateInternal, whose result is cast to this type.
 */
package app.assessment.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.caltavik.assessment.R;

public abstract class ContentDrawerEntityDetailBaseBinding extends ViewDataBinding {

  /**
   * Nothing here assigns it, so it starts null. EntityDetailBinding.setViewModel writes it and its
   * executeBindings reads it; a null value binds null text and zero progress.
   */
  protected app.drawer.DrawerEntityDetail viewModel;

  public final androidx.appcompat.widget.AppCompatImageButton closeButton;

  public final androidx.appcompat.widget.AppCompatTextView completionView;

  public final androidx.appcompat.widget.AppCompatTextView percentageView;

  public final ProgressBar progressBar;

  public final androidx.constraintlayout.widget.Group timerGroup;

  public final androidx.appcompat.widget.AppCompatTextView timeRemainingView;

  public final androidx.appcompat.widget.AppCompatTextView titleView;

  protected ContentDrawerEntityDetailBaseBinding(Object bindingComponent, View root,
      int localFieldCount,
      androidx.appcompat.widget.AppCompatImageButton closeButton,
      androidx.appcompat.widget.AppCompatTextView completionView,
      androidx.appcompat.widget.AppCompatTextView percentageView, ProgressBar progressBar,
      androidx.constraintlayout.widget.Group timerGroup,
      androidx.appcompat.widget.AppCompatTextView timeRemainingView,
      androidx.appcompat.widget.AppCompatTextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.completionView = completionView;
    this.percentageView = percentageView;
    this.progressBar = progressBar;
    this.timerGroup = timerGroup;
    this.timeRemainingView = timeRemainingView;
    this.titleView = titleView;
  }

  public static ContentDrawerEntityDetailBaseBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    return inflateWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentDrawerEntityDetailBaseBinding inflateWith(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      Object bindingComponent) {
    return (ContentDrawerEntityDetailBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_drawer_entity_detail, root, attachToRoot, bindingComponent);
  }

}
