/*
 * Renders a SectionRow as a title text view whose name and arrow icon follow the section's
 * expanded state. setSectionModel marks bit 0x1 and requests a rebind, and invalidateAll marks bit
 * 0x2. executeBindings reads the row, picks the up arrow when it is expanded and the down arrow
 * otherwise, and applies both the drawable and the text through TextBindingAdapters. The root and
 * the title view come from two mapped slots.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.felix.readiness.beans.program.InsideProgram;
import com.caltavik.program.R;

import adapters.TextBindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;
import app.program.BR;
import app.program.di.SectionRow;

public class SectionItemBindingImpl extends SectionItemBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public void setSectionModel(SectionRow sectionModel) {
    this.sectionModel = sectionModel;
    synchronized (this) {
      // Bit 0x1 means the row changed, while 0x2 is set only by invalidateAll; executeBindings
      // reacts to either through the 0x3 mask.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  private long mDirtyFlags = -1;

  private final androidx.constraintlayout.widget.ConstraintLayout root;
  private final androidx.appcompat.widget.AppCompatTextView sectionTitle;

  @Override
  protected void executeBindings() {
    // The flags are taken as a snapshot and then cleared, so a setSectionModel call made during
    // this pass leaves a new dirty bit for the next one.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SectionRow sectionModel = this.sectionModel;
    String sectionModelSectionSectionName = null;
    android.graphics.drawable.Drawable sectionTitleContextGetDrawableSectionModelIsExpandIcArrowUpGreyIcArrowDown = null;
    // A null row counts as collapsed, so it gets the down arrow and a null name.
    boolean sectionExpanded = false;
    InsideProgram.Section sectionModelSection = null;

    if ((dirtyFlags & 0x3L) != 0) {

        if (sectionModel != null) {
            sectionModelSection = sectionModel.getSection();
            sectionExpanded = sectionModel.isExpanded();
        }


        if ((dirtyFlags & 0x3L) != 0) {
          if (sectionExpanded) {
              dirtyFlags |= 0x8L;
          }
          else {
              dirtyFlags |= 0x4L;
          }
        }

        if (sectionModelSection != null) {
            sectionModelSectionSectionName = sectionModelSection.getSectionName();
        }

        // Arrow points up while the section is expanded
        sectionTitleContextGetDrawableSectionModelIsExpandIcArrowUpGreyIcArrowDown = AppCompatResources.getDrawable(sectionTitle.getContext(), sectionExpanded ? R.drawable.ic_arrow_up_grey : R.drawable.ic_arrow_down);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Both setters run under the same condition, so every rebind refreshes the icon and the text
      // as a pair.
      TextBindingAdapters.setDrawable(this.sectionTitle, sectionTitleContextGetDrawableSectionModelIsExpandIcArrowUpGreyIcArrowDown);
      TextBindingAdapters.setText(this.sectionTitle, sectionModelSectionSectionName);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // BR.model is the only id accepted; any other id returns false and leaves the row untouched.
    if (BR.model == variableId) {
      setSectionModel((SectionRow) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public SectionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are two slots: index 0 is the ConstraintLayout root and index 1 the title.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private SectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.sectionTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.sectionTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
