/*
 * Exposes the single MTRecyclerView of the browse_options_fragment layout as recyclerView. inflate
 * supplies the default binding component, inflateInternal passes that layout id to the base
 * inflater, and a subclass constructor sets the field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.widgets.R;

public abstract class CynoLinFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MTRecyclerView recyclerView;

  /**
   * The subclass supplies the recycler view it located.
   */
  protected CynoLinFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MTRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static CynoLinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated entry point that takes the component explicitly; inflate forwards here with
   * DataBindingUtil's default.
   */
  @Deprecated
  @NonNull
  public static CynoLinFragmentBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.browse_options_fragment, root, attachToRoot, component);
  }
}
