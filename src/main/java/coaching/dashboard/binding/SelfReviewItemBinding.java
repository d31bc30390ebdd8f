/*
 * Binds a self-review session card from a SelfReviewSessionItem. setSelfReview, reached through
 * setVariable with BR.viewModel, stores the item, sets bit 0x1 and requests a rebind;
 * invalidateAll replaces the mask with 0x2. When either bit is set, executeBindings reads the
 * item's session. It then sets the title text, chooses the action button label from the resume
 * flag, and sets two visibilities from the download and dirty flags.
 */
package coaching.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.caltavik.coaching.dashboard.R;
import com.caltavik.felix.coaching.dashboard.beans.SelfReviews;

import bindingids.BR;
import app.selfreview.coaching.SelfReviewSessionItem;
import adapters.TextBindingAdapters;

public class SelfReviewItemBinding extends SessionCardBinding {

    /**
     * Of the six slots, only the barrier in slot 5 is found by id. The other five views are found
     * through binding tags, which the constructor then clears.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.barrier, 5);
    }

    public SelfReviewItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SelfReviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Barrier) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (MaterialButton) bindings[4]
            , (AppCompatImageView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.avatarView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which lies inside the 0x3 test, so the next
                // pass refreshes every bound view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The layout variable is named viewModel but is routed to setSelfReview. Any other id
        // returns false, and a value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setSelfReview((SelfReviewSessionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelfReview(SelfReviewSessionItem SelfReview) {
        // The field is written before the bit is set, so a pass that clears the mask and then
        // reads viewModel sees the new item.
        this.viewModel = SelfReview;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String actionButtonText = null;
        Boolean sessionIsSubmissionDownloaded = null;
        Boolean sessionIsDirty = null;
        // The item is read once into a local. A null item or null session leaves the title null,
        // puts the self-review label on the button and makes both views INVISIBLE.
        SelfReviewSessionItem viewModel = this.viewModel;
        int viewModelSessionIsDirtyViewVISIBLEViewINVISIBLE = 0;
        int sessionIsSubmissionDownloadedViewVISIBLEViewINVISIBLE = 0;
        String viewModelSessionEntityName = null;
        SelfReviews.Session session = null;
        boolean viewModelSessionShowResumeButton = false;

        if ((dirtyFlags & 0x3L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.session
                        session = viewModel.getSession();
                    }


                    if (session != null) {
                        // read viewModel.session.entityName
                        viewModelSessionEntityName = session.getEntityName();
                        // read viewModel.session.isSubmissionDownloaded
                        sessionIsSubmissionDownloaded = session.isSubmissionDownloaded();
                        // read viewModel.session.showResumeButton
                        viewModelSessionShowResumeButton = session.getShowResumeButton();
                        // read viewModel.session.isDirty
                        sessionIsDirty = session.isDirty();
                    }
        // Branch bits 0x10 to 0x80 record which cases were taken, but only in the local copy of
        // the mask.
        if((dirtyFlags & 0x3L) != 0) {
            if(viewModelSessionShowResumeButton) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


                    // safeUnbox maps a null flag to false, so an unset flag hides its view.
                    boolean safeUnboxSessionIsSubmissionDownloaded = ViewDataBinding.safeUnbox(sessionIsSubmissionDownloaded);
        // For example, showResumeButton true gives the resume string and false gives the
        // self_reviews string; both are looked up through the button's resources.
        if(viewModelSessionShowResumeButton) {
            actionButtonText = actionButton.getResources().getString(com.caltavik.core.ui.R.string.resume);
        }
        else {
            actionButtonText = actionButton.getResources().getString(R.string.self_reviews);
        }
                    boolean safeUnboxSessionIsDirty = ViewDataBinding.safeUnbox(sessionIsDirty);
        if((dirtyFlags & 0x3L) != 0) {
            if(safeUnboxSessionIsSubmissionDownloaded) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(safeUnboxSessionIsDirty) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
                // iconView follows the download flag and avatarView follows the dirty flag. For
                // example, downloaded true and dirty false give VISIBLE and INVISIBLE.
                if(safeUnboxSessionIsSubmissionDownloaded) {
                    sessionIsSubmissionDownloadedViewVISIBLEViewINVISIBLE = View.VISIBLE;
                }
                else {
                    sessionIsSubmissionDownloadedViewVISIBLEViewINVISIBLE = View.INVISIBLE;
                }
                if(safeUnboxSessionIsDirty) {
                    viewModelSessionIsDirtyViewVISIBLEViewINVISIBLE = View.VISIBLE;
                }
                else {
                    viewModelSessionIsDirtyViewVISIBLEViewINVISIBLE = View.INVISIBLE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four setters run together on any qualifying pass, so a change to any one value
            // reapplies every value.
            this.iconView.setVisibility(sessionIsSubmissionDownloadedViewVISIBLEViewINVISIBLE);
            TextBindingAdapters.setText(this.titleView, viewModelSessionEntityName);
            TextBindingAdapters.setText(this.actionButton, actionButtonText);
            this.avatarView.setVisibility(viewModelSessionIsDirtyViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
