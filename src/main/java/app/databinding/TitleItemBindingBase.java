/*
 * Base for the title row binding: it holds the CertificateValidityRow whose validity text the
 * subclass shows and passes construction straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import certification.rows.CertificateValidityRow;

public abstract class TitleItemBindingBase extends ViewDataBinding {
  protected CertificateValidityRow titleModel;

  protected TitleItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
