/*
 * Stores 23 view references and one included-layout binding for a QR code scanning layout: header
 * views, a no-camera block, a scanner block with a camera preview and overlay, a success block and
 * a permission block. The fields are final and public so screen code can switch between blocks and
 * read the views directly. There are no bindable variables, so nothing here changes a view on its
 * own. QrCodeScannerBinding supplies every reference from its bindings array.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.ErrorStateBinding;

import com.caltavik.android.modules.entity.details.ilt.qrcodescanner.CameraSourcePreview;
import com.caltavik.android.modules.entity.details.ilt.qrcodescanner.GraphicOverlay;
import com.caltavik.android.modules.entity.details.ilt.qrcodescanner.SquareLayout;

public abstract class QrCodeScannerBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actionButton;

  @NonNull
  public final RelativeLayout animateLayout;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView doneHeadingText;

  @NonNull
  public final AppCompatImageView doneIcon;

  @NonNull
  public final AppCompatTextView doneSubheadingText;

  /**
   * firePreview is a CameraSourcePreview and fireFaceOverlay a GraphicOverlay, so the camera
   * preview and what is drawn over it are held in separate fields, both inside fireTopLayout's
   * SquareLayout type.
   */
  @NonNull
  public final GraphicOverlay fireFaceOverlay;

  @NonNull
  public final CameraSourcePreview firePreview;

  @NonNull
  public final SquareLayout fireTopLayout;

  @NonNull
  public final AppCompatImageView indicator;

  /**
   * noCameraBlock, permissionBlock, qrCodeSuccessBlock and scannerBlock are ConstraintLayout
   * containers, and the text and image fields named after each block are separate references
   * rather than members of it.
   */
  @NonNull
  public final ConstraintLayout noCameraBlock;

  @NonNull
  public final AppCompatTextView noCameraButton;

  @NonNull
  public final AppCompatTextView noCameraDescText;

  @NonNull
  public final AppCompatTextView noCameraTitleText;

  @NonNull
  public final ConstraintLayout permissionBlock;

  @NonNull
  public final AppCompatTextView permissionDescText;

  @NonNull
  public final AppCompatImageView permissionImage;

  @NonNull
  public final AppCompatTextView permissionTitleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout qrCodeSuccessBlock;

  @NonNull
  public final ConstraintLayout scannerBlock;

  @NonNull
  public final AppCompatTextView scanText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * retryScreen is not a view but the binding of an included layout; QrCodeScannerBinding makes
   * itself its container and forwards invalidation, pending-binding checks and execution to it.
   */
  @NonNull
  public final ErrorStateBinding retryScreen;

  /**
   * Argument order must match the casts in QrCodeScannerBinding's private constructor, which
   * passes bindings slots 24, 13, 3 and onward; swapping two parameters of the same type would
   * still compile but store the wrong views.
   */
  protected QrCodeScannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionButton, RelativeLayout animateLayout,
      AppCompatImageView closeButton, AppCompatTextView doneHeadingText,
      AppCompatImageView doneIcon, AppCompatTextView doneSubheadingText,
      GraphicOverlay fireFaceOverlay, CameraSourcePreview firePreview,
      SquareLayout fireTopLayout, AppCompatImageView indicator, ConstraintLayout noCameraBlock,
      AppCompatTextView noCameraButton, AppCompatTextView noCameraDescText,
      AppCompatTextView noCameraTitleText, ConstraintLayout permissionBlock,
      AppCompatTextView permissionDescText, AppCompatImageView permissionImage,
      AppCompatTextView permissionTitleText, ProgressBar progressBar,
      ConstraintLayout qrCodeSuccessBlock, ConstraintLayout scannerBlock, AppCompatTextView scanText,
      AppCompatTextView titleText, ErrorStateBinding retryScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.animateLayout = animateLayout;
    this.closeButton = closeButton;
    this.doneHeadingText = doneHeadingText;
    this.doneIcon = doneIcon;
    this.doneSubheadingText = doneSubheadingText;
    this.fireFaceOverlay = fireFaceOverlay;
    this.firePreview = firePreview;
    this.fireTopLayout = fireTopLayout;
    this.indicator = indicator;
    this.noCameraBlock = noCameraBlock;
    this.noCameraButton = noCameraButton;
    this.noCameraDescText = noCameraDescText;
    this.noCameraTitleText = noCameraTitleText;
    this.permissionBlock = permissionBlock;
    this.permissionDescText = permissionDescText;
    this.permissionImage = permissionImage;
    this.permissionTitleText = permissionTitleText;
    this.progressBar = progressBar;
    this.qrCodeSuccessBlock = qrCodeSuccessBlock;
    this.scannerBlock = scannerBlock;
    this.scanText = scanText;
    this.titleText = titleText;
    this.retryScreen = retryScreen;
  }
}
