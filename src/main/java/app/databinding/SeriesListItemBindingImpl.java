/*
 * Binds one program row from a ProgramRowItem plus state held by a ProgramListAdapter: title,
 * thumbnail, pin and subscription icons, progress text, rating, expand button and a Lottie
 * animation. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits, derives values only for the groups whose bits
 * are set, and writes only the views those groups drive. The adapter's visible ObservableBoolean
 * is registered in local slots 0 and 1, so its changes come back through onFieldChange, and the
 * two background drawables are applied only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.caltavik.core.ui.R;
import com.caltavik.felix.beans.program.ProgramAccessType;
import com.caltavik.felix.beans.program.ProgramAccessTypeKt;
import com.caltavik.felix.readiness.beans.program.ProgramList;

import adapters.BackgroundBindingAdapters;
import adapters.TextBindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.ImageViewKt;
import app.ui.SeriesPlaceholder;
import app.program.BR;
import app.program.ui.ProgramListAdapter;
import app.program.ui.ProgramRowItem;
import app.util.EntityStatusViews;
import app.util.ViewVisibilityUtils;

public class SeriesListItemBindingImpl extends SeriesListItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public void setProgramModel(ProgramRowItem programModel) {
    this.programModel = programModel;
    synchronized (this) {
      // A program change marks 0x8, which falls in the 0x18 mask for the row's own views, the 0x1e
      // mask for the animation and the 0x1d mask for rating visibility.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  public void setSeriesModel(ProgramListAdapter seriesModel) {
    this.seriesModel = seriesModel;
    synchronized (this) {
      // An adapter change marks 0x4, which falls in 0x1d and 0x1e but not in 0x18, so it refreshes
      // visibility, the compact rating and the animation without rewriting the title, thumbnail or
      // icons.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.seriesModel);
    super.requestRebind();
  }

  // Dirty bits: 0x1 and 0x2 the observed booleans, 0x4 series model, 0x8 program model, 0x10 full rebind
  private long mDirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ProgramListAdapter seriesModel = this.seriesModel;
    ProgramRowItem programModel = this.programModel;
    Boolean modelProgramRatingEnabled = null;
    boolean seriesModelIsVisible;
    boolean animationVisible;
    // 0x1f covers every input bit, so any change enters here to read the adapter's visible flag.
    if ((dirtyFlags & 0x1fL) != 0L) {
      // 0x1d is every input bit except 0x2; e.g. a pending 0x2 alone skips this read and leaves
      // seriesModelIsVisible false.
      long visibleFlags = dirtyFlags & 0x1dL;
      if (visibleFlags != 0L) {
        ObservableBoolean seriesModelVisible;
        if (seriesModel != null) {
          seriesModelVisible = seriesModel.getVisible();
        } else {
          seriesModelVisible = null;
        }
        // Registering slot 0 makes later changes call onChangeSeriesModelIsVisible and set bit
        // 0x1, and passing null clears the listener in that slot.
        updateRegistration(0, seriesModelVisible);
        if (seriesModelVisible != null) {
          seriesModelIsVisible = seriesModelVisible.get();
        } else {
          // A missing adapter or observable counts as not visible.
          seriesModelIsVisible = false;
        }
        if (visibleFlags != 0L) {
          if (seriesModelIsVisible) {
            dirtyFlags |= 0x1000L;
          } else {
            dirtyFlags |= 0x800L;
          }
        }
      } else {
        seriesModelIsVisible = false;
      }
      // 0x1e leaves out 0x1, so a change to the slot-0 observable alone does not reach this second
      // read.
      if ((dirtyFlags & 0x1eL) != 0L) {
        ObservableBoolean animationObservable;
        if (seriesModel != null) {
          animationObservable = seriesModel.getVisible();
        } else {
          animationObservable = null;
        }
        // Slot 1 holds the same getVisible() observable, and its callback sets 0x2, which reaches
        // the animation but not the rating visibility.
        updateRegistration(1, animationObservable);
        if (animationObservable != null) {
          animationVisible = animationObservable.get();
        } else {
          animationVisible = false;
        }
      } else {
        animationVisible = false;
      }
    } else {
      seriesModelIsVisible = false;
      animationVisible = false;
    }
    ProgramList.Program modelProgram;
    int pinVisibility;
    boolean subscribed;
    boolean hasEntities;
    String modelProgramName;
    String modelProgramThumbUrl;
    int modelProgramEntityCount;
    long programFlags;
    // Row data is read only when 0x8 or 0x10 is set, that is, when the program changed or a full
    // rebind is due.
    if ((dirtyFlags & 0x1eL) != 0L && (programFlags = dirtyFlags & 0x18L) != 0L) {
      if (programModel != null) {
        modelProgram = programModel.getProgram();
      } else {
        modelProgram = null;
      }
      boolean modelProgramIsPinned;
      ProgramAccessType modelProgramAccessType;
      if (modelProgram != null) {
        modelProgramIsPinned = modelProgram.isPinned();
        modelProgramName = modelProgram.getName();
        modelProgramThumbUrl = modelProgram.getThumbUrl();
        modelProgramAccessType = modelProgram.getAccessType();
        modelProgramEntityCount = modelProgram.getEntityCount();
      } else {
        modelProgramName = null;
        modelProgramThumbUrl = null;
        modelProgramAccessType = null;
        modelProgramIsPinned = false;
        // A null program gives a null name and thumbnail, no pin, a count of 0, and a null access
        // type passed to isSubscribed.
        modelProgramEntityCount = 0;
      }
      if (programFlags != 0L) {
        dirtyFlags |= modelProgramIsPinned ? 0x400L : 0x200L;
      }
      pinVisibility = modelProgramIsPinned ? View.VISIBLE : View.GONE;
      subscribed = ProgramAccessTypeKt.isSubscribed(modelProgramAccessType);
      // hasEntities decides whether the expand button can show at all; e.g. a program with 0
      // entities leaves it INVISIBLE.
      hasEntities = modelProgramEntityCount > 0;
      if ((dirtyFlags & 0x18L) != 0L) {
        if (hasEntities) {
          dirtyFlags |= 0x4000L;
        } else {
          dirtyFlags |= 0x2000L;
        }
      }
    } else {
      modelProgramName = null;
      modelProgramThumbUrl = null;
      modelProgram = null;
      modelProgramEntityCount = 0;
      // These defaults are never written to views, because the writes below share the same 0x18
      // condition that skipped the read.
      pinVisibility = 0;
      subscribed = false;
      hasEntities = false;
    }
    boolean seriesModelIsCompact;
    // Compact state is read only when bit 0x1000 was set above, and that happens only when the
    // visible flag was read as true.
    if ((0x1000L & dirtyFlags) != 0L && seriesModel != null) {
      seriesModelIsCompact = seriesModel.getCompact();
    } else {
      seriesModelIsCompact = false;
    }
    int expandVisibility = View.INVISIBLE;
    // 0x4000 was set above only when the row was read and has entities, so completion is worked
    // out only in that case.
    long completionFlags = dirtyFlags & 0x4000L;
    int completedVisibility;
    if (completionFlags != 0L) {
      if (programModel != null) {
        modelProgram = programModel.getProgram();
      }
      // Completed means the completed count equals the total, with a null program counting 0
      // completed; e.g. 5 of 5 gives VISIBLE and 4 of 5 gives INVISIBLE.
      boolean completed = (modelProgram != null ? modelProgram.getCompletedEntityCount() : 0) == modelProgramEntityCount;
      if (completionFlags != 0L) {
        dirtyFlags |= completed ? 0x100L : 0x80L;
      }
      if (!completed) {
        completedVisibility = View.INVISIBLE;
      } else {
        completedVisibility = View.VISIBLE;
      }
    } else {
      completedVisibility = 0;
    }
    long ratingFlags = dirtyFlags & 0x1dL;
    if (ratingFlags != 0L) {
      // Compact counts only while the adapter is visible, so a hidden list never shows the rating
      // through this path.
      if (!seriesModelIsVisible) {
        seriesModelIsCompact = false;
      }
      if (ratingFlags != 0L) {
        if (seriesModelIsCompact) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }
    } else {
      seriesModelIsCompact = false;
    }
    long bindFlags = dirtyFlags & 0x18L;
    if (bindFlags != 0L) {
      if (hasEntities) {
        expandVisibility = completedVisibility;
      }
    } else {
      expandVisibility = 0;
    }
    boolean modelProgramIsRatingEnabledBoolean;
    if ((dirtyFlags & 0x40L) != 0L) {
      if (programModel != null) {
        modelProgram = programModel.getProgram();
      }
      // The rating flag is read only when 0x40 (compact) was set, and safeUnbox turns a null
      // Boolean into false; e.g. a null program gives false.
      modelProgramIsRatingEnabledBoolean = ViewDataBinding.safeUnbox(modelProgram != null ? modelProgram.isRatingEnabled() : modelProgramRatingEnabled);
    } else {
      modelProgramIsRatingEnabledBoolean = false;
    }
    long ratingVisibilityFlags = dirtyFlags & 0x1dL;
    // The rating shows only when a 0x1d bit is set, the list is compact and the program allows
    // rating; every other case gives false.
    boolean ratingVisible = ratingVisibilityFlags != 0L && seriesModelIsCompact ? modelProgramIsRatingEnabledBoolean : false;
    // These writes share the 0x18 condition, so they run on a program change or a full rebind and
    // never on an adapter-only change.
    if (bindFlags != 0L) {
      this.expandButton.setVisibility(expandVisibility);
      ProgramListAdapter.bindText(this.progressView, programModel);
      this.pinIcon.setVisibility(pinVisibility);
      EntityStatusViews.bindProgramRating(this.ratingView, programModel);
      ViewVisibilityUtils.setVisibleOrGone(this.subscribedIcon, subscribed);
      ImageViewKt.loadImageWithPlaceholder(this.thumbnailView, modelProgramThumbUrl, SeriesPlaceholder.placeholderResId());
      TextBindingAdapters.setText(this.titleView, modelProgramName);
    }
    if ((0x1eL & dirtyFlags) != 0L) {
      // The animation follows the slot-1 visible value and the row whenever any of 0x2, 0x4, 0x8
      // or 0x10 is set.
      ProgramListAdapter.bindVisibility(this.animationView, animationVisible, programModel);
    }
    // The static backgrounds depend on no variable, so they are set only when the full-rebind bit
    // 0x10 is set.
    if ((dirtyFlags & 0x10L) != 0L) {
      View pinIcon = this.pinIcon;
      BackgroundBindingAdapters.setBackground(pinIcon, AppCompatResources.getDrawable(pinIcon.getContext(), R.drawable.ic_pined_item));
      View backgroundView = this.backgroundView;
      BackgroundBindingAdapters.setBackground(backgroundView, AppCompatResources.getDrawable(backgroundView.getContext(), R.drawable.ic_series_background));
    }
    // This runs after bindProgramRating above, so it is the last visibility applied to ratingView
    // in a pass whenever a 0x1d bit is set.
    if (ratingVisibilityFlags != 0L) {
      ViewVisibilityUtils.setVisibleOrGone(this.ratingView, ratingVisible);
    }
  }

  /**
   * Replaces any pending bits with 0x10, the full-rebind bit. That bit falls inside every mask
   * checked in executeBindings().
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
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
    if (BR.seriesModel == variableId) {
      setSeriesModel((ProgramListAdapter) variable);
    }
    else if (BR.model == variableId) {
      setProgramModel((ProgramRowItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot numbers match the updateRegistration calls in executeBindings, 0 and 1; any other
    // slot reports no change.
    switch (localFieldId) {
    case 0 :
      return onChangeSeriesModelIsVisible((ObservableBoolean) object, fieldId);
    case 1 :
      return onChangeModelProgramIsRatingEnabled((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSeriesModelIsVisible(ObservableBoolean seriesModelIsVisible, int fieldId) {
    // Only BR._all counts as a change here, and returning true tells ViewDataBinding to schedule a
    // rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModelProgramIsRatingEnabled(ObservableBoolean modelProgramIsRatingEnabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public SeriesListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are ten slots: 0 is the root layout and 1 to 9 are the views passed to the base
    // constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private SeriesListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 reserves the two observable slots used by updateRegistration.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    this.expandButton.setTag(null);
    this.animationView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressView.setTag(null);
    this.pinIcon.setTag(null);
    this.ratingView.setTag(null);
    this.subscribedIcon.setTag(null);
    this.thumbnailView.setTag(null);
    this.backgroundView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
