/*
 * Binds a slider row across four slots: the root, the seek bar at 1, the N/A button at 2 and the
 * included footer at 3. The constructor exposes these as fields. The handler set through
 * setFormHandler or setVariable is handed to the footer binding on each rebind. Invalidation and
 * the pending check both reach the footer, so the row and its footer are rebuilt together;
 * onFieldChange observes nothing.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;
import coaching.learnerform.LearnerFormItemObservable;
import com.warkiz.widget.IndicatorSeekBar;
import com.caltavik.mission.learner.R;

/**
 * The data-binding class of layout/learner_form_item_seekbar: an editable slider row: the seek bar, the N/A button and the footer's
 * binding; its variable formHandler, the footer's handler, goes on to the footer.
 */
public class LearnerFormItemSeekbarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Declares the footer layout as included under the root (index 0), to be bound into slot
        // 3. IncludedLayouts(4) matches the slot count of 4 passed to mapBindings.
        sIncludes.setIncludes(0, new String[] {"learner_form_item_footer"}, new int[] {3}, new int[] {R.layout.learner_form_item_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicatorSeekBar, 1);
        sViewsWithIds.put(R.id.naButton, 2);
    }

    @NonNull
    public final IndicatorSeekBar indicatorSeekBar;
    @NonNull
    public final RadioButton naRadioButton;
    @NonNull
    public final FooterView footerView;
    @Nullable
    private LearnerFormItemObservable formHandler;
    /**
     * Single dirty bit for the whole row. It starts true, so the first pass hands the handler to
     * the footer even if setFormHandler is never called.
     */
    private boolean dirty = true;

    public LearnerFormItemSeekbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LearnerFormItemSeekbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.indicatorSeekBar = (IndicatorSeekBar) bindings[1];
        this.naRadioButton = (RadioButton) bindings[2];
        this.footerView = (FooterView) bindings[3];
        // Makes this row the footer's container, so the footer's rebind requests are routed
        // through this binding.
        setContainedBinding(this.footerView);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LearnerFormItemSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.learner_form_item_seekbar, root, attachToRoot);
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
        // Marks the footer dirty as well, so the next pass rebinds both even when only this row
        // changed.
        footerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirty) return true;
        }
        // Reports pending work if this row is dirty, or if the footer still has work of its own.
        return footerView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.formHandler == variableId) {
            // The cast throws ClassCastException if the value given for BR.formHandler is of
            // another type.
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
        // The handler is passed down before the footer's bindings run, so they see the current
        // value, null included.
        footerView.setFormHandler(formHandler);
        executeBindingsOn(footerView);
    }
}
