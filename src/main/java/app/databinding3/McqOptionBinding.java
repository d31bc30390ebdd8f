/*
 * Abstract binding base for one multiple-choice option row, holding its check box, radio button,
 * container layout and text view, plus the MCQOptionVO it represents. Both selection controls are
 * exposed side by side.
 */
package app.databinding3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.quiz.multiplechoice.mcq.MCQOptionVO;

public abstract class McqOptionBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final RadioButton radioButton;
    public final ConstraintLayout optionLayout;
    public final AppCompatTextView optionText;

    /**
     * No setter is declared here, so the option is null until a subclass assigns it.
     */
    protected MCQOptionVO option;

    protected McqOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox checkBox, RadioButton radioButton, ConstraintLayout optionLayout,
        AppCompatTextView optionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.radioButton = radioButton;
        this.optionLayout = optionLayout;
        this.optionText = optionText;
    }
}
