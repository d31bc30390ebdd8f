/*
 * Abstract binding that exposes the hangman quiz's six views as final fields, each set once by the
 * constructor: codes view, two guidelines, keyboard, scroll view and question text. It also holds
 * a protected bindable view-model field. The subclass supplies the views from its mapped array and
 * owns all rebind logic.
 */
package app.databinding3;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.content.quiz.hangman.HangmanViewModel;
import com.caltavik.android.modules.content.quiz.hangman.view.HangmanCodesView;
import com.caltavik.android.modules.content.quiz.hangman.view.KeyboardView;
import com.caltavik.android.widgets.FlowTextView;

/**
 * Holds the hangman quiz views. This type declares no setter for viewModel, so it is set through
 * setVariable under BR.viewModel.
 */
public abstract class HangmanQuizBinding extends ViewDataBinding {

  public final HangmanCodesView codesView;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final KeyboardView keyboardView;

  public final NestedScrollView scrollView;

  public final FlowTextView questionTextView;

  /**
   * Protected so the subclass's setViewModel can write it; no getter is declared here, so only
   * subclasses read it.
   */
  @Bindable
  protected HangmanViewModel viewModel;

  protected HangmanQuizBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HangmanCodesView codesView, Guideline guidelineLeft, Guideline guidelineRight,
      KeyboardView keyboardView, NestedScrollView scrollView, FlowTextView questionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codesView = codesView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.keyboardView = keyboardView;
    this.scrollView = scrollView;
    this.questionTextView = questionTextView;
  }
}
