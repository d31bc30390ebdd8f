/*
 * Holds the single reopen-session text view of a session overflow layout, passed in by
 * SessionOverflowReopenBinding and exposed as a final public field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SessionOverflowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView reopenSessionText;

  protected SessionOverflowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView reopenSessionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reopenSessionText = reopenSessionText;
  }
}
