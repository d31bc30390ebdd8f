/*
 * Concrete binding for a form review card that turns six variables (expanded, title, form data,
 * message, highlighted, disabled) into view text and visibility. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the object lock and touches only the views whose inputs changed. invalidateAll sets
 * bit 64, which every mask in executeBindings includes, so the first pass after construction
 * updates every bound view.
 */
package app.review.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.felix.beans.enity.form.FormData;
import com.caltavik.felix.database.reviewer.ReviewerLearnerSummary;
import com.caltavik.review.R;

import app.coaching.form2.FormBindings;
import adapters.TextBindingAdapters;
import app.review.BR;

public class FormReviewBindingImpl extends FormReviewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 8 to 14 come from here, while slots 0 to
     * 7 are views that the layout tags for binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final AppCompatTextView mboundView1;
    private final ConstraintLayout mboundView6;

    static {
        sViewsWithIds.put(R.id.textView21, 8);
        sViewsWithIds.put(R.id.view2, 9);
        sViewsWithIds.put(R.id.textView25, 10);
        sViewsWithIds.put(R.id.textView5, 11);
        sViewsWithIds.put(R.id.imageView6, 12);
        sViewsWithIds.put(R.id.tvOfflineTitle, 13);
        sViewsWithIds.put(R.id.arrowIV, 14);
    }

    public FormReviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots cover indexes 0 through 14, as used in the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FormReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes its slot holds the view type the layout declares; a layout change that
        // moves a view makes construction fail with ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[14], (ImageView) bindings[12], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[5], (TextView) bindings[11], (TextView) bindings[7], (TextView) bindings[13], (View) bindings[3], (View) bindings[9]);

        // Marks everything dirty for now; invalidateAll at the end of this constructor narrows it
        // to the full-refresh bit 64.
        mDirtyFlags = -1L;
        mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the data-binding marker the layout put there, leaving the
        // view's tag free.
        mboundView0.setTag(null);
        mboundView1 = (AppCompatTextView) bindings[1];
        mboundView1.setTag(null);
        mboundView6 = (ConstraintLayout) bindings[6];
        mboundView6.setTag(null);
        reviewedOnText.setTag(null);
        scoreText.setTag(null);
        filledParameterCount.setTag(null);
        approvalView.setTag(null);
        reviewedOnRow.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 64 alone already forces every block in
            // executeBindings to run.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // An unknown variable id returns false; a value of the wrong type for a known id throws
        // ClassCastException from the cast.
        boolean handled = true;
        if (BR.expanded == variableId) {
            setExpanded(((Boolean) (value)));
        } else if (BR.title == variableId) {
            setTitle(((String) (value)));
        } else if (BR.formData == variableId) {
            setFormData(((FormData) (value)));
        } else if (BR.message == variableId) {
            setMessage(((String) (value)));
        } else if (BR.highlighted == variableId) {
            setHighlighted(((Boolean) (value)));
        } else if (BR.disabled == variableId) {
            setDisabled(((Boolean) (value)));

        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the field count passed to super is 0), so no field
        // change can mark this binding dirty.
        return false;
    }

    @Override
    public void setFormData(FormData FormData) {
        // Every setter follows the same order: store the value, set its dirty bit under the lock,
        // notify listeners, then request a rebind, so the pending pass sees both the new value and
        // its bit.
        this.formData = FormData;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.formData);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(Boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.highlighted);
        super.requestRebind();
    }

    @Override
    public void setExpanded(Boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    @Override
    public void setDisabled(Boolean Disabled) {
        this.disabled = Disabled;
        synchronized(this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setMessage(String Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    // Dirty bits: 1 expanded, 2 title, 4 formData, 8 message, 16 highlighted, 32 disabled.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int reviewedOnRowVGONE = 0;
        boolean reviewedOnRowReviewedOnRowGError = false;
        Long reviewerLearnerSummaryReviewedOn = null;
        ReviewerLearnerSummary reviewerLearnerSummary = null;
        int approvalViewVGONE = 0;
        int mboundView6VGONE = 0;
        boolean isExpanded = false;
        boolean approvalViewDisabled = false;

        // Copying and clearing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Each field is read once into a local, so every block of this pass works from the same
        // values.
        Boolean expanded = this.expanded;
        String title = this.title;
        FormData formData = this.formData;
        String message = this.message;
        Boolean highlighted = this.highlighted;
        Boolean disabled = this.disabled;

        // 0x41 means expanded (1) or full refresh (64).
        if ((dirtyFlags & 0x41L) != 0L) {
            isExpanded = ViewDataBinding.safeUnbox(expanded);
            if ((dirtyFlags & 0x41L) != 0L) {
                if (isExpanded) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            // A null expanded unboxes to false, so the details layout is GONE unless expanded is
            // true.
            mboundView6VGONE = isExpanded ? View.VISIBLE : View.GONE;
        }
        // 0x56 is 64 + 16 + 4 + 2: a full refresh or a change to highlighted, form data or title.
        if ((dirtyFlags & 0x56L) != 0L) {
            // Only form data (4) or a full refresh can change the reviewed-on row.
            if ((dirtyFlags & 0x44L) != 0L) {
                if (formData != null) {
                    reviewerLearnerSummary = formData.getReviewerLearnerSummary();
                }

                if (reviewerLearnerSummary != null) {
                    reviewerLearnerSummaryReviewedOn = reviewerLearnerSummary.getReviewedOn();
                }

                // The row shows only when form data, its reviewer summary and the reviewed-on
                // value are all non-null; for example, a summary whose reviewedOn is null hides
                // the row.
                reviewedOnRowReviewedOnRowGError = ((reviewerLearnerSummaryReviewedOn) != null);
                if ((dirtyFlags & 0x44L) != 0L) {
                    if (reviewedOnRowReviewedOnRowGError) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                reviewedOnRowVGONE = reviewedOnRowReviewedOnRowGError ? View.VISIBLE : View.GONE;
            }
        }
        // 0x60 means disabled (32) or full refresh.
        if ((dirtyFlags & 0x60L) != 0L) {
            approvalViewDisabled = ViewDataBinding.safeUnbox(disabled);

            if ((dirtyFlags & 0x60L) != 0L) {
                if (approvalViewDisabled) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }

            // disabled true shows the approval view; false or null makes it INVISIBLE, which hides
            // it but keeps its space in the layout.
            approvalViewVGONE = approvalViewDisabled ? View.VISIBLE : View.INVISIBLE;
        }

        // 0x48 means message (8) or full refresh; calling setMessage alone leaves dirty bits of 8,
        // so only this text update runs.
        if ((dirtyFlags & 0x48L) != 0L) {
            TextBindingAdapters.setText(mboundView1, message);
        }


        if ((dirtyFlags & 0x41L) != 0L) {
            mboundView6.setVisibility(mboundView6VGONE);
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            // Both the text and the row visibility depend only on form data here, so they change
            // together.
            FormBindings.setReviewedOnText(this.reviewedOnText, formData);
            reviewedOnRow.setVisibility(reviewedOnRowVGONE);
        }
        if ((dirtyFlags & 0x56L) != 0L) {
            // These helpers also take highlighted and title, hence the wider 0x56 mask; for
            // example, setHighlighted alone (bit 16) reruns them but skips the reviewed-on row,
            // because 16 & 0x44 is 0.
            FormBindings.setScoreText(this.scoreText, formData, highlighted, title);
            FormBindings.setFilledParameterCount(this.filledParameterCount, formData, highlighted, title);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            approvalView.setVisibility(approvalViewVGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll call until the next executeBindings zeroes the
        // flags.
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }
}
