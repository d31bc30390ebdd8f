/*
 * Declares the binding for the learning-site full-name popup: two text views and three variables
 * held in protected fields for a subclass to fill. Both inflate methods inflate
 * learning_site_full_name_popup with no parent. The view is therefore created detached, and the
 * caller decides where to place it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

public abstract class LearningSiteFullNamePopupBinding extends ViewDataBinding {
  public final AppCompatTextView firstNameText;

  public final AppCompatTextView lastNameText;

  protected String mSiteName;

  protected String mSiteFullName;

  protected Boolean mIsFullNameEnabled;

  protected LearningSiteFullNamePopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView firstNameText, AppCompatTextView lastNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstNameText = firstNameText;
    this.lastNameText = lastNameText;
  }

  public static LearningSiteFullNamePopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LearningSiteFullNamePopupBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent, the layout parameters declared on the root in the XML are not applied
    // until the view is added to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.learning_site_full_name_popup, null, false, component);
  }
}
