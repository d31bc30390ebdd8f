/*
 * Base for the section header binding: it holds the SectionRow it shows and passes construction
 * unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.program.di.SectionRow;

public abstract class SectionItemBindingBase extends ViewDataBinding {
  protected SectionRow sectionModel;

  protected SectionItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
