/*
 * Declares the view binding for the e-signature bottom sheet layout. Public final fields expose
 * its containers, text views, certificate image, signature box and the two included error and
 * loading bindings. The protected hidden field holds the value a subclass applies to hintText. The
 * inflate overloads are the entry point: the three-argument one supplies the default binding
 * component, and both end in ViewDataBinding.inflateInternal with the esign_bottomsheet_fragment
 * layout.
 */
package esign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.caltavik.esign.R;

import app.quaranex.widgets.ErrorViewBinding;
import app.quaranex.widgets.LoadingViewBinding;

public abstract class ESignBottomSheetBinding extends ViewDataBinding {
  /**
   * A nullable Boolean set by the subclass's setter; the binding treats null as not hidden.
   */
  protected Boolean hidden;

  public final ConstraintLayout dataContainer;

  public final AppCompatTextView description;

  public final View emptyContainer;

  public final ErrorViewBinding errorView;

  public final ImageView certificateImage;

  public final LoadingViewBinding loadingView;

  public final FrameLayout signatureBox;

  public final AppCompatTextView hintText;

  /**
   * The first three arguments go to ViewDataBinding; _localFieldCount is the number of observed
   * fields that the subclass tracks.
   */
  protected ESignBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dataContainer, AppCompatTextView description, View emptyContainer,
      ErrorViewBinding errorView, ImageView certificateImage, LoadingViewBinding loadingView,
      FrameLayout signatureBox, AppCompatTextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataContainer = dataContainer;
    this.description = description;
    this.emptyContainer = emptyContainer;
    this.errorView = errorView;
    this.certificateImage = certificateImage;
    this.loadingView = loadingView;
    this.signatureBox = signatureBox;
    this.hintText = hintText;
  }

  public static ESignBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   */
  @Deprecated
  public static ESignBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.esign_bottomsheet_fragment, root, attachToRoot, component);
  }
}
