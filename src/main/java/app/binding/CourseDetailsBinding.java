/*
 * Binds a course details layout. The constructor maps the inflated views into a nine-slot array
 * and feeds them to the EntityDetailsBinding base. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears those bits under the lock,
 * then updates only the parts whose own bit, or the full-rebind bit, is set. The included progress
 * section is invalidated, checked for pending work and flushed together with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.harley_davidson.hdu.R;
import app.ui.entity.HtmlTextBinder;
import com.caltavik.android.modules.entity.details.ModuleProgressView;
import com.caltavik.android.vos.entity.CourseMapVo;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.android.vos.entity.GamificationEntityVO;

public class CourseDetailsBinding extends EntityDetailsBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final NestedScrollView rootScrollView;
    private final ConstraintLayout contentLayout;
    private long mDirtyFlags;

    static {
        // There are nine slots in all. The include inside slot 1 puts the course progress layout's
        // binding in slot 3, which becomes progressSection.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"entity_course_progress_view"}, new int[]{3}, new int[]{R.layout.entity_course_progress_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.moduleProgressView, 5);
        sViewsWithIds.put(R.id.divider2, 6);
        sViewsWithIds.put(R.id.courseProgressViewBackground, 7);
        sViewsWithIds.put(R.id.frameLayout, 8);
    }

    public CourseDetailsBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CourseDetailsBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // One local field is observed, the progress section, and onFieldChange sees it as local
        // field 0.
        super(dataBindingComponent, root, 1, (CourseMapItemBinding) bindings[3], (LinearLayout) bindings[7], (View) bindings[4], (View) bindings[6], (AppCompatTextView) bindings[2], (FragmentContainerView) bindings[8], (ModuleProgressView) bindings[5]);
        this.mDirtyFlags = -1L;
        setContainedBinding(this.progressSection);
        this.title.setTag(null);
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Because 16 is in every mask that executeBindings
            // tests, all three targets are rebound on the next pass.
            this.mDirtyFlags = 16;
        }
        // The included section is invalidated as well, otherwise it would keep its old state until
        // its own values change.
        this.progressSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.progressSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgressSection((CourseMapItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeProgressSection(CourseMapItemBinding CourseMapItemBinding, int fieldId) {
        // Only fieldId 0, a change to the whole object, sets bit 1 and returns true to request a
        // rebind; any other field returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The IDs match the ones each setter passes to notifyPropertyChanged; an ID this layout
        // does not use returns false.
        if (16 == variableId) {
            setGamification((GamificationEntityVO) variable);
        } else if (12 == variableId) {
            setCourseMap((CourseMapVo) variable);
        } else if (18 != variableId) {
            return false;
        } else {
            setEntity((EntityVo) variable);
        }
        return true;
    }

    public void setCourseMap(CourseMapVo CourseMap) {
        this.courseMap = CourseMap;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setGamification(GamificationEntityVO Gamification) {
        this.gamification = Gamification;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setEntity(EntityVo Entity) {
        this.entity = Entity;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String convertHtmlToString = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshotting and clearing under the lock means a setter that runs during this pass
            // leaves fresh bits for the next pass instead of losing them.
            this.mDirtyFlags = 0;
        }
        GamificationEntityVO gamification = this.gamification;
        CourseMapVo courseMap = this.courseMap;
        EntityVo entity = this.entity;
        // each mask combines one variable's bit with the full-rebind bit (16)
        if ((dirtyFlags & 24) != 0 && entity != null) {
            // With a null entity the description stays null, and null is what reaches bindHtml.
            convertHtmlToString = entity.getDescription();
        }
        if ((dirtyFlags & 20) != 0) {
            this.progressSection.setCourseMap(courseMap);
        }
        if ((dirtyFlags & 18) != 0) {
            this.progressSection.setEntity(gamification);
        }
        if ((dirtyFlags & 24) != 0) {
            HtmlTextBinder.bindHtml(this.title, convertHtmlToString);
        }
        // Runs after the section's values are set above, so the section draws with them in the
        // same pass.
        executeBindingsOn(this.progressSection);
    }
}
