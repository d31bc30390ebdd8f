/*
 * Binds the calendar row and its included footer as one unit. The constructor maps three slots,
 * with the date field at 1 and the footer's own binding at 2, and registers the footer as
 * contained. A single boolean, dirty, stands in for flag bits. setItem and invalidateAll set it
 * and also invalidate the footer, while executeBindings clears it, writes the date text and then
 * runs the footer's bindings.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;
import java.util.Date;

import app.util.FormDataUtils;
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO;
import com.caltavik.mission.learner.R;

/**
 * The data-binding class of layout/learner_form_item_calender: an editable date row: the date field (its picker sets the date) and the
 * footer's binding (the row's N/A button, radioButton, is found by its id); its variable item, the row's form item, whose chosen date the field shows.
 */
public class LearnerFormItemCalenderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0, the root, holds an include of learner_form_item_footer whose binding goes into
        // slot 2. mapBindings creates that binding, hence the cast to FooterView below.
        sIncludes.setIncludes(0, new String[] {"learner_form_item_footer"}, new int[] {2}, new int[] {R.layout.learner_form_item_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etTextAnswerCalender, 1);
    }

    @NonNull
    public final EditText dateEdit;
    @NonNull
    public final FooterView footerView;
    @Nullable
    private LearnerFormItemVO item;
    private boolean dirty = true;

    public LearnerFormItemCalenderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LearnerFormItemCalenderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dateEdit = (EditText) bindings[1];
        this.footerView = (FooterView) bindings[2];
        // Registering the footer as contained routes its rebind requests through this binding.
        setContainedBinding(this.footerView);
        root.setTag(null);
        setRootTag(root);
        // Runs after footerView is assigned, because invalidateAll calls footerView.invalidateAll.
        invalidateAll();
    }

    @Nullable
    public LearnerFormItemVO getItem() {
        return item;
    }

    public void setItem(@Nullable LearnerFormItemVO item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        footerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirty) return true;
        }
        // The binding also counts as pending while only the footer has unbound changes.
        return footerView.hasPendingBindings();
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
            // Cleared before item is read. A setItem that arrives during the pass sets the flag
            // again, so its value is bound on the next pass rather than lost.
            dirty = false;
        }
        LearnerFormItemVO item = this.item;
        // The chosen date is kept in seconds; no date leaves the field empty.
        Long seconds = item != null ? item.getSelectedDate() : null;
        // The multiplication is done in long after unboxing, so large second counts do not
        // overflow an int; 90 seconds becomes new Date(90000).
        dateEdit.setText(seconds != null ? FormDataUtils.formatDateShort(new Date(seconds * 1000)) : "");
        executeBindingsOn(footerView);
    }
}
