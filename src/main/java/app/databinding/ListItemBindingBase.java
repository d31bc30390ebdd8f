/*
 * Base for the list item binding: it holds the TitleSummaryRow being shown and passes construction
 * straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import certification.rows.TitleSummaryRow;

public abstract class ListItemBindingBase extends ViewDataBinding {
  protected TitleSummaryRow item;

  protected ListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
