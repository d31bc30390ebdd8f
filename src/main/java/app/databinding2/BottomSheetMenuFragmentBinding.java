/*
 * Holds the three views of the bottom_sheet_menu_fragment layout: a list, a close button and a
 * title. Callers get an instance from inflate, which passes DataBindingUtil's default binding
 * component to inflateInternal, and that hands the layout id to the base inflater. A concrete
 * subclass fills the final view fields through the protected constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.widgets.R;

public abstract class BottomSheetMenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MTRecyclerView bottomSheetList;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Subclasses pass in the view references they located, and the count of observed local fields
   * goes straight to the base class.
   */
  protected BottomSheetMenuFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MTRecyclerView bottomSheetList, AppCompatImageButton closeButton,
      AppCompatTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetList = bottomSheetList;
    this.closeButton = closeButton;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static BottomSheetMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes the binding component explicitly; inflate is the usual entry
   * point and forwards here.
   */
  @Deprecated
  @NonNull
  public static BottomSheetMenuFragmentBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_menu_fragment, root, attachToRoot, component);
  }
}
