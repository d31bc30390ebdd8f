/*
 * Binds one FormItemVO to a date row by way of a dirty flag. setItem or setVariable stores the
 * item, sets the flag and calls requestRebind. requestRebind schedules executeBindings, which
 * clears the flag and writes the question and the saved answer into the views. Several setItem
 * calls before that pass still give one refresh, with the last item. Nothing inside the item is
 * observed, so later edits to it appear only after another setItem or invalidateAll.
 */
package com.caltavik.evaluationform.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.binding.BR;
import com.caltavik.android.vos.coaching.FormItemVO;
import com.caltavik.evaluationform.R;

/**
 * Binding of layout/form_item_calender: a date row: its question, the field that shows the picked date and the N/A button.
 */
public class FormItemCalenderBinding extends ViewDataBinding {
    /**
     * Gives the array slot that mapBindings fills for each id. The question has no entry here, yet
     * it is read from slot 3, so it is found by its binding tag; that is why its tag is cleared
     * after mapping.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.radioButton, 1);
        sViewsWithIds.put(R.id.etTextAnswerCalender, 2);
    }

    @NonNull public final RadioButton radioButton;
    @NonNull public final EditText etTextAnswerCalender;
    @NonNull private final TextView question;
    @Nullable private FormItemVO item;
    private boolean dirty = true;

    public FormItemCalenderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 covers slots 0 to 3, and the private constructor reads slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FormItemCalenderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        radioButton = (RadioButton) bindings[1];
        etTextAnswerCalender = (EditText) bindings[2];
        question = (TextView) bindings[3];
        // The plain tags that served for lookup are cleared. setRootTag then stores this binding
        // on the root, so the binding can be got back from the view.
        question.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FormItemCalenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.form_item_calender, root, attachToRoot);
    }

    public void setItem(@Nullable FormItemVO item) {
        this.item = item;
        invalidateAll();
    }

    @Nullable
    public FormItemVO getItem() {
        return item;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((FormItemVO) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A rebind that was already run, for example by executePendingBindings, leaves the views
        // untouched.
        if (!dirty) return;
        dirty = false;
        question.setText(item != null ? item.getQuestion() : null);
        // Worked case: with a null answer and an empty field, "" is compared with "", so setText
        // is skipped. With answer "B" over field text "A", the strings differ and the text is
        // replaced.
        String answer = item != null ? item.getAnswer() : null;
        // Unchanged text is left alone, so the cursor stays where it is.
        if (!etTextAnswerCalender.getText().toString().equals(answer == null ? "" : answer)) etTextAnswerCalender.setText(answer);
    }
}
