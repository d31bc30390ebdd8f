/*
 * Abstract binding base for a true/false question row, exposing the two TrueFalseAnswerView
 * controls and the statement text view, with the TrueFalseOptionVO they show kept in a protected
 * field.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.content.quiz.truefalse.TrueFalseAnswerView;
import com.caltavik.android.vos.content.quiz.truefalse.TrueFalseOptionVO;

public abstract class TrueFalseOptionBinding extends ViewDataBinding {
    public final TrueFalseAnswerView trueAnswerView;
    public final TrueFalseAnswerView falseAnswerView;
    public final AppCompatTextView trueFalseText;

    protected TrueFalseOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TrueFalseAnswerView trueAnswerView, TrueFalseAnswerView falseAnswerView,
        AppCompatTextView trueFalseText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.trueAnswerView = trueAnswerView;
        this.falseAnswerView = falseAnswerView;
        this.trueFalseText = trueFalseText;
    }

    /**
     * Declared after the constructor but, like any field, it is null before the constructor body
     * runs and stays null until a subclass assigns it.
     */
    protected TrueFalseOptionVO option;
}
