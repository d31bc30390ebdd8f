/*
 * Concrete binding that renders a course map card from a GamificationEntityVO and a CourseMapVo.
 * Each setter stores its value, marks a dirty bit under a lock and requests a rebind.
 * executeBindings then copies and clears the flags and refreshes only the views that depend on the
 * changed inputs, handing most view updates to EntityBindings. The entity drives the progress bar,
 * title, primary button and secondary button visibility, while the status text depends on both
 * inputs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.entity.EntityBindings;

import com.harley_davidson.hdu.R;
import com.caltavik.android.database.enums.EntityStatus;
import com.caltavik.android.vos.entity.CourseMapVo;
import com.caltavik.android.vos.entity.GamificationEntityVO;

public class CourseMapItemBindingImpl extends CourseMapItemBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the barrier is looked up by id; the other views are found through their layout
        // tags, and those tags are cleared in the constructor.
        sViewsWithIds.put(R.id.actionButtonBarrier, 6);
    }
    // Bit 0: courseEntity, bit 1: courseMap, 0x4: rebind everything, higher bits: derived branch flags
    private long mDirtyFlags = -1L;

    public CourseMapItemBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots: 0 is the card root, 1 to 5 are the tagged views and 6 is the barrier.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CourseMapItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Barrier) bindings[6]
            , (ProgressBar) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatButton) bindings[4]
            , (CardView) bindings[0]
            , (AppCompatButton) bindings[5]
            , (AppCompatTextView) bindings[3]
            );
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.primaryButton.setTag(null);
        this.cardView.setTag(null);
        this.secondaryButton.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 16 sets the entity and id 12 sets the course map; any other id is reported as not
        // handled.
        if (16 == variableId) {
            setEntity((GamificationEntityVO) variable);
        }
        else if (12 == variableId) {
            setCourseMap((CourseMapVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourseMap(@androidx.annotation.Nullable CourseMapVo CourseMap) {
        this.courseMap = CourseMap;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setEntity(@androidx.annotation.Nullable GamificationEntityVO Entity) {
        this.courseEntity = Entity;
        synchronized(this) {
            // Bit 0x1 marks the entity dirty, and executeBindings tests it together with the
            // full-rebind bit 0x4 through the 0x5 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GamificationEntityVO entity = courseEntity;
        CourseMapVo courseMap = this.courseMap;
        EntityStatus entityGetStatus1 = null;
        boolean courseEntityStatusCompletion2 = false;
        boolean courseEntityIsReattempted = false;
        int secondaryButtonVisibility = 0;

        // Both tests reduce to the entity or full-rebind bits, so a change to courseMap alone
        // skips reading the entity status.
        if (((dirtyFlags & 0x7L) != 0) && ((dirtyFlags & 0x5L) != 0)) {

                if (entity != null) {
                    entityGetStatus1 = entity.getStatus();
                }


                // A null entity or a null status leaves completion false, which later hides the
                // secondary button.
                if (entityGetStatus1 != null) {
                    courseEntityStatusCompletion2 = entityGetStatus1.isCompleted();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(courseEntityStatusCompletion2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // canReattempt is queried only for completed entities, because bit 0x10 was set above
        // exactly when completion was true.
        if (((dirtyFlags & 0x10L) != 0)) {
                if (entity != null) {
                    courseEntityIsReattempted = entity.canReattempt();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The secondary button is shown only for completed entities that can be reattempted
            if (!courseEntityStatusCompletion2) {
                courseEntityIsReattempted = false;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (courseEntityIsReattempted) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Example: a completed status with canReattempt true gives VISIBLE; a completed but
            // non-reattemptable entity, an incomplete entity or a null entity gives GONE.
            secondaryButtonVisibility = courseEntityIsReattempted ? View.VISIBLE : View.GONE;
        }

        // These calls still run when the entity is null, so EntityBindings receives null in that
        // case.
        if ((dirtyFlags & 0x5L) != 0) {
            EntityBindings.bindProgressBar(this.progressBar, entity);
            EntityBindings.bindCompletionText(this.titleView, entity);
            EntityBindings.bindCourseButtonText(this.primaryButton, entity);
            EntityBindings.bindButtonVisibility(this.primaryButton, entity);
            this.secondaryButton.setVisibility(secondaryButtonVisibility);
        }
        // This runs for any dirty bit, so setCourseMap alone refreshes just the topic count: flags
        // 0x2 fail every 0x5 test above and reach only this line.
        if ((dirtyFlags & 0x7L) != 0) {
            EntityBindings.bindTopicCount(this.statusView, courseMap, entity);
        }
    }
}
