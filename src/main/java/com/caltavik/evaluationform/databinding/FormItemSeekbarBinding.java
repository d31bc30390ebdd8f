/*
 * Binds a FormItemVO to an editable slider row, and only the question text is written from it. The
 * slider and the N/A button are public for other code to set up. The variable is held as vo, but
 * setVariable takes it under either BR.vo or BR.item. A holder that passes every row type its
 * value as item therefore reaches this binding too. Each setter sets the dirty flag and requests a
 * rebind, and executeBindings writes the question once per flagged pass.
 */
package com.caltavik.evaluationform.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Binding of layout/form_item_seekbar: an editable slider row: its question, the slider and the N/A button. Its variable is vo; the row holder hands it over as item.
 */
public class FormItemSeekbarBinding extends ViewDataBinding {
    /**
     * The question is absent from this map and is read from slot 3 through its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.naButton, 1);
        sViewsWithIds.put(R.id.indicatorSeekBar, 2);
    }

    @NonNull public final RadioButton naButton;
    @NonNull public final IndicatorSeekBar indicatorSeekBar;
    @NonNull private final TextView question;
    @Nullable private FormItemVO vo;
    private boolean dirty = true;

    public FormItemSeekbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 4 gives room for indexes 1 to 3 used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FormItemSeekbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        naButton = (RadioButton) bindings[1];
        indicatorSeekBar = (IndicatorSeekBar) bindings[2];
        question = (TextView) bindings[3];
        question.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FormItemSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.form_item_seekbar, root, attachToRoot);
    }

    /**
     * Replacing vo does not touch the slider; only the question is refreshed by the pass this call
     * schedules.
     */
    public void setVo(@Nullable FormItemVO vo) {
        this.vo = vo;
        invalidateAll();
    }

    @Nullable
    public FormItemVO getVo() {
        return vo;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Either id leads to the same setter. For example, setVariable(BR.item, x) and
        // setVariable(BR.vo, x) both end with vo set to x and return true.
        if (BR.vo == variableId || BR.item == variableId) {
            setVo((FormItemVO) variable);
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
     * No observed fields exist, since the super call passes 0, so this always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        if (!dirty) return;
        dirty = false;
        // A null vo clears the question text.
        question.setText(vo != null ? vo.getQuestion() : null);
    }
}
