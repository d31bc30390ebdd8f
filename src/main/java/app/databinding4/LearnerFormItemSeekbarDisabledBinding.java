/*
 * Binds a read-only slider row across six slots: the root, the seek bar (1), the N/A button (2),
 * the low and high texts (3, 4) and the included disabled footer (5). formHandler is stored and
 * returned by its getter, and setting it only marks the row dirty. executeBindings then runs the
 * footer's pending bindings. Invalidation and the pending check both reach the footer.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;
import coaching.learnerform.LearnerFormItemObservable;
import com.warkiz.widget.IndicatorSeekBar;
import com.caltavik.mission.learner.R;

/**
 * The data-binding class of layout/learner_form_item_seekbar_disabled: a read-only slider row: the seek bar between its low and high texts,
 * the N/A button and the disabled footer; its variable formHandler is the row's handler.
 */
public class LearnerFormItemSeekbarDisabledBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The disabled footer is included under the root and fills slot 5. IncludedLayouts(6)
        // matches the six slots mapped below.
        sIncludes.setIncludes(0, new String[] {"learner_form_item_footer_disabled"}, new int[] {5}, new int[] {R.layout.learner_form_item_footer_disabled});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicatorSeekBar, 1);
        sViewsWithIds.put(R.id.naButton, 2);
        sViewsWithIds.put(R.id.lowTv, 3);
        sViewsWithIds.put(R.id.highTv, 4);
    }

    @NonNull
    public final IndicatorSeekBar indicatorSeekBar;
    @NonNull
    public final RadioButton naRadioButton;
    @NonNull
    public final TextView lowTv;
    @NonNull
    public final TextView highTv;
    @NonNull
    public final LearnerFormItemFooterDisabledBinding footerView;
    @Nullable
    private LearnerFormItemObservable formHandler;
    /**
     * One flag for the row. Starting true keeps hasPendingBindings true until the first
     * executeBindings.
     */
    private boolean dirty = true;

    public LearnerFormItemSeekbarDisabledBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LearnerFormItemSeekbarDisabledBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.indicatorSeekBar = (IndicatorSeekBar) bindings[1];
        this.naRadioButton = (RadioButton) bindings[2];
        this.lowTv = (TextView) bindings[3];
        this.highTv = (TextView) bindings[4];
        // This cast relies on the included layout id in sIncludes producing a
        // LearnerFormItemFooterDisabledBinding.
        this.footerView = (LearnerFormItemFooterDisabledBinding) bindings[5];
        // Makes this row the footer's container, so the footer's rebind requests go through this
        // binding.
        setContainedBinding(this.footerView);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public LearnerFormItemObservable getFormHandler() {
        return formHandler;
    }

    public void setFormHandler(@Nullable LearnerFormItemObservable formHandler) {
        this.formHandler = formHandler;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        // The footer is invalidated together with the row. Because it takes no variables, this is
        // what makes it rebind.
        footerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirty) return true;
        }
        // A clean row still reports pending work when the footer does.
        return footerView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.formHandler == variableId) {
            setFormHandler((LearnerFormItemObservable) variable);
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
        // Only runs the footer's pending work. formHandler is not handed on, as the footer binding
        // accepts no variables.
        executeBindingsOn(footerView);
    }
}
