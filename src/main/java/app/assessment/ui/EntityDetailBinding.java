/*
 * Binds a drawer entity view model to the entity detail layout. The constructor maps the layout's
 * views into the base class fields and calls invalidateAll. setViewModel stores the model, marks
 * it dirty and requests a rebind. executeBindings then reads the entity's title and completion
 * percentage and the model's visible flag, and pushes them into the title, percentage, progress
 * bar, completion and timer views. dirtyFlags is the shared state: setters and invalidateAll set
 * bits under the object's lock, and executeBindings takes and clears them in one locked step.
 */
package app.assessment.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.caltavik.assessment.R;

import app.assessment.BR;

public class EntityDetailBinding extends ContentDrawerEntityDetailBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the close button and the time-remaining view are looked up by id, at indexes 6 and
        // 7. Indexes 1 to 5 are the views whose tags the constructor clears, and index 0 is the
        // root, giving an array of 8.
        sViewsWithIds.put(R.id.closeButton, 6);
        sViewsWithIds.put(R.id.timeRemainingTextView, 7);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public EntityDetailBinding(androidx.databinding.DataBindingComponent bindingComponent,
                               View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EntityDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageButton) bindings[6]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (ProgressBar) bindings[4]
                , (Group) bindings[5]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[1]
        );
        this.completionView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.percentageView.setTag(null);
        this.progressBar.setTag(null);
        this.timerGroup.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh, separate from bit 0x1 that setViewModel sets. A
            // setViewModel call before binding therefore yields 3, and either bit passes the 0x3
            // check.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((app.drawer.DrawerEntityDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(app.drawer.DrawerEntityDetail viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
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
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a setViewModel that runs during
            // this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        int viewModelVisibleVisibility = 0;

        java.lang.String viewModelEntityVoTitle = null;
        app.drawer.DrawerEntityDetail viewModel = this.viewModel;

        int viewModelEntityVoCompletionPercentage = 0;
        com.caltavik.android.vos.entity.EntityVo viewModelEntityVo = null;
        boolean viewModelVisible = false;

        // A null view model or entity leaves the defaults: percentage 0, title null and visible
        // false. The timer group then becomes GONE and the progress bar reads 0.
        if ((dirtyFlagsLocal & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.entityVo
                viewModelEntityVo = viewModel.getEntityVo();
                // read viewModel.visible
                viewModelVisible = viewModel.isVisible();
            }

            if (viewModelEntityVo != null) {
                // read viewModel.entityVo::completionPercentage
                viewModelEntityVoCompletionPercentage = viewModelEntityVo.getCompletionPercentage();
                // read viewModel.entityVo::title
                viewModelEntityVoTitle = viewModelEntityVo.getTitle();
            }
            // read viewModel.visible ? View.VISIBLE : View.GONE
            viewModelVisibleVisibility = (viewModelVisible) ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlagsLocal & 0x3L) != 0) {

            // bindDueDate receives the whole view model, null included, rather than a value read
            // above.
            app.util.WelbeTraViewBinder.bindDueDate(this.completionView, false, viewModel);

            // The same percentage feeds both the text and the bar, so an entity at 40 sets
            // progress 40 next to whatever text setPercentText builds from 40.
            app.util.WelbeTraViewBinder.setPercentText(this.percentageView, viewModelEntityVoCompletionPercentage);

            this.progressBar.setProgress(viewModelEntityVoCompletionPercentage);

            this.timerGroup.setVisibility(viewModelVisibleVisibility);

            adapters.TextBindingAdapters.setText(this.titleView, viewModelEntityVoTitle);

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
