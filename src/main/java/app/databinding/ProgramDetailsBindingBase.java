/*
 * Base for the program details binding: it exposes the title text view and the ConstraintLayout
 * container as public final fields and keeps the InsideProgram.Program being shown, which
 * subclasses store through setProgram.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caltavik.felix.readiness.beans.program.InsideProgram;

public abstract class ProgramDetailsBindingBase extends ViewDataBinding {
  protected InsideProgram.Program program;

  public final AppCompatTextView title;

  public final ConstraintLayout container;

  protected ProgramDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.container = container;
  }

  /**
   * Implementations store the program and schedule a rebind of the views.
   */
  public abstract void setProgram(InsideProgram.Program program);
}
