/*
 * Binds a FormItemVO to a read-only choice row, and only the question text comes from the item.
 * The option group is public for other code to fill. setItem marks the binding dirty and asks for
 * a rebind. executeBindings then runs once, clears the flag and sets the question. Edits made
 * inside the item later are not observed and need another setItem or invalidateAll.
 */
package com.caltavik.evaluationform.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding of layout/form_item_mcq_disabled: a read-only choice row: its question and the option group the row fills.
 */
public class FormItemMcqDisabledBinding extends ViewDataBinding {
    /**
     * A single id is mapped here. The question sits at slot 2 through its binding tag, not an id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rgOptions, 1);
    }

    @NonNull public final RadioGroup rgOptions;
    @NonNull private final TextView question;
    @Nullable private FormItemVO item;
    private boolean dirty = true;

    public FormItemMcqDisabledBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 1 holds the option group and 2 the question.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FormItemMcqDisabledBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        rgOptions = (RadioGroup) bindings[1];
        question = (TextView) bindings[2];
        question.setTag(null);
        root.setTag(null);
        setRootTag(root);
        // The dirty flag is already true at this point, so this call serves to schedule the first
        // binding pass.
        invalidateAll();
    }

    @NonNull
    public static FormItemMcqDisabledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.form_item_mcq_disabled, root, attachToRoot);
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
     * setVariable returns true only for BR.item, and every other id returns false.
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
        // Clearing the flag before writing means hasPendingBindings reports false once this pass
        // has started.
        if (!dirty) return;
        dirty = false;
        question.setText(item != null ? item.getQuestion() : null);
    }
}
