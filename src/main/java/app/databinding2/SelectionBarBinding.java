/*
 * Declares the views of the selection bar: cancel, save-offline and selected-count buttons, and a
 * select-all image button. The fields are final and set once through the constructor; there are no
 * variables.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

public abstract class SelectionBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton saveOfflineButton;

  @NonNull
  public final AppCompatImageButton selectAllButton;

  @NonNull
  public final AppCompatButton selectedCountButton;

  /**
   * Parameters are positional and ordered differently from the slots, so the implementation's
   * casts must follow this order.
   */
  protected SelectionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton cancelButton, AppCompatButton saveOfflineButton,
      AppCompatImageButton selectAllButton, AppCompatButton selectedCountButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.saveOfflineButton = saveOfflineButton;
    this.selectAllButton = selectAllButton;
    this.selectedCountButton = selectedCountButton;
  }
}
