/*
 * Binds one text view to the title of an ExpandableTitleSectionVo. setSectionVo stores the value
 * object and sets bit 0x1, while invalidateAll sets bit 0x2. When either bit is set,
 * executeBindings reads the title and passes it to TextBindingAdapters.setText. The layout's only
 * mapped view is its root, which is the title view itself.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.ExpandableTitleSectionVo;
import adapters.TextBindingAdapters;

public class ExpandableTitleSectionBindingImpl extends ExpandableTitleSectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final AppCompatTextView titleView;

    public ExpandableTitleSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One view is mapped and the layout has no includes or id-only views, so slot 0 holds the
        // root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ExpandableTitleSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so onFieldChange has nothing to handle and returns
        // false.
        super(bindingComponent, root, 0
            );
        this.titleView = (AppCompatTextView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 55 is accepted. Any other id returns false and stores nothing.
        if (55 == variableId) {
            setSectionVo((ExpandableTitleSectionVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSectionVo(ExpandableTitleSectionVo SectionVo) {
        // The value goes into expandableSection, a superclass field. The id 55 passed to
        // notifyPropertyChanged matches the one setVariable accepts.
        this.expandableSection = SectionVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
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
        ExpandableTitleSectionVo sectionVo = this.expandableSection;
        String sectionVoTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null value object gives a null title, which is still passed on to setText.
                if (sectionVo != null) {
                    sectionVoTitle = sectionVo.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapters.setText(this.titleView, sectionVoTitle);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
