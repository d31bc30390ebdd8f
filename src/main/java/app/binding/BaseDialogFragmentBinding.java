/*
 * Holds direct references to every view of the fragment_base_dialog_fragment layout and offers
 * static inflate methods that create the binding. A subclass finds the views and passes them to
 * the protected constructor, which stores each one in the public final field of the same name.
 * Callers then reach the title, buttons and content container through these fields instead of
 * looking views up by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

public abstract class BaseDialogFragmentBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final View dividerView;

  public final Guideline guideline;

  public final AppCompatImageButton closeButton;

  public final FrameLayout contentContainer;

  public final AppCompatTextView titleText;

  public final AppCompatTextView positiveButton;

  public final AppCompatTextView negativeButton;

  /**
   * The first three arguments go straight to ViewDataBinding, where _localFieldCount is the number
   * of observable fields the concrete binding tracks. Each view argument is copied into the field
   * of the same name without any check, so a null argument leaves that field null.
   */
  protected BaseDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View dividerView, Guideline guideline,
      AppCompatImageButton closeButton, FrameLayout contentContainer, AppCompatTextView titleText,
      AppCompatTextView positiveButton, AppCompatTextView negativeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.guideline = guideline;
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  public static BaseDialogFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default data-binding component from DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it. With true, the view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_dialog_fragment, root, attachToRoot, component);
  }
}
