/*
 * Binds a FormItemVO to a multiple-choice row, but only the question text comes from the item. The
 * option group and the N/A button are public fields that other code fills and wires. setItem sets
 * the dirty flag and requests a rebind, and executeBindings later clears the flag and writes the
 * question. No observable fields are registered, so changes inside the item show only after
 * another setItem or invalidateAll.
 */
package com.caltavik.evaluationform.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * Binding of layout/form_item_mcq: an editable choice row: its question, the option group the row fills and the N/A button.
 */
public class FormItemMcqBinding extends ViewDataBinding {
    /**
     * The question is not listed here; it reaches slot 3 through its binding tag, so its tag is
     * cleared once mapping is done.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.naButton, 1);
        sViewsWithIds.put(R.id.rgOptions, 2);
    }

    @NonNull public final RadioButton naButton;
    @NonNull public final RadioGroup rgOptions;
    @NonNull private final TextView question;
    @Nullable private FormItemVO item;
    private boolean dirty = true;

    public FormItemMcqBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 4 must stay above the highest slot read below, which is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FormItemMcqBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        naButton = (RadioButton) bindings[1];
        rgOptions = (RadioGroup) bindings[2];
        question = (TextView) bindings[3];
        question.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FormItemMcqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.form_item_mcq, root, attachToRoot);
    }

    public void setItem(@Nullable FormItemVO item) {
        this.item = item;
        invalidateAll();
    }

    @Nullable
    public FormItemVO getItem() {
        return item;
    }

    /**
     * Only BR.item is known here. Any other id returns false so the caller can see that this
     * layout has no such variable. A value that is not a FormItemVO throws ClassCastException,
     * while null is stored as-is.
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

    /**
     * The super call registered 0 observed fields, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        if (!dirty) return;
        dirty = false;
        // A null item gives the question null text, which shows as empty.
        question.setText(item != null ? item.getQuestion() : null);
    }
}
