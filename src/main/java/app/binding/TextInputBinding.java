/*
 * Abstract binding that exposes the views of a text input row as final fields: the TextInputLayout
 * and its edit text, a clear button, a loading bar, leading and trailing icons, title, hint,
 * error, counter and helper labels, and two ConstraintLayouts. It declares no variables or binding
 * logic; a concrete subclass passes the views in through the protected constructor and does any
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputBinding extends ViewDataBinding {
   public final TextInputEditText inputField;
   public final AppCompatImageButton clearButton;
   public final ProgressBar loadingBar;
   public final TextInputLayout inputLayout;
   public final AppCompatImageView leadingIcon;
   public final AppCompatTextView titleLabel;
   public final AppCompatImageView trailingIcon;
   public final AppCompatTextView hintLabel;
   public final ConstraintLayout actionContainer;
   public final AppCompatTextView errorLabel;
   public final AppCompatTextView counterLabel;
   public final AppCompatTextView helperLabel;
   public final ConstraintLayout rootContainer;

   /**
    * Each parameter is stored in the field of the same name, so the argument order alone decides
    * which view lands in which field; swapping two views of the same type would still compile.
    */
   protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText inputField, AppCompatImageButton clearButton, ProgressBar loadingBar, TextInputLayout inputLayout, AppCompatImageView leadingIcon, AppCompatTextView titleLabel, AppCompatImageView trailingIcon, AppCompatTextView hintLabel, ConstraintLayout actionContainer, AppCompatTextView errorLabel, AppCompatTextView counterLabel, AppCompatTextView helperLabel, ConstraintLayout rootContainer) {
      super(_bindingComponent, _root, _localFieldCount);
      this.inputField = inputField;
      this.clearButton = clearButton;
      this.loadingBar = loadingBar;
      this.inputLayout = inputLayout;
      this.leadingIcon = leadingIcon;
      this.titleLabel = titleLabel;
      this.trailingIcon = trailingIcon;
      this.hintLabel = hintLabel;
      this.actionContainer = actionContainer;
      this.errorLabel = errorLabel;
      this.counterLabel = counterLabel;
      this.helperLabel = helperLabel;
      this.rootContainer = rootContainer;
   }
}
