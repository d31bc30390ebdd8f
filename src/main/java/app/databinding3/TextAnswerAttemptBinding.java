/*
 * Base binding for a layout with no referenced views; it only carries a TextAnswerAttempVO
 * variable, protected so a subclass can store and bind it.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.quiz.TextAnswerAttempVO;

public abstract class TextAnswerAttemptBinding extends ViewDataBinding {
  protected TextAnswerAttempVO textAnswerAttempt;

  protected TextAnswerAttemptBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
