/*
 * Concrete binding for the assessment review screen. Static tables give mapBindings one included
 * tab layout and the view-id slots to fill, and the private constructor casts the slots into the
 * parent's fields and makes the tab binding a child. Bits in dirtyFlags record why a pass is due:
 * 0x1 a tab-layout change, 0x2 a new view model, 0x4 a full invalidate. executeBindings binds the
 * model's due date and entity title, then always runs the child's pending work.
 */
package app.assessment.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.assessment.R;

import app.assessment.BR;
import app.quaranex.widgets.TabBinding;
import app.util.WelbeTraViewBinder;
import app.drawer.DrawerEntityDetail;

public class AssessmentReviewBindingImpl extends AssessmentReviewBinding {
    private static final IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdsMap;

    static {
        // The include sits under slot 3, the container, and its tablayout_with_divider binding
        // takes slot 4, which the constructor casts to TabBinding. The 16 is the total slot count
        // passed to mapBindings.
        includedLayouts = new IncludedLayouts(16);
        includedLayouts.setIncludes(3, new String[]{"tablayout_with_divider"}, new int[]
                {4}, new int[]{R.layout.tablayout_with_divider});
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.closeButton, 5);
        viewIdsMap.put(R.id.divider, 6);
        viewIdsMap.put(R.id.assessmentRecyclerView, 7);
        viewIdsMap.put(R.id.btn_submit_assessment, 8);
        viewIdsMap.put(R.id.submitReviewView, 9);
        viewIdsMap.put(R.id.submit_title, 10);
        viewIdsMap.put(R.id.review_title, 11);
        viewIdsMap.put(R.id.guideline4, 12);
        viewIdsMap.put(R.id.cancelSubmission, 13);
        viewIdsMap.put(R.id.submitAssessment, 14);
        viewIdsMap.put(R.id.progressBar, 15);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public AssessmentReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                       View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16,
                includedLayouts, viewIdsMap));
    }

    private AssessmentReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // The local field count 1 matches the one observed field id, 0, which onFieldChange routes
        // to the tab binding. Slot 1 becomes cancelButton, slot 2 assessmentTitleText and slot 3
        // container.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[3]
                , (MTRecyclerView) bindings[7]
                , (LinearLayoutCompat) bindings[8]
                , (MaterialButton) bindings[13]
                , (AppCompatImageButton) bindings[5]
                , (View) bindings[6]
                , (AppCompatTextView) bindings[2]
                , (TabBinding) bindings[4]
                , (Guideline) bindings[12]
                , (ProgressBar) bindings[15]
                , (AppCompatTextView) bindings[10]
                , (MaterialButton) bindings[14]
                , (ConstraintLayout) bindings[9]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[1]
        );
        this.container.setTag(null);
        this.assessmentTitleText.setTag(null);
        // Making this binding the child's container lets the child's rebind requests be handled
        // through this binding.
        setContainedBinding(this.frameLayout);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0x6 mask in executeBindings, so a full invalidate rebinds the
            // title and cancel text even if no model was ever set; the child is invalidated as
            // well.
            this.dirtyFlags = 0x4L;
        }
        this.frameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts here, because executeBindings runs the child as part of
        // this pass.
        if (this.frameLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is handled; any other id returns false, and a value that is not a
        // DrawerEntityDetail fails the cast.
        switch (variableId) {
            case BR.viewModel:
                setViewModel((DrawerEntityDetail) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTabLayoutChanged((TabBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTabLayoutChanged(TabBinding observable, int fieldId) {
        // Bit 0x1 is set only for the child's tabLayout property. It lies outside the 0x6 mask, so
        // on its own it leaves this layout's views untouched.
        if (fieldId == BR.tabLayout) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DrawerEntityDetail variable) {
        this.mViewModel = variable;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DrawerEntityDetail viewModel = mViewModel;
        EntityVo viewModelEntityVo = null;
        String viewModelEntityVoTitle = null;

        // Mask 0x6 covers the model bit 0x2 and the invalidate bit 0x4. Example: after only
        // setViewModel, the snapshot is 0x2 and 0x2 & 0x6 = 0x2, so the title is read; with only
        // 0x1 set, both blocks are skipped. A null model or entityVo leaves the title null.
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                // read viewModel.entityVo
                viewModelEntityVo = viewModel.getEntityVo();
            }

            if (viewModelEntityVo != null) {
                // read viewModel.entityVo.title
                viewModelEntityVoTitle = viewModelEntityVo.getTitle();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // assessmentTitleText is bound from the whole model by bindDueDate, while the entity
            // title goes into cancelButton; a null title is passed on to setText as it is.
            WelbeTraViewBinder.bindDueDate(this.assessmentTitleText, false, viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, viewModelEntityVoTitle);
        }
        // This call sits outside both masks, so it runs on every pass and the child tab binding
        // finishes its own work after this layout's views are set.
        ViewDataBinding.executeBindingsOn(this.frameLayout);
    }
}
