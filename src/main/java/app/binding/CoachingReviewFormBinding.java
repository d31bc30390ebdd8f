/*
 * Fills a form row from a FormData. Binding adapters supply the label and the score and progress
 * texts, the comment string goes onto the reviewed-on text, and a divider appears only when the
 * form has a review date. executeBindings reads the dirty bits once and derives extra bits for its
 * null checks. It runs each view update only when a bit that update depends on is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.harley_davidson.hdu.R;
import com.caltavik.felix.beans.enity.form.FormData;

import app.coaching.form3.FormViewBindings;
import formbinding.FormDataBindingAdapter;

/**
 * Binds a FormData and a comment string onto a form row. Dirty bits: 1 is the form data, 2 the
 * comment, and 4 is set by invalidateAll() so that every branch of executeBindings() runs.
 */
public class CoachingReviewFormBinding extends FormDataItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout formLayout;
    private final AppCompatTextView reviewedOnText;
    /**
     * Every bit starts set, and the constructor's invalidateAll() replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        
        // These three views are found by id in slots 6 to 8; slots 0 to 5 come from binding tags.
        sparseIntArray.put(R.id.textView21, 6);
        sViewsWithIds.put(R.id.view2, 7);
        sViewsWithIds.put(R.id.textView25, 8);
    }

    public CoachingReviewFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (20 == variableId) {
            setFormData((FormData) variable);
            return true;
        }
        if (99 == variableId) {
            setComment((String) variable);
            return true;
        }
        return false;
    }

    public void setFormData( FormData FormData) {
        this.formData = FormData;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setComment( String comment) {
        // The comment goes into the inherited formText field, which executeBindings writes into
        // reviewedOnText.
        this.formText = comment;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FormData formData = this.formData;
        String formText = this.formText;
        int visibilityVisibleGone = 0;
        boolean haveReviewDate = true;
        boolean formNonNull = false;

        // 0x5 means the form data changed or a full rebind is due. Within that case, 0x40 marks a
        // non-null form and 0x20 a null one.
        if ((dirtyFlags & 0x5L) != 0) {
            formNonNull = formData != null;
            dirtyFlags |= formNonNull ? 0x40L : 0x20L;
        }
        // Without 0x40 in this pass, the date is never read and haveReviewDate is false; with
        // 0x40, the date must also be non-null. For example, a non-null form whose getReviewedOn
        // returns null leaves it false.
        if ((dirtyFlags & 0x40L) == 0 || (formData != null ? com.caltavik.felix.beans.enity.form.FormDataKt.getReviewedOn(formData) : null) == null) {
            haveReviewDate = false;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // the divider is shown only for a form with a review date
            if (!formNonNull) {
                haveReviewDate = false;
            }
            dirtyFlags |= haveReviewDate ? 0x10L : 0x8L;
            // 8 is View.GONE, and the default 0 is View.VISIBLE. A form with a review date gives
            // 0; a form without one, or a null form, gives 8.
            if (!haveReviewDate) {
                visibilityVisibleGone = 8;
            }
        }
        // 6 covers the comment bit 2 and the full rebind bit 4. A comment change alone therefore
        // updates only this text: the 0x5 blocks are skipped, and the divider keeps its last
        // visibility.
        if (( dirtyFlags & 6 ) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewedOnText, formText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            FormDataBindingAdapter.bindFormData(labelOne, formData);
            // The form is converted once, in view mode, and the same result feeds both the score
            // and the progress text.
            com.caltavik.android.vos.coaching.FormData coachingFormData = app.coaching.form2.FormDataMapperKt.toCoachingFormData(formData, com.caltavik.felix.beans.enums.FormMode.VIEW, null, false);
            FormViewBindings.setScoreText(labelThree, coachingFormData);
            FormViewBindings.setProgressText(valueTwo, coachingFormData);
            this.divider.setVisibility(visibilityVisibleGone);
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

    private CoachingReviewFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[5],
                (View) bindings[3],
                (View) bindings[7]);
        this.formLayout = (LinearLayout) bindings[0];
        this.formLayout.setTag(null);
        this.reviewedOnText = (AppCompatTextView) bindings[1];
        this.reviewedOnText.setTag(null);
        this.labelOne.setTag(null);
        this.labelThree.setTag(null);
        this.valueTwo.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
