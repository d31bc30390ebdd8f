/*
 * Holds the asset list layout's views as public final fields, together with four nullable Boolean
 * state variables that a concrete subclass turns into view state. The constructor only stores the
 * references it is given, after the ViewDataBinding constructor records the root and the count of
 * observed local fields. Subclasses write the protected flags through the abstract setters.
 */
package app.asset.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

import app.quaranex.widgets.ErrorViewWithDashboardBinding;
import app.quaranex.widgets.LoadingViewBinding;

public abstract class AssetListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bookmarkIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final MTRecyclerView dataContainer;

  @NonNull
  public final View emptyContainer;

  @NonNull
  public final ErrorViewWithDashboardBinding errorView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final AppCompatImageView dataIcon;

  @NonNull
  public final AppCompatImageView loadingIcon;

  /**
   * Null is allowed for each flag. The shown subclass treats a null showLoading or showEmpty as
   * false and passes showError and showData on unchanged.
   */
  protected Boolean mShowError;

  protected Boolean mShowEmpty;

  protected Boolean mShowData;

  protected Boolean mShowLoading;

  /**
   * Arguments are positional, so a subclass must pass the views in this exact order. Four
   * parameters share AppCompatImageView, so swapping two of them still compiles but binds the
   * wrong view.
   */
  protected AssetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bookmarkIcon, AppCompatImageView closeIcon, MTRecyclerView dataContainer,
      View emptyContainer, ErrorViewWithDashboardBinding errorView, LinearLayout headerLayout,
      LoadingViewBinding loadingView, AppCompatImageView dataIcon, AppCompatImageView loadingIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkIcon = bookmarkIcon;
    this.closeIcon = closeIcon;
    this.dataContainer = dataContainer;
    this.emptyContainer = emptyContainer;
    this.errorView = errorView;
    this.headerLayout = headerLayout;
    this.loadingView = loadingView;
    this.dataIcon = dataIcon;
    this.loadingIcon = loadingIcon;
  }

  public abstract void setShowError(@Nullable Boolean showError);

  public abstract void setShowEmpty(@Nullable Boolean showEmpty);

  public abstract void setShowData(@Nullable Boolean showData);

  public abstract void setShowLoading(@Nullable Boolean showLoading);
}
