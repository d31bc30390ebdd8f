/*
 * Declares the search box layout, whose root is itself the only view, exposed as a SearchView;
 * there are no variables.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;

public abstract class SearchViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SearchView searchView;

  protected SearchViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchView = searchView;
  }
}
