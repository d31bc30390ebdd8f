/*
 * Holds the views of the m_t_simple_search_view layout: a background view, a title, a clear
 * button, a search field, a search icon and a progress bar; it declares no variables. inflate
 * supplies the default binding component, inflateInternal passes the layout id to the base
 * inflater, and a subclass constructor fills the six final fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.widgets.R;

public abstract class SimpleSearchViewBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The parameter order matches the field order, so subclasses pass the views in the listed
   * sequence; the base class keeps the local field count.
   */
  protected SimpleSearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, AppCompatTextView titleTextView, AppCompatImageButton clearButton,
      AppCompatEditText searchEditText, AppCompatImageView searchIcon, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.titleTextView = titleTextView;
    this.clearButton = clearButton;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.progressBar = progressBar;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; with false, root only supplies
   * layout parameters and the caller attaches the view.
   */
  @NonNull
  public static SimpleSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes the binding component explicitly instead of DataBindingUtil's
   * default.
   */
  @Deprecated
  @NonNull
  public static SimpleSearchViewBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.m_t_simple_search_view, root, attachToRoot, component);
  }
}
