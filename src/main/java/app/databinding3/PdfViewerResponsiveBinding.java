/*
 * Abstract binding for a PDF viewer screen that exposes a web view for the document, loading and
 * tooltip views, a full-screen button, zoom controls and an included retry-screen binding. The
 * constructor assigns each of these once. The bindable view model and zoom level are protected
 * fields that the subclass writes. setZoomLevel is abstract here, and getZoomLevel reads the field
 * back.
 */
package app.databinding3;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.content.doc.pdf.PDFResponsiveViewModel;

import app.quaranex.widgets.ErrorStateBinding;
import im.delight.android.webview.AdvancedWebView;

public abstract class PdfViewerResponsiveBinding extends ViewDataBinding {

  public final AppCompatImageButton fullScreenButton;

  public final ConstraintLayout dataView;

  public final ProgressBar loadingProgress;

  public final AdvancedWebView pdfWebView;

  public final AppCompatTextView toolTipText;

  @Bindable
  protected PDFResponsiveViewModel viewModel;

  /**
   * A nested binding for the included retry layout rather than a view; the subclass forwards
   * invalidation, pending checks and rebinding to it.
   */
  public final ErrorStateBinding retryScreen;

  public final AppCompatImageView zoomInView;

  public final AppCompatImageView zoomOutView;

  /**
   * Primitive int, so it reads 0 until a value is set.
   */
  @Bindable
  protected int zoomLevel;

  protected PdfViewerResponsiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton fullScreenButton, ConstraintLayout dataView, ProgressBar loadingProgress,
      AdvancedWebView pdfWebView, AppCompatTextView toolTipText, ErrorStateBinding retryScreen,
      AppCompatImageView zoomInView, AppCompatImageView zoomOutView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullScreenButton = fullScreenButton;
    this.dataView = dataView;
    this.loadingProgress = loadingProgress;
    this.pdfWebView = pdfWebView;
    this.toolTipText = toolTipText;
    this.retryScreen = retryScreen;
    this.zoomInView = zoomInView;
    this.zoomOutView = zoomOutView;
  }

  /**
   * Abstract so holders of this type can set the zoom while the subclass decides what the change
   * triggers.
   */
  public abstract void setZoomLevel(int zoomLevel);

  public int getZoomLevel() {
    return zoomLevel;
  }
}
