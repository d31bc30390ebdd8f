/*
 * Implements the true/false option binding. setOption, or setVariable with BR.option, stores a
 * TrueFalseOptionVO, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock and, when either bit is set, pushes
 * the option's two QuizOptionState values into the answer views and its text into trueFalseText. A
 * null option sends null states and null text to those views.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.content.quiz.truefalse.TrueFalseAnswerView;
import com.caltavik.android.vos.content.quiz.QuizOptionState;
import com.caltavik.android.vos.content.quiz.truefalse.TrueFalseOptionVO;
import adapters.TextBindingAdapters;
import binding.BR;

public class TrueFalseOptionBindingImpl extends TrueFalseOptionBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No id-only views: every mapped view has a binding expression, so no id table is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1;

    @NonNull
    private final CardView rootCard;

    public TrueFalseOptionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots: 0 the root card, 1 the text view, 2 and 3 the answer views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TrueFalseOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to trueAnswerView and slot 2 to falseAnswerView, in the superclass
        // constructor's argument order.
        super(bindingComponent, root, 0, (TrueFalseAnswerView) bindings[3], (TrueFalseAnswerView) bindings[2],
                (AppCompatTextView) bindings[1]);
        this.trueAnswerView.setTag(null);
        this.falseAnswerView.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.trueFalseText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 test in executeBindings, forcing a full rebind.
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than BR.option returns false, telling the caller this binding has no such
        // variable.
        boolean variableSet = true;
        if (BR.option == variableId) {
            setOption((TrueFalseOptionVO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOption(@Nullable TrueFalseOptionVO Option) {
        this.option = Option;
        synchronized (this) {
            // The bit is set under the lock before requestRebind, so the scheduled pass finds it.
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.option);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reads and clears the flags in one locked step; a setter running during the pass sets
            // its bit again and gets a later pass.
            this.dirtyFlags = 0;
        }
        TrueFalseOptionVO option = this.option;
        String optionVoJavaLangStringObjectOptionVoGetOption = null;
        QuizOptionState optionVoGetTrueState = null;
        QuizOptionState optionVoGetFalseState = null;

        if ((dirtyFlags & 0x3) != 0) {

            if (option != null) {
                // read option.option
                optionVoJavaLangStringObjectOptionVoGetOption = option.getOption();
                // read option.trueState
                optionVoGetTrueState = option.getTrueState();
                // read option.falseState
                optionVoGetFalseState = option.getFalseState();
            }
        }
        if ((dirtyFlags & 0x3) != 0) {

            // The state read from getFalseState() goes to trueAnswerView and the one from
            // getTrueState() to falseAnswerView.
            this.trueAnswerView.setAnswerState(optionVoGetFalseState);
            this.falseAnswerView.setAnswerState(optionVoGetTrueState);
            // TextBindingAdapters.setText comes from the app's adapters package, not the androidx
            // TextViewBindingAdapter that the other bindings use.
            TextBindingAdapters.setText(this.trueFalseText, optionVoJavaLangStringObjectOptionVoGetOption);
        }
    }

}
