/*
 * Binds one quiz answer row that shows either a check box or a radio button, depending on whether
 * the option allows multiple choice. setOption and invalidateAll set bits in dirtyFlags and
 * schedule a rebind. executeBindings then clears those bits, reads the option's text, state and
 * multiple-choice flag, and picks the visible control. It hands the option and its state to
 * QuizOptionRowHolder for checked state, background and text color. No fields are observed, so
 * only those two calls start a rebind.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.quiz.QuizOptionState;
import com.caltavik.android.vos.content.quiz.multiplechoice.MCOptionVO;
import com.caltavik.android.vos.content.quiz.multiplechoice.mcq.MCQOptionVO;
import adapters.TextBindingAdapters;
import quizview.QuizOptionRowHolder;
import binding.BR;
import com.caltavik.content.R;

public class MultipleChoiceOptionBinding extends McqOptionBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 means the option was set and 0x2 means a full invalidation. The -1 start is replaced
     * by 0x2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        // There are no included layouts. Only the marker view is found by id, in slot 4; slots 1
        // to 3 come from binding tags.
        sViewsWithIds.put(R.id.marker, 4);
    }

    @NonNull
    private final FrameLayout rootFrame;

    public MultipleChoiceOptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MultipleChoiceOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the marker, is passed to the superclass without having a tag cleared, unlike the
        // tagged views below.
        super(bindingComponent, root, 0, (CheckBox) bindings[2], (RadioButton) bindings[1],
                (ConstraintLayout) bindings[4], (AppCompatTextView) bindings[3]);
        this.checkBox.setTag(null);
        this.radioButton.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.optionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Always false, since a local field count of 0 leaves nothing observed to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The value is cast to MCQOptionVO, so a non-null value of any other type under BR.option
        // throws ClassCastException.
        if (BR.option == variableId) {
            setOption((MCQOptionVO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOption(@Nullable MCQOptionVO Option) {
        this.option = Option;
        synchronized (this) {
            // The bit is ORed in, so a pending full invalidation (0x2) is kept.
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
            this.dirtyFlags = 0;
        }
        MCOptionVO option = this.option;
        String optionJavaLangStringObjectOptionGetOption = null;
        int checkBoxVisibility = 0;
        int radioButtonAndroidVisible = 0;
        boolean optionIsMultipleChoice = false;
        QuizOptionState optionGetState = null;

        // Mask 0x3 covers both bits, so either setOption or invalidateAll recomputes every value
        // here.
        if ((dirtyFlags & 0x3) != 0) {

            // A null option skips all reads. The text and state stay null and isMultipleChoice
            // stays false, so the radio button shows and the check box hides.
            if (option != null) {
                // read option.option
                optionJavaLangStringObjectOptionGetOption = option.getOption();
                // read option.state
                optionGetState = option.getState();
                // read option.isMultipleChoice()
                optionIsMultipleChoice = option.isMultipleChoice();
            }
            if ((dirtyFlags & 0x3) != 0) {
                if (optionIsMultipleChoice) {
                    dirtyFlags |= 0x8;
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x4;
                    dirtyFlags |= 0x10;
                }
            }

            // Exactly one control is visible. Multiple choice makes the check box VISIBLE and the
            // radio button GONE; otherwise it is the reverse.
            radioButtonAndroidVisible = optionIsMultipleChoice ? View.GONE : View.VISIBLE;
            checkBoxVisibility = optionIsMultipleChoice ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3) != 0) {

            // bindChecked receives the whole option for both controls, including the hidden one.
            QuizOptionRowHolder.bindChecked(this.checkBox, option);
            this.checkBox.setVisibility(checkBoxVisibility);
            QuizOptionRowHolder.bindChecked(this.radioButton, option);
            this.radioButton.setVisibility(radioButtonAndroidVisible);
            // The background and text color follow the option state alone, so a null option passes
            // null state to both.
            QuizOptionRowHolder.bindBackground(this.rootFrame, optionGetState);
            QuizOptionRowHolder.bindTextColor(this.optionText, optionGetState);
            TextBindingAdapters.setText(this.optionText, optionJavaLangStringObjectOptionGetOption);
        }
    }

}
