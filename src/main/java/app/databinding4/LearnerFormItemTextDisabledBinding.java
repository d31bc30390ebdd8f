/*
 * Binds a read-only text row in two slots, the root and answerTv at index 1. Setting item through
 * setItem or setVariable marks the row dirty and requests a rebind. executeBindings then writes
 * the item's answer into answerTv.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO;
import com.caltavik.mission.learner.R;

/**
 * The data-binding class of layout/learner_form_item_text_disabled: a read-only text row: the learner's answer; its variable item, the
 * row's form item.
 */
public class LearnerFormItemTextDisabledBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; only answerTv is looked up by id, into slot 1.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.answerTv, 1);
    }

    @NonNull
    public final TextView answerTv;
    @Nullable
    private LearnerFormItemVO item;
    /**
     * True from construction, so the first pass always writes answerTv.
     */
    private boolean dirty = true;

    public LearnerFormItemTextDisabledBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LearnerFormItemTextDisabledBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.answerTv = (TextView) bindings[1];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(@Nullable LearnerFormItemVO item) {
        this.item = item;
        // Every call, even with the same item, marks the row dirty and forces a full rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirty) return true;
        }
        // There are no child bindings or observed fields, so the dirty flag alone decides the
        // result.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((LearnerFormItemVO) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        // Reads the field once into a local, so the null check and the getAnswer call use the same
        // item even if setItem runs meanwhile.
        LearnerFormItemVO item = this.item;
        // A null item writes null, which a TextView shows as empty text, so an earlier answer is
        // cleared.
        answerTv.setText(item != null ? item.getAnswer() : null);
    }
}
