/*
 * Abstract binding for a selected-answer view that exposes a root layout plus title, text and
 * value text views, and holds a bindable SelectedAnswer from ContentEvent. The static inflate
 * methods build it from the learning_object_selected_answer_view layout. Callers then supply the
 * answer through the abstract setViewModel, which the subclass implements.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.content.base.ContentEvent;
import com.caltavik.content.R;

public abstract class WelbeTraAnswerBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView titleView;

  public final AppCompatTextView textView;

  public final AppCompatTextView valueView;

  /**
   * Protected with no getter declared, so only subclasses read it.
   */
  @Bindable
  protected ContentEvent.SelectedAnswer viewModel;

  protected WelbeTraAnswerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, AppCompatTextView titleView,
      AppCompatTextView textView, AppCompatTextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.textView = textView;
    this.valueView = valueView;
  }

  /**
   * Abstract so the subclass decides which flags the new answer sets and whether a rebind follows.
   */
  public abstract void setViewModel(@Nullable ContentEvent.SelectedAnswer viewModel);

  @NonNull
  public static WelbeTraAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelbeTraAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated view is added to root or only
    // uses it for layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.learning_object_selected_answer_view, root, attachToRoot, component);
  }
}
