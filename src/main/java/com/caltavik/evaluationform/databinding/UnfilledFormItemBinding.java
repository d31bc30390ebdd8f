/*
 * Binds the question text of a FormItemVO into the one TextView of the unfilled_form_item layout.
 * Calling setItem, directly or through setVariable with BR.item, marks the binding dirty and asks
 * for a rebind. The data-binding runtime then calls executeBindings, which copies the question
 * into the view once and clears the flag. No observable fields are tracked, so a change inside the
 * item shows only after setItem or invalidateAll is called again.
 */
package com.caltavik.evaluationform.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding of layout/unfilled_form_item: the placeholder row of an item with no answer: its question.
 */
public class UnfilledFormItemBinding extends ViewDataBinding {
    /**
     * Left empty, so no views are collected by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    }

    @NonNull private final TextView question;
    @Nullable private FormItemVO item;
    private boolean dirty = true;

    public UnfilledFormItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a two-slot array of the layout's views, and slot 1 holds the
        // question TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private UnfilledFormItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which is why onFieldChange never reports a
        // change.
        super(bindingComponent, root, 0);
        question = (TextView) bindings[1];
        // The tags used to find the views are cleared once the views are mapped, before setRootTag
        // stores this binding on the root.
        question.setTag(null);
        root.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings so the view is filled even if setItem is never called.
        invalidateAll();
    }

    @NonNull
    public static UnfilledFormItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.unfilled_form_item, root, attachToRoot);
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
        // Any other variable id returns false, which tells the caller this binding has no such
        // variable.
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
        // Repeated rebind requests with no change in between do nothing here.
        if (!dirty) return;
        dirty = false;
        // A null item clears the text instead of leaving an earlier question on screen.
        question.setText(item != null ? item.getQuestion() : null);
    }
}
