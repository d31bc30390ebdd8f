/*
 * Binds a FormItemVO to a read-only slider row. It writes the question and the item's low and high
 * values as text into their labels. The slider and the N/A box are public and are not set by this
 * binding. setItem marks the binding dirty and calls requestRebind, and executeBindings runs the
 * writes once and then clears the flag. Changes inside the item are not observed, so a new setItem
 * or invalidateAll is needed to refresh the labels.
 */
package com.caltavik.evaluationform.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.binding.BR;
import com.caltavik.android.vos.coaching.FormItemVO;
import com.caltavik.evaluationform.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Binding of layout/form_item_seekbar_disabled: a read-only slider row: its question, the slider, its low and high labels and the N/A box.
 */
public class FormItemSeekbarDisabledBinding extends ViewDataBinding {
    /**
     * Four views are found by id in slots 1 to 4. The question takes slot 5 through its binding
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.indicatorSeekBar, 1);
        sViewsWithIds.put(R.id.lowTv, 2);
        sViewsWithIds.put(R.id.highTv, 3);
        sViewsWithIds.put(R.id.naCheckBox, 4);
    }

    @NonNull public final IndicatorSeekBar indicatorSeekBar;
    @NonNull public final TextView lowTv;
    @NonNull public final TextView highTv;
    @NonNull public final CheckBox naCheckBox;
    @NonNull private final TextView question;
    @Nullable private FormItemVO item;
    private boolean dirty = true;

    public FormItemSeekbarDisabledBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 must exceed the highest slot read, which is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FormItemSeekbarDisabledBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        indicatorSeekBar = (IndicatorSeekBar) bindings[1];
        lowTv = (TextView) bindings[2];
        highTv = (TextView) bindings[3];
        naCheckBox = (CheckBox) bindings[4];
        question = (TextView) bindings[5];
        question.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FormItemSeekbarDisabledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.form_item_seekbar_disabled, root, attachToRoot);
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
     * An id other than BR.item returns false and leaves item unchanged.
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
        // With no item, both bounds are null and both labels are cleared.
        Integer low = item != null ? item.getLow() : null;
        Integer high = item != null ? item.getHigh() : null;
        // Worked case: low 1 and high 5 give the label texts "1" and "5". A null bound gives null
        // text, which shows as empty.
        lowTv.setText(low != null ? String.valueOf(low) : null);
        highTv.setText(high != null ? String.valueOf(high) : null);
    }
}
