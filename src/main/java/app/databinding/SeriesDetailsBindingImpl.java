/*
 * Concrete binding for the series detail screen. The constructor maps the 37 view slots of the
 * inflated layout, links three included bindings, creates one click listener and requests a full
 * bind. Setters and included-binding changes OR bits into dirtyFlags under the object lock and
 * schedule a rebind. executeBindings() then takes and clears those bits, derives title, rating,
 * subtitle and subscribe-button state from program only when bit 0x10 or 0x20 is set, and finally
 * runs each included binding's pending work. A subscribe click goes through onItemClick to the
 * view model.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.quaranex.widgets.TabBinding;
import app.listeners.PositionClickListener;
import app.util.ViewVisibilityUtils;
import adapters.RatingBindings;
import adapters.TextBindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;

import com.caltavik.android.modules.program.detail.ProgramDetailsFragment;
import com.caltavik.android.modules.program.detail.ProgramDetailsFragmentViewModel;
import com.caltavik.felix.readiness.beans.program.InsideProgram;
import com.caltavik.felix.readiness.beans.program.InsideProgramKt;
import com.caltavik.program.R;

public class SeriesDetailsBindingImpl extends SeriesDetailsBinding implements PositionClickListener.ItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 0 to 10 hold the root, the two containers and the views bound from data, 11 to 13 hold
    // the included bindings, and 14 to 36 hold the views found by ID.
    sIncludes = new ViewDataBinding.IncludedLayouts(37);
    // The tab layout is included inside slot 1, the app bar, and its binding is stored in slot 13.
    sIncludes.setIncludes(1, new String[] {"tablayout_with_divider"}, new int[] {13}, new int[] {com.caltavik.domain.ui.R.layout.tablayout_with_divider});
    // Slot 2, the content ConstraintLayout, hosts two includes whose bindings land in slots 11 and
    // 12, in the same order as the layout names.
    sIncludes.setIncludes(2, new String[] {"series_overview_detail_item_view", "series_ratings_view"}, new int[] {11, 12}, new int[] {com.caltavik.program.R.layout.series_overview_detail_item_view, com.caltavik.program.R.layout.series_ratings_view});
    // Maps each view ID to the slot mapBindings fills for it; for example R.id.toolbar lands in
    // slot 22, which the constructor passes as toolbar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipeRefresh, 14);
    sViewsWithIds.put(R.id.programCoordinatorLayout, 15);
    sViewsWithIds.put(R.id.collapsingToolbar, 16);
    sViewsWithIds.put(R.id.seriesDetailsDescriptionTextView, 17);
    sViewsWithIds.put(R.id.seriesDetailsDescViewMoreTv, 18);
    sViewsWithIds.put(R.id.divider, 19);
    sViewsWithIds.put(R.id.ratingGroup, 20);
    sViewsWithIds.put(R.id.divider2, 21);
    sViewsWithIds.put(R.id.toolbar, 22);
    sViewsWithIds.put(R.id.closeIv, 23);
    sViewsWithIds.put(R.id.toolbarTitleTv, 24);
    sViewsWithIds.put(R.id.pinButton, 25);
    sViewsWithIds.put(R.id.tabLayoutDivider, 26);
    sViewsWithIds.put(R.id.dataContainerView, 27);
    sViewsWithIds.put(R.id.fabFilter, 28);
    sViewsWithIds.put(R.id.errorContainerView, 29);
    sViewsWithIds.put(R.id.backButton, 30);
    sViewsWithIds.put(R.id.baseErrorViewImage, 31);
    sViewsWithIds.put(R.id.baseErrorViewText, 32);
    sViewsWithIds.put(R.id.emptyContainerView, 33);
    sViewsWithIds.put(R.id.baseEmptyViewImage, 34);
    sViewsWithIds.put(R.id.baseEmptyViewText, 35);
    sViewsWithIds.put(R.id.loadingContainerView, 36);
  }

  /**
   * Root view from slot 0; like contentLayout from slot 2, the base class does not expose it.
   */
  private final FrameLayout rootFrame;

  private final ConstraintLayout contentLayout;

  /**
   * Attached to subscribeButton only on a full bind; its callback is this object's onItemClick.
   */
  private final View.OnClickListener onClickListener;

  /**
   * Starts with every bit set. The constructor's call to invalidateAll() then replaces this with the full-bind
   * bit 0x20.
   */
  private long dirtyFlags = -1;

  public SeriesDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree once and returns the 37-slot array that the private
    // constructor reads by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
  }

  private SeriesDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 is the number of locally observed fields, ids 0 to 2 in onFieldChange: the overview,
    // ratings and tab bindings.
    super(bindingComponent, root, 3
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[30]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[23]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[16]
        , (androidx.viewpager2.widget.ViewPager2) bindings[27]
        , (android.view.View) bindings[19]
        , (android.view.View) bindings[21]
        , (android.widget.RelativeLayout) bindings[33]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
        , (com.caltavik.android.widgets.BadgeFloatingButton) bindings[28]
        , (app.quaranex.widgets.TabBinding) bindings[13]
        , (android.widget.RelativeLayout) bindings[36]
        , (app.databinding.ProgramDetailsBindingBase) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatRatingBar) bindings[10]
        , (androidx.constraintlayout.widget.Group) bindings[20]
        , (app.databinding.ProgramItemBinding) bindings[12]
        , (com.caltavik.android.widgets.AlphaTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.view.View) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[14]
        , (android.view.View) bindings[26]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        );
    this.seriesTitle.setTag(null);
    // Links each included binding to this one, so its whole-object changes reach onFieldChange and
    // its rebind requests are routed through this binding.
    setContainedBinding(tabLayoutBinding);
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.contentLayout.setTag(null);
    setContainedBinding(overviewBinding);
    this.appBar.setTag(null);
    this.descriptionView.setTag(null);
    this.ratingBar.setTag(null);
    setContainedBinding(ratingsBinding);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.assignedBadge.setTag(null);
    this.subscribeButton.setTag(null);
    this.coverImage.setTag(null);
    setRootTag(root);
    // onItemClick ignores both of its arguments, so whatever position this listener reports does
    // not affect the result.
    this.onClickListener = new PositionClickListener(this, 1);
    // Sets 0x20, so the first pass binds the program-derived views and the click listener even
    // before any setter has run.
    invalidateAll();
  }

  /**
   * Requests a full bind: 0x20 replaces any pending bits. The same request is passed to each
   * included binding before requestRebind().
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x20L;
    }
    overviewBinding.invalidateAll();
    ratingsBinding.invalidateAll();
    tabLayoutBinding.invalidateAll();
    requestRebind();
  }

  /**
   * True while any bit is pending here or in an included binding; checks run in that order and
   * stop at the first hit.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (overviewBinding.hasPendingBindings()) {
      return true;
    }
    if (ratingsBinding.hasPendingBindings()) {
      return true;
    }
    if (tabLayoutBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Only the three contained bindings arrive here; any other local id returns false, which means
   * no rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeOverviewBinding((app.databinding.ProgramDetailsBindingBase) object, fieldId);
      case 1 :
        return onChangeRatingsBinding((app.databinding.ProgramItemBinding) object, fieldId);
      case 2 :
        return onChangeTabLayoutBinding((app.quaranex.widgets.TabBinding) object, fieldId);
    }
    return false;
  }
  /**
   * As in the two handlers below, only a whole-object change (BR._all) counts. It sets bit 0x1 and
   * returns true so a rebind follows. Bits 0x1, 0x2 and 0x4 lie outside 0x30, so they update no
   * view here and only lead to the executeBindingsOn calls at the end of executeBindings().
   */
  private boolean onChangeOverviewBinding(ProgramDetailsBindingBase overviewBinding, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRatingsBinding(ProgramItemBinding ratingsBinding, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTabLayoutBinding(TabBinding tabLayoutBinding, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Returns true for viewModel and program and false for any other id; a value of the wrong type
   * throws ClassCastException at the cast.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ProgramDetailsFragmentViewModel) variable);
    }
    else if (BR.program == variableId) {
      setProgram((com.caltavik.felix.readiness.beans.program.InsideProgram.Program) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x10, so the next executeBindings() rebinds every program-derived view.
   */
  @Override
  public void setProgram(InsideProgram.Program program) {
    this.program = program;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.program);
    super.requestRebind();
  }

  /**
   * Sets only bit 0x8. No view reads viewModel during executeBindings(); the click handler reads it later.
   */
  @Override
  public void setViewModel(ProgramDetailsFragmentViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears the bits under the lock, so a setter called during this pass
      // schedules a new pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Reads program once, so every value below comes from the same object even if setProgram runs
    // meanwhile.
    InsideProgram.Program program = this.program;
    boolean programHasProgram = false;
    Drawable subscribeButtonDrawable = null;
    String subscribeButtonText = null;
    String subtitleText = null;
    Integer programRating = null;
    boolean showSubscribeButton = false;
    java.lang.String programName = null;
    int ratingValue = 0;
    boolean programcanSubscribe = false;
    int subscribeButtonTextColor = 0;
    boolean programisAssigned = false;
    java.lang.String ratingText = null;
    int assignedBadgeVisibility = 0;

    // Derived values are computed only for a program change (0x10) or a full bind (0x20);
    // otherwise the locals keep their defaults and are not applied below.
    if ((dirtyFlags & 0x30L) != 0) {



        if (program != null) {
          // read program.name
          programName = program.getName();
          // read program.rating
          programRating = program.getRating();
        }
        // These helpers are called even when program is null, so their own null handling decides
        // the subscribe, assigned and button-visibility state.
        programcanSubscribe = InsideProgramKt.canSubscribe(program);
        programHasProgram = (program) != (null);
        programisAssigned = InsideProgramKt.isAssigned(program);
        showSubscribeButton = InsideProgramKt.showSubscribeButton(program);
      if((dirtyFlags & 0x30L) != 0) {
        if(programcanSubscribe) {
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x2000L;
                dirtyFlags |= 0x8000L;
        }
        else {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x1000L;
                dirtyFlags |= 0x4000L;
        }
      }
      if((dirtyFlags & 0x30L) != 0) {
        if(programisAssigned) {
                dirtyFlags |= 0x200L;
                dirtyFlags |= 0x800L;
        }
        else {
                dirtyFlags |= 0x100L;
                dirtyFlags |= 0x400L;
        }
      }
        // safeUnbox turns a null rating into 0, so a missing rating and a rating of zero are bound
        // the same way.
        int rating = ViewDataBinding.safeUnbox(programRating);

        // When canSubscribe is true the button gets colorAccent, the filled notification icon and
        // the subscribe string; otherwise wrong_red, the off icon and the unsubscribe string.
        subscribeButtonTextColor = getColorFromResource(subscribeButton, programcanSubscribe
            ? com.caltavik.core.ui.R.color.colorAccent : com.caltavik.core.ui.R.color.wrong_red);
        subscribeButtonDrawable
         = programcanSubscribe
            ? (AppCompatResources.getDrawable(
                subscribeButton.getContext(),
                R.drawable.notification_filled_blue
            ))
            : (AppCompatResources.getDrawable(
                subscribeButton.getContext(),
                R.drawable.ic_notification_off
            )) ;
        subscribeButtonText
         = subscribeButton.getResources()
            .getString(
            (programcanSubscribe)
                ? (R.string.series_details_subscribe)
                : (R.string.series_details_un_subscribe)
            );
        Resources subtitleResources = subtitleView.getResources();
        subtitleText = (programisAssigned)
            ? (java.lang.String.format(subtitleResources.getString(R.string.assigned_series_title)))
            : (java.lang.String.format(subtitleResources.getString(R.string.public_series_title)));
        // the badge is shown only for series that are not assigned
        assignedBadgeVisibility = programisAssigned ? 0x8 : 0;
        // Example: rating 4 gives the your_rating text and a bar value of 4; a null or 0 rating
        // gives rate_series and a bar value of 0.
        boolean programHasRating = rating > 0;
      if((dirtyFlags & 0x30L) != 0) {
        dirtyFlags |= programHasRating ? 0x20000L : 0x10000L;
      }
        ratingText = descriptionView.getResources()
            .getString(programHasRating ? R.string.your_rating : R.string.rate_series);
        ratingValue = rating;
    }
    // The same 0x30 test as above ensures every value applied here was computed in this pass.
    if ((dirtyFlags & 0x30L) != 0) {
      ProgramDetailsFragment.bindCertificateCountText(this.seriesTitle, program);
      this.overviewBinding.setProgram(program);
      TextBindingAdapters.setText(this.descriptionView, ratingText);
      RatingBindings.setRating(this.ratingBar, ratingValue);
      this.ratingsBinding.setProgram(program);
      TextBindingAdapters.setText(this.titleView, programName);
      TextBindingAdapters.setText(this.subtitleView, subtitleText);
      // The subtitle is visible only when a program is set, whatever its assigned state.
      ViewVisibilityUtils.setVisibleOrGone(this.subtitleView, programHasProgram);
      this.assignedBadge.setVisibility(assignedBadgeVisibility);
      TextBindingAdapters.setDrawable(this.subscribeButton, subscribeButtonDrawable);
      TextBindingAdapters.setText(this.subscribeButton, subscribeButtonText);
      this.subscribeButton.setTextColor(subscribeButtonTextColor);
      // Visibility comes from showSubscribeButton alone; canSubscribe only chooses the button's
      // icon, text and colour.
      ViewVisibilityUtils.setVisibleOrGone(this.subscribeButton, showSubscribeButton);
      ProgramDetailsFragment.bindThumbnailImage(this.coverImage, program);
    }
    // Attached only on a full bind, after construction or invalidateAll(), not on every program
    // change.
    if ((dirtyFlags & 0x20L) != 0) {
      this.subscribeButton.setOnClickListener(this.onClickListener);
    }
    // Runs the included bindings' pending work in this same pass, after they received the new
    // program above, so every section shows the same program.
    ViewDataBinding.executeBindingsOn(this.overviewBinding);
    ViewDataBinding.executeBindingsOn(this.ratingsBinding);
    ViewDataBinding.executeBindingsOn(this.tabLayoutBinding);
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int position, android.view.View view) {
        // Reads the field once, so the null check and the call use the same object; with no view
        // model set, a click does nothing.
        ProgramDetailsFragmentViewModel viewModelLocal = viewModel;

        if (viewModelLocal != null) {
            viewModelLocal.showSubscriptionDialog();
        }
  }
}
