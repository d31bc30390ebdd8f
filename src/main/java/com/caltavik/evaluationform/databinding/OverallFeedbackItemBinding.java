/*
 * Binds a FormItemVO to the overall feedback row. Each flagged pass writes the question and the
 * saved answer into the feedback field. setItem stores the item, marks the binding dirty and
 * requests a rebind, and executeBindings clears the flag before writing. No text watcher is
 * attached here, so nothing typed into the field is copied back to the item by this binding. Edits
 * inside the item are not observed either.
 */
package com.caltavik.evaluationform.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Binding of layout/overall_feedback_item: the overall feedback row: its question and the feedback field, which shows the saved answer.
 */
public class OverallFeedbackItemBinding extends ViewDataBinding {
    /**
     * The feedback field is found by id at slot 1, and the question is found by tag at slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.feedbackEdittext, 1);
    }

    @NonNull public final EditText feedbackEdittext;
    @NonNull private final TextView question;
    @Nullable private FormItemVO item;
    private boolean dirty = true;

    public OverallFeedbackItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 3; the private constructor reads indexes 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private OverallFeedbackItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        feedbackEdittext = (EditText) bindings[1];
        question = (TextView) bindings[2];
        question.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static OverallFeedbackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.overall_feedback_item, root, attachToRoot);
    }

    /**
     * Each call schedules a pass even when the same item is passed again, so the field is compared
     * again against its answer.
     */
    public void setItem(@Nullable FormItemVO item) {
        this.item = item;
        invalidateAll();
    }

    @Nullable
    public FormItemVO getItem() {
        return item;
    }

    /**
     * Returns false for any id but BR.item, so the layout accepts no other variable.
     */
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
        if (!dirty) return;
        dirty = false;
        question.setText(item != null ? item.getQuestion() : null);
        // Worked case: if the user typed "abc" and the answer is still null, "abc" differs from
        // "", so setText(null) empties the field on the next pass.
        String answer = item != null ? item.getAnswer() : null;
        // Unchanged text is left alone, so the cursor stays where it is.
        if (!feedbackEdittext.getText().toString().equals(answer == null ? "" : answer)) feedbackEdittext.setText(answer);
    }
}
