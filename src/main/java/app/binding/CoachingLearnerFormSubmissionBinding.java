/*
 * Binds the learner review row. Three text views act as buttons, and their clicks reach
 * onItemClick through PositionClickListener with fixed ids, then go on to the
 * CoachingLearnerReviewViewModel. Form data, editable, comment and reviewed feed
 * FormBindings.setButtonStyle on the title. Each setter stores its value in the base class field,
 * marks a dirty bit and asks for a rebind. executeBindings takes a snapshot of the bits and
 * reapplies only what they cover. The view model is read only at click time, so setting it never
 * restyles anything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.harley_davidson.hdu.R;
import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerReviewViewModel;
import com.caltavik.felix.beans.enity.form.FormData;

import app.coaching.form2.FormBindings;
import app.listeners.PositionClickListener;

/**
 * Binds the learner review buttons and handles their clicks. Dirty bits: 1 form data, 2 editable,
 * 4 comment, 8 view model, 16 reviewed, and 32 the full rebind from invalidateAll().
 */
public class CoachingLearnerFormSubmissionBinding extends CoachingLearnerReviewBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener onDetailsClickListener;
    private final View.OnClickListener onPrimaryClickListener;
    private final View.OnClickListener onSecondaryClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll() replaces it with 32 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        
        // Only the divider and the guideline are found by id, in slots 4 and 5; mapBindings fills
        // the other slots from the layout's binding tags.
        sparseIntArray.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.centerGuideline, 5);
    }

    public CoachingLearnerFormSubmissionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false, so the caller knows this layout has no such variable. A
        // value of the wrong type for a known id fails the cast with ClassCastException.
        if (20 == variableId) {
            setFormData((FormData) variable);
            return true;
        }
        if (39 == variableId) {
            setEditable((Boolean) variable);
            return true;
        }
        if (47 == variableId) {
            setComment((String) variable);
            return true;
        }
        if (110 == variableId) {
            setViewModel((CoachingLearnerReviewViewModel) variable);
            return true;
        }
        if (33 == variableId) {
            setReviewed((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFormData( FormData FormData) {
        // The field is written before the bit is set, so the pass that requestRebind() triggers
        // reads the new value. The other setters follow the same order.
        this.formData = FormData;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setReviewed( Boolean reviewed) {
        this.reviewed = reviewed;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setEditable( Boolean editable) {
        this.editable = editable;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setComment( String comment) {
        this.comment = comment;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setViewModel( CoachingLearnerReviewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int id_, View v) {
        switch(id_) {
            case 1: {
                // The view model is read at click time, and a null one makes the click do nothing.
                // An id that matches no case also does nothing.
                CoachingLearnerReviewViewModel coachingLearnerViewModel = this.viewModel;
                if (coachingLearnerViewModel != null) {
                    coachingLearnerViewModel.onAddSessionClicked();
                }
                break;
            }
            case 2: {
                CoachingLearnerReviewViewModel coachingLearnerViewModel = this.viewModel;
                if (coachingLearnerViewModel != null) {
                    coachingLearnerViewModel.onCancelClicked();
                }
                break;
            }
            case 3:  {
                CoachingLearnerReviewViewModel coachingLearnerViewModel = this.viewModel;
                if (coachingLearnerViewModel != null) {
                    coachingLearnerViewModel.onCancelClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter called during the pass marks
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FormData formData = this.formData;
        Boolean editable = this.editable;
        String comment = this.comment;
        Boolean reviewed = this.reviewed;
        // Only invalidateAll() sets 0x20, so the listeners are attached on the first pass and on
        // later full rebinds, not on every variable change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.titleText.setOnClickListener(this.onDetailsClickListener);
            this.secondaryButton.setOnClickListener(this.onSecondaryClickListener);
            this.primaryButton.setOnClickListener(this.onPrimaryClickListener);
        }
        // 0x37 covers form data, editable, comment, reviewed and the full rebind, but not the view
        // model bit 8. For example, setComment leaves 4, and 4 & 0x37 = 4, so the style is
        // reapplied. setViewModel leaves 8, and 8 & 0x37 = 0, so nothing runs.
        if ((dirtyFlags & 0x37L) != 0) {

            FormBindings.setButtonStyle(this.titleText, formData, editable, reviewed, comment);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private CoachingLearnerFormSubmissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the title, 2 the secondary button, 1 the primary button, 0 the root, 4 the
        // divider and 5 the guideline. The local field count is 0 because no observable is
        // watched.
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[3],
                (Guideline) bindings[5],
                (View) bindings[4],
                (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[1]);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.secondaryButton.setTag(null);
        this.primaryButton.setTag(null);
        setRootTag(root);
        // The listeners must be assigned before invalidateAll() sets bit 0x20, because the pass that sees that
        // bit attaches them.
        this.onDetailsClickListener = new PositionClickListener(this, 3);
        // The second argument is the id passed back to onItemClick: 1 for the primary button, 2
        // for the secondary and 3 for the title.
        this.onPrimaryClickListener = new PositionClickListener(this, 1);
        this.onSecondaryClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
