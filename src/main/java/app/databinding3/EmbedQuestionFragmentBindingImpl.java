/*
 * Concrete binding for the embedded question layout. The constructor maps seven views into an
 * array, passes them to the base class, links the included mandatory-notice binding as a child and
 * marks everything dirty. Dirty state lives in mDirtyFlags, guarded by this object's monitor: bit
 * 0x1 records a change reported by the included binding and 0x8 a full invalidation.
 * executeBindings clears the flags and then runs the included binding's pending work.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.content.BR;

import com.caltavik.android.modules.content.base.ContentViewConfig;
import com.caltavik.android.modules.content.detail.fragment.detail.ContentPlayerFooter;
import com.caltavik.android.modules.content.detail.fragment.detail.WelbeTraSelectedAnswerView;
import com.caltavik.android.widgets.viewpager.ViewPagerFixed;
import com.caltavik.content.R;

public class EmbedQuestionFragmentBindingImpl extends EmbedQuestionFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  static {
    // Sized for seven binding slots, matching the count passed to mapBindings in the constructor.
    includes = new ViewDataBinding.IncludedLayouts(7);
    // the elo_mandatory layout is included inside the root view at binding index 1
    includes.setIncludes(0, new String[]{"elo_mandatory"}, new int[]{1}, new int[]{R.layout.elo_mandatory});
    // Views found by id land at these array indexes; the private constructor casts each index to a
    // fixed type, so this table and those casts must stay in step.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.viewPager, 2);
    viewsWithIds.put(R.id.headerTv, 3);
    viewsWithIds.put(R.id.closeIv, 4);
    viewsWithIds.put(R.id.contentFooter, 5);
    viewsWithIds.put(R.id.selectedAnswerView, 6);
  }

  /**
   * -1 sets every bit, so a fresh instance counts as pending until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public EmbedQuestionFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }

  private EmbedQuestionFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed local fields; slot 0 is the included binding, which
    // onFieldChange dispatches on.
    super(bindingComponent, root, 1
        , (AppCompatImageView) bindings[4]
        , (ContentPlayerFooter) bindings[5]
        , (AppCompatTextView) bindings[3]
        , (EloMandatoryBinding) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (WelbeTraSelectedAnswerView) bindings[6]
        , (ViewPagerFixed) bindings[2]
        );
    // Makes this binding the container of the included one, so the included binding's rebinds are
    // driven from here.
    setContainedBinding(this.eloMandatory);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: any partial bits are replaced by the single full-invalidation
        // bit.
        mDirtyFlags = 0x8L;
    }
    // The included binding is invalidated as well; without this its views would keep their old
    // values after a full refresh.
    eloMandatory.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding also counts; it is checked outside this lock because it
    // keeps its own flags.
    if (eloMandatory.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onEloMandatoryChanged((EloMandatoryBinding) object, fieldId);
    }
    return false;
  }

  private boolean onEloMandatoryChanged(EloMandatoryBinding eloMandatory, int fieldId) {
    // Only a change reported with BR.eloMandatory marks this binding dirty; any other field id
    // returns false and schedules nothing.
    if (fieldId == BR.eloMandatory) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for a variable id this layout does not declare, so the caller can tell the
    // value was ignored.
    boolean variableSet = true;
      if (BR.contentItem == variableId) {
        setContentItem((ContentViewConfig) variable);
      }
      else if (BR.hasSelectedAnswer == variableId) {
        setHasSelectedAnswer((Boolean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setContentItem(ContentViewConfig ContentItem) {
    this.contentItem = ContentItem;
  }

  public void setHasSelectedAnswer(Boolean HasSelectedAnswer) {
    this.hasSelectedAnswer = HasSelectedAnswer;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the included binding's pending bindings after this one's flags are cleared.
    executeBindingsOn(eloMandatory);
  }
}
